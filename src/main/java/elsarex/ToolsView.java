/*
 * Tools menu. choose maps rows in order, and any index past 2 runs the Make folders background
 * task.
 */
package elsarex;

public class ToolsView extends ViewManager {
	public ToolsView(ElsaRex midlet) {
		super(midlet, "Tools", null);
		setChoices(null, new String[] { "Lyric editor", "Lyrics", "Playlist", "Make folders" });
	}

	void choose(int index) {
		if (index == 0) {
			midlet.showLyricEditor();
		} else if (index == 1) {
			midlet.showLyricsList();
		} else if (index == 2) {
			midlet.showPlaylistForm();
		} else {
			midlet.startBackgroundTask();
		}
	}
}
