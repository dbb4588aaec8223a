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
		wav("c/fc/a.wav", 5);
		file("c/fc/n.txt", "");
		app.showFileChooser(b, app.playCanvas, "Open", 0, 0);
		FileChooser f = waitFor(FileChooser.class);
		choose(f, "fc/");
		assertEquals(1, f.choices.size());
		choose(f, "a.wav");
		assertEquals("file:///c/fc/a.wav", app.playCanvas.getCurrentFilePath());
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void playQueue() throws Exception {
		PlayCanvas p = CanvasTest.play(launch(), "c/q/");
		app.showPlaylistForm();
		FileBrowser f = waitFor(FileBrowser.class);
		assertEquals(0, f.choices.getSelectedIndex());
		choose(f, f.choices.getString(1));
		assertEquals(1, p.state.current);
		app.showPlaylistIndex(1, 1);
		assertEquals("2. " + f.choices.getString(1) + "\n\n", text(waitFor(PlaylistIndexView.class)));
	}

	@Test
	public void playlists() throws Exception {
		PlayCanvas p = CanvasTest.play(launch(), "c/pl/");
		app.showPlaylistChooser(p, new String[] { "file:///c/pl/b.wav" }, 1, 1);
		PlaylistChooser c = waitFor(PlaylistChooser.class);
		choose(c, "New");
		waitFor(Alert.class);
		((TextField) c.get(1)).setString("new");
		choose(c, "New");
		app.showPlaylistChooser(p, null, 0, 0);
		choose(waitFor(PlaylistChooser.class), "new.pl");
		assertEquals(Arrays.asList("file:///c/pl/b.wav"), p.state.tracks);
		assertEquals("Playing", p.status);
	}

	@Test
	public void lyricsListAndEditor() throws Exception {
		BrowseCanvas b = launch();
		file("e/elsarex/lyrics/l.lrd", "la");
		app.showLyricsList();
		choose(waitFor(LyricsListView.class), "l.lrd");
		assertEquals("file:///e/elsarex/lyrics/l.lrd", app.getLastLyric());
		b.open("file:///e/elsarex/lyrics/");
		app.showLyricEditor();
		LyricEditor e = waitFor(LyricEditor.class);
		assertEquals("la", ((TextField) e.get(0)).getString());
		((TextField) e.get(0)).setString("new");
		e.commandAction(ViewManager.OK, e);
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
