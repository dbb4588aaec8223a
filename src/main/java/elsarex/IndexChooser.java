/*
 * Lists chosen indexes of the play queue or of the browser's entries, each labelled with its
 * number and name.
 */
package elsarex;

import javax.microedition.lcdui.Displayable;

/** Mode 0 plays the chosen queue entry, else highlights the chosen browser entry. */
public class IndexChooser extends ViewManager {
	private int mode;
	private int[] indexes;

	public IndexChooser(ElsaRex midlet, Displayable parent) {
		super(midlet, "Choose", parent);
	}

	void setIndexes(int mode, int[] indexes) {
		this.mode = mode;
		this.indexes = indexes;
		String[] names = new String[indexes.length];
		for (int i = 0; i < names.length; i++) {
			String name = mode == 0 ? (String) midlet.playCanvas.state.tracks.elementAt(indexes[i])
					: midlet.browseCanvas.entries[indexes[i]];
			// Numbers are shown one-based: index 4 holding c.mp3 appears as 5 c.mp3.
			names[i] = (indexes[i] + 1) + " " + AppPaths.name(name);
		}
		setChoices(null, names);
	}

	void choose(int index) {
		if (mode == 0) {
			midlet.playCanvas.playAt(indexes[index]);
		} else {
			midlet.browseCanvas.sel = indexes[index];
			Navigator.back(midlet.browseCanvas);
		}
	}
}
