/*
 * The main menu: a fixed list of labels whose position picks the action in choose, so the label
 * array and the switch cases must stay in the same order. Most entries open another screen through
 * the midlet, passing the player or browser state that screen needs.
 */
package elsarex;

import javax.microedition.lcdui.Displayable;

public class PopupView extends ViewManager {
	public PopupView(ElsaRex midlet, Displayable parent) {
		super(midlet, "Menu", parent);
		setChoices(null, new String[] { "Player", "Browser", "Open file", "Go to track", "Go to time", "Time slider",
				"Queue", "Queue part", "Entries", "Info", "Select", "Range", "Playlists", "Add to playlist", "Lyric",
				"Media", "Skin", "Options", "Settings", "Tools", "Help", "Version", "Exit" });
	}

	void choose(int index) {
		PlayCanvas play = midlet.playCanvas;
		BrowseCanvas browse = midlet.browseCanvas;
		switch (index) {
		case 0: midlet.showPlayer(); break;
		case 1: midlet.showBrowserRestore(); break;
		// Opens the chooser on the folder the browser last used, with the player as filter so
		// playable files and folders are listed.
		case 2: midlet.showFileChooser(parent, play, "Open file", 0, browse.getLastIndex()); break;
		case 3: midlet.showInputForm(0, "Track"); break;
		case 4: midlet.showInputForm(1, "Seconds"); break;
		case 5: midlet.showSliderForm(0, play.length()); break;
		case 6: midlet.showIndexChooser(this, 0); break;
		// Shows the queue from the current track to the last.
		case 7: midlet.showPlaylistIndex(play.state.current, play.state.tracks.size() - 1); break;
		case 8: midlet.showListScreen(0); break;
		case 9: midlet.showInfoScreen(); break;
		case 10: midlet.showSelectForm(this); break;
		// The range counts from 1, so the marked indexes are shown shifted by one.
		case 11: midlet.showRangeForm(1, browse.entries.length, browse.getSelectedIndexes()); break;
		case 12: midlet.showPlaylistChooser(this, null, 1, 0); break;
		// Offers only the browser's selected entry for appending, with a new-playlist row.
		case 13: midlet.showPlaylistChooser(this, new String[] { browse.selectedUrl() }, 1, 1); break;
		case 14: midlet.showLyricChooser(this, browse.getSelectedIndexes(), 0); break;
		case 15: midlet.showMediaForm(this); break;
		case 16: midlet.showSkinForm(this); break;
		case 17: midlet.showOptionsForm(true, true); break;
		case 18: midlet.refreshSettings(); break;
		case 19: midlet.showTools(); break;
		case 20: midlet.showHelp(); break;
		case 21: midlet.showVersion(); break;
		// Every index past 21, which is only Exit, asks for confirmation.
		default: midlet.showConfirmForm(this);
		}
	}
}
