/*
 * Shares key handling between the player and browser canvases: keyPressed maps keys to the
 * midlet's dispatch methods and returns only the game actions it left unhandled. init must run
 * before repaint, which redraws both canvases.
 */
package elsarex;

import javax.microedition.lcdui.Canvas;

public class CanvasHost {
	/**
	 * Replaced by the MIDlet-Info-URL property when the descriptor sets one.
	 */
	static String donateUrl = "";
	private ElsaRex midlet;
	private PlayCanvas play;
	private BrowseCanvas browse;
	private int mode;

	public CanvasHost(ElsaRex midlet) {
		this.midlet = midlet;
		String url = midlet.getAppProperty("MIDlet-Info-URL");
		if (url != null) {
			donateUrl = url;
		}
	}

	void init(PlayCanvas play, BrowseCanvas browse) {
		this.play = play;
		this.browse = browse;
	}

	void setMode(int m) {
		mode = m;
	}

	void repaint() {
		play.repaint();
		browse.repaint();
	}

	int keyPressed(Canvas canvas, int key) {
		int action = canvas.getGameAction(key);
		// In mode 2 the next key, whatever it is, becomes a media key action and the mode drops
		// back to 1.
		if (mode == 2) {
			mode = 1;
			midlet.handleMediaKeyAction();
		} else if (key == Canvas.KEY_POUND) {
			midlet.dispatchSeek();
		} else if (key == Canvas.KEY_STAR) {
			midlet.dispatchPause();
		} else if (key == Canvas.KEY_NUM0) {
			midlet.handleMediaKey();
		} else if (action == Canvas.FIRE) {
			midlet.dispatchPlay();
		} else if (action == Canvas.RIGHT) {
			midlet.dispatchNext();
		} else if (action == Canvas.LEFT) {
			midlet.dispatchPrevious();
		} else {
			return action;
		}
		return 0;
	}
}
