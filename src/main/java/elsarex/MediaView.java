/*
 * Shows the player's current track, state, position and length and the browser's selected URL;
 * show rebuilds this text each time.
 */
package elsarex;

import javax.microedition.lcdui.Displayable;

public class MediaView extends ViewManager {
	private PlayCanvas play;
	private BrowseCanvas browse;

	public MediaView(ElsaRex midlet, PlayCanvas playCanvas, BrowseCanvas browseCanvas, Displayable parent) {
		super(midlet, "Media", parent);
		play = playCanvas;
		browse = browseCanvas;
	}

	void show() {
		deleteAll();
		append("Track: " + play.getCurrentFilePath() + "\nState: " + play.status + "\nPosition: "
				+ play.time() + "\nLength: " + play.length() + " s\nBrowser: " + browse.selectedUrl());
	}
}
