/*
 * Seek screen: a gauge picks a second between min and max, and OK seeks the player to it.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class TimeView extends ViewManager {
	private PlayCanvas play;
	private int min;
	private Gauge gauge;

	public TimeView(ElsaRex midlet, PlayCanvas playCanvas, BrowseCanvas browseCanvas) {
		super(midlet, "Time", null);
		play = playCanvas;
		addCommand(OK);
	}

	void setValues(int min, int max) {
		this.min = min;
		// The gauge runs from 0 to max - min, so min 10 and max 40 give 0 to 30. Each call appends
		// another gauge.
		gauge = new Gauge("Seconds " + min + " - " + max, true, max - min, 0);
		append(gauge);
	}

	void choose(int index) {
		// Seconds become microseconds: min 10 plus gauge 5 seeks to 15000000.
		play.seek((min + gauge.getValue()) * 1000000L);
		midlet.showPlayer();
	}
}
