/*
 * Tests the file, playlist, lyrics and download screens against files written into the emulator's
 * file system.
 */
package elsarex;

import static org.junit.Assert.*;

import java.util.List;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class FilesTest extends AppTest {
	@Test
	public void fileChooserPlaysTheChosenFile() throws Exception {
		BrowseCanvas b = launch();
		play(b, "c/fc/");
		// n.txt sits next to the two WAV files, yet the chooser is expected to list only two rows.
		file("c/fc/n.txt", "");
		app.showFileChooser(b, app.playCanvas, "Open", 0, 0);
		FileChooser f = waitFor(FileChooser.class);
		choose(f, "fc/");
		choose(f, "b.wav");
		assertEquals("2 file:///c/fc/b.wav", f.choices.size() + " " + app.playCanvas.getCurrentFilePath());
	}

	@Test
	public void playQueue() throws Exception {
		PlayCanvas p = play(launch(), "c/q/");
		app.showPlaylistForm();
		FileBrowser f = waitFor(FileBrowser.class);
		// The queue opens on the current track, row 0. Choosing row 1 makes that track current.
		assertEquals(0, f.choices.getSelectedIndex());
		choose(f, f.choices.getString(1));
		assertEquals(1, p.state.current);
	}

	@Test
	public void playlists() throws Exception {
		PlayCanvas p = play(launch(), "c/pl/");
		app.showPlaylistChooser(p, new String[] { "file:///c/pl/b.wav" }, 1, 1);
		PlaylistChooser c = waitFor(PlaylistChooser.class);
		((TextField) c.get(1)).setString("new");
		// Text field 1 names the new playlist. Choosing New saves b.wav into new.pl, and the
		// second chooser loads new.pl into the queue.
		choose(c, "New");
		app.showPlaylistChooser(p, null, 0, 0);
		choose(waitFor(PlaylistChooser.class), "new.pl");
		assertEquals("[file:///c/pl/b.wav]", p.state.tracks.toString());
	}

	@Test
	public void lyricsListAndEditor() throws Exception {
		BrowseCanvas b = launch();
		file("e/elsarex/lyrics/l.lrd", "la");
		app.showLyricsList();
		choose(waitFor(LyricsListView.class), "l.lrd");
		b.open("file:///e/elsarex/lyrics/");
		app.showLyricEditor();
		// The editor's text field 0 is expected to be written to the file that getLastLyric names.
		enter(waitFor(LyricEditor.class), 0, "new");
		assertEquals("new", AppPaths.read(app.getLastLyric()));
	}

	@Test
	public void searchAndDownload() throws Exception {
		launch();
		List<String> urls = requests();
		// Each result row is name, file and number. Choosing Song and confirming the download form
		// should request url plus the file name.
		app.showSearchResults(new String[][] { { "Song", "s.mp3", "1" } }, 1, null, "http://localhost/", true, 2, "k", "p");
		choose(waitFor(SearchView.class), "Song");
		waitFor(DownloadView.class).commandAction(ViewManager.OK, null);
		// Gives the platform request time to reach the listener.
		Thread.sleep(500);
		assertEquals("[http://localhost/s.mp3]", urls.toString());
	}
}
