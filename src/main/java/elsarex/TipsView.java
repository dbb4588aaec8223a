/*
 * Shows one text listing every app folder. Lyrics and Skins each appear twice, once for each of
 * their two folders.
 */
package elsarex;

public class TipsView extends ViewManager {
	public TipsView(ElsaRex midlet) {
		super(midlet, "Tips", null);
		append("Playlists: " + midlet.getPlaylistsDir() + "\nLyrics: " + midlet.getLyricsDir() + "\nLyrics: "
				+ midlet.getLyricsDir2() + "\nSkins: " + midlet.getSkinsDir() + "\nSkins: " + midlet.getSkinsDir2()
				+ "\nBookmarks: " + midlet.getBookmarksDir());
	}
}
