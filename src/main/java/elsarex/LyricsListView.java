/*
 * Starts its thread on construction; the thread shows the progress screen, gathers the URLs and
 * then displays this list.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.Display;

/** Both lyrics folders' files, read behind a progress screen. */
public class LyricsListView extends ViewManager implements Runnable {
	private Vector urls;

	public LyricsListView(ElsaRex midlet, PlayerState playerState) {
		super(midlet, "Lyrics", null);
		new Thread(this).start();
	}

	public void run() {
		// Running off the event thread keeps the folder scan from blocking the progress screen.
		midlet.showProgress(this);
		urls = AppPaths.find(midlet.getLyricsDir(), midlet.getLyricsDir2(), ".lrd");
		setChoices(null, urls);
		Display.getDisplay(midlet).setCurrent(this);
	}

	void choose(int index) {
		// Entries are already full URLs, so no folder is prefixed.
		midlet.setLastLyric((String) urls.elementAt(index));
		midlet.showPlayer();
	}
}
