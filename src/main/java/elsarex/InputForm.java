/*
 * Reads one number, checks it against a range that depends on the type, then plays or seeks.
 */
package elsarex;

import javax.microedition.lcdui.*;

/** A number: type 0 a track to play, 1 a time in seconds to seek to. */
public class InputForm extends ViewManager {
	private PlayCanvas play;
	private int type;
	private TextField field;

	public InputForm(ElsaRex midlet, PlayCanvas playCanvas) {
		super(midlet, "Go to", playCanvas);
		play = playCanvas;
		addCommand(OK);
	}

	void open(int type, String title) {
		this.type = type;
		deleteAll();
		field = new TextField(title, "", 6, TextField.NUMERIC);
		append(field);
	}

	void choose(int index) {
		int max = type == 0 ? play.state.tracks.size() : play.length();
		int n = -1;
		try {
			n = Integer.parseInt(field.getString());
		} catch (NumberFormatException e) {
		}
		// The lower bound equals the type: tracks run from 1 to the queue size, seconds from 0 to
		// length(). Empty or non-numeric text leaves n at -1, which is always rejected.
		if (n < type || n > max) {
			midlet.showAlert("Enter a number from " + type + " to " + max, this, AlertType.ERROR);
		} else if (type == 0) {
			// Tracks are typed one-based, so 3 plays index 2.
			play.playAt(n - 1);
		} else {
			// Seconds become microseconds, the unit of the player's media time: 90 gives
			// 90,000,000.
			play.seek(n * 1000000L);
			midlet.showPlayer();
		}
	}
}
