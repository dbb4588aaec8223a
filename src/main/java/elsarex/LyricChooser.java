/*
 * Lists the .lrd files in one folder, moving lrdFile to the top when it is among them.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.Displayable;

/** The chosen .lrd file becomes the last lyric, subtitles on; mode 0 then shows the player. */
public class LyricChooser extends ViewManager {
	private String dir;
	private int mode;
	private Vector names;

	public LyricChooser(ElsaRex midlet, PlayerState playerState, Displayable parent, String defDir, String lrdFile,
			int[] selects, int mode) {
		super(midlet, "Lyrics", parent);
		dir = defDir;
		this.mode = mode;
		names = AppPaths.list(defDir, ".lrd");
		// removeElement reports whether the name was listed, so an absent lrdFile is never added.
		if (names.removeElement(lrdFile)) {
			names.insertElementAt(lrdFile, 0);
		}
		setChoices(defDir, names);
	}

	void choose(int index) {
		midlet.setLastLyric(dir + names.elementAt(index));
		midlet.playCanvas.enableSubtitles();
		if (mode == 0) {
			midlet.showPlayer();
		} else {
			Navigator.back(parent);
		}
	}
}
