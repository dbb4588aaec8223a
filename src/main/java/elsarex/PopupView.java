package elsarex;

import javax.microedition.lcdui.Displayable;

/** The canvases' menu: every screen a user can reach, with the data of the canvas it was opened on. */
public class PopupView extends ViewManager {
	private static final String[] ENTRIES = { "Player", "Browser", "Open file", "Go to track", "Go to time", "Time slider",
			"Queue", "Queue part", "Marked", "Entries", "Marked entries", "Info", "Select", "Range", "Playlists",
			"Add to playlist", "Lyric", "Media", "Skin", "Options", "Settings", "Tools", "Help", "Version", "Exit" };

	public PopupView(ElsaRex midlet, Displayable parent) {
		super(midlet, "Menu", parent);
		setChoices(null, ENTRIES);
	}

	void choose(int index) {
		PlayCanvas play = midlet.playCanvas;
		BrowseCanvas browse = midlet.browseCanvas;
		int tracks = play.getPlayIndexes().length;
		switch (index) {
		case 0: midlet.showPlayer(); break;
		case 1: midlet.showBrowserRestore(); break;
		case 2: midlet.showFileChooser(parent, play, "Open file", 0, browse.getLastIndex()); break;
		case 3: midlet.showInputForm(0, "Track (1-" + tracks + ")"); break;
		case 4: midlet.showInputForm(1, "Seconds"); break;
		case 5: midlet.showSliderForm(0, play.length()); break;
		case 6: midlet.showTimedForm(this, 0); break;
		case 7: midlet.showPlaylistIndex(0, tracks - 1); break;
		case 8: midlet.showTimedForm(this, 1); break;
		case 9: case 10: midlet.showListScreen(index - 9); break;
		case 11: midlet.showInfoScreen(); break;
		case 12: midlet.showSelectForm(this); break;
		case 13: midlet.showRangeForm(1, browse.entries.length, browse.getSelectedIndexes()); break;
		case 14: midlet.showPlaylistChooser(this, null, 1, 0); break;
		case 15: midlet.showPlaylistChooser(this, markedUrls(browse), 1, 1); break;
		case 16: midlet.showLyricChooser(this, browse.getSelectedIndexes(), 0); break;
		case 17: midlet.showMediaForm(this); break;
		case 18: midlet.showSkinForm(this); break;
		case 19: midlet.showOptionsForm(true, true); break;
		case 20: midlet.refreshSettings(); break;
		case 21: midlet.showTools(); break;
		case 22: midlet.showHelp(); break;
		case 23: midlet.showVersion(); break;
		default: midlet.showConfirmForm(this);
		}
	}

	private static String[] markedUrls(BrowseCanvas browse) {
		int[] marked = browse.getSelectedIndexes();
		if (marked.length == 0) {
			return browse.selectedUrl() == null ? new String[0] : new String[] { browse.selectedUrl() };
		}
		String[] urls = new String[marked.length];
		for (int i = 0; i < marked.length; i++) {
			urls[i] = browse.dir + browse.entries[marked[i]];
		}
		return urls;
	}
}
