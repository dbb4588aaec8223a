/*
 * Lists the shared play queue by file name with the current track preselected; choosing an entry
 * plays it. The names are rebuilt from the queue on every show.
 */
package elsarex;

import javax.microedition.lcdui.Displayable;

public class FileBrowser extends ViewManager {
	private PlayerState state;

	public FileBrowser(ElsaRex midlet, BrowseCanvas browseCanvas) {
		super(midlet, "Play queue", null);
		// Takes the browser's PlayerState, so it must already be set when this view is built.
		state = browseCanvas.state;
	}

	void show(Displayable parent) {
		super.show(parent);
		String[] names = new String[state.tracks.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = AppPaths.name((String) state.tracks.elementAt(i));
		}
		setChoices(null, names);
		// An empty queue has no row to select.
		if (names.length > 0) {
			choices.setSelectedIndex(state.current, true);
		}
	}

	void choose(int index) {
		midlet.playCanvas.playAt(index);
	}
}
