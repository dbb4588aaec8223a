package elsarex;

import javax.microedition.lcdui.Displayable;

/** The current track, its state, position and length, and the browser's highlighted entry. */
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
		String url = play.getCurrentFilePath();
		append("Track: " + (url == null ? "none" : url) + "\nState: " + play.status + "\nPosition: "
				+ PlayCanvas.time(play.player == null ? 0 : play.player.getMediaTime()) + "\nLength: "
				+ PlayCanvas.time(play.player == null ? 0 : play.player.getDuration()) + "\nBrowser: " + browse.selectedUrl());
	}
}
