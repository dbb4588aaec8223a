package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.Display;

/**
 * The lyric files of both lyrics folders, read in a thread behind a progress screen; the chosen one
 * becomes the last lyric.
 */
public class LyricsListView extends ViewManager implements Runnable {
	private Vector urls = new Vector();

	public LyricsListView(ElsaRex midlet, PlayerState playerState) {
		super(midlet, "Lyrics", null);
		new Thread(this).start();
	}

	public void run() {
		midlet.showProgress(this);
		String[] dirs = { midlet.getLyricsDir(), midlet.getLyricsDir2() };
		Vector names = new Vector();
		for (int d = 0; d < 2; d++) {
			Vector found = AppPaths.list(dirs[d], ".lrd");
			for (int i = 0; i < found.size(); i++) {
				urls.addElement(dirs[d] + found.elementAt(i));
				names.addElement(found.elementAt(i));
			}
		}
		setChoices(null, names);
		Display.getDisplay(midlet).setCurrent(this);
	}

	void choose(int index) {
		midlet.setLastLyric((String) urls.elementAt(index));
		midlet.showPlayer();
	}
}
