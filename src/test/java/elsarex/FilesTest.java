package elsarex;

import static org.junit.Assert.*;

import java.util.*;
import java.util.List;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class FilesTest extends AppTest {
	@Test
	public void fileChooserPlaysTheChosenFile() throws Exception {
		BrowseCanvas b = launch();
		play(b, "c/fc/");
		file("c/fc/n.txt", "");
		app.showFileChooser(b, app.playCanvas, "Open", 0, 0);
		FileChooser f = waitFor(FileChooser.class);
		choose(f, "fc/");
		assertEquals(2, f.choices.size());
		choose(f, "b.wav");
		assertEquals("file:///c/fc/b.wav", app.playCanvas.getCurrentFilePath());
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void playQueue() throws Exception {
		PlayCanvas p = play(launch(), "c/q/");
		app.showPlaylistForm();
		FileBrowser f = waitFor(FileBrowser.class);
		assertEquals(0, f.choices.getSelectedIndex());
		String second = f.choices.getString(1);
		choose(f, second);
		app.showPlaylistIndex(1, 1);
		assertEquals("2. " + second + "\n", text(waitFor(PlaylistIndexView.class)));
		assertEquals(1, p.state.current);
	}

	@Test
	public void playlists() throws Exception {
		PlayCanvas p = play(launch(), "c/pl/");
		app.showPlaylistChooser(p, new String[] { "file:///c/pl/b.wav" }, 1, 1);
		PlaylistChooser c = waitFor(PlaylistChooser.class);
		choose(c, "New");
		waitFor(Alert.class);
		((TextField) c.get(1)).setString("new");
		choose(c, "New");
		app.showPlaylistChooser(p, null, 0, 0);
		choose(waitFor(PlaylistChooser.class), "new.pl");
		assertEquals("[file:///c/pl/b.wav] Playing", p.state.tracks + " " + p.status);
	}

	@Test
	public void lyricsListAndEditor() throws Exception {
		BrowseCanvas b = launch();
		file("e/elsarex/lyrics/l.lrd", "la");
		app.showLyricsList();
		choose(waitFor(LyricsListView.class), "l.lrd");
		b.open("file:///e/elsarex/lyrics/");
		app.showLyricEditor();
		LyricEditor e = waitFor(LyricEditor.class);
		assertEquals("la", ((TextField) e.get(0)).getString());
		enter(e, 0, "new");
		assertEquals("new", AppPaths.read(app.getLastLyric()));
	}

	@Test
	public void searchAndDownload() throws Exception {
		launch();
		List<String> urls = requests();
		app.showSearchResults(new String[][] { { "Song", "s.mp3", "100" } }, 1, null, "http://localhost/", true, 2, "k", "p");
		choose(waitFor(SearchView.class), "Song");
		DownloadView d = waitFor(DownloadView.class);
		assertTrue(text(d).contains("Type: mp3\nSize: 100"));
		d.commandAction(ViewManager.OK, d);
		Thread.sleep(500);
		assertEquals(Arrays.asList("http://localhost/s.mp3"), urls);
	}
}
