package elsarex;

import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class CanvasTest extends AppTest {
	@Test
	public void browsing() throws Exception {
		BrowseCanvas b = launch();
		file("e/browse/sub/x.txt", "x");
		file("e/browse/y.txt", "y");
		app.showFileBrowser(1);
		b.sel = Arrays.asList(b.entries).indexOf("browse/");
		b.keyPressed(key(Canvas.FIRE));
		assertEquals("file:///e/browse/", b.dir);
		b.keyPressed(key(Canvas.DOWN));
		b.keyPressed(Canvas.KEY_POUND);
		b.keyPressed(key(Canvas.RIGHT));
		assertEquals(0, b.sel);
		assertArrayEquals(new int[] { 1 }, b.getSelectedIndexes());
		app.showFileBrowser(0);
		app.showFileBrowser(1);
		app.showBrowserRestore();
		assertEquals("file:///e/", b.dir);
	}

	/** Opens a folder of WAV files in the browser and plays the first. */
	static PlayCanvas play(BrowseCanvas b, String dir) throws Exception {
		wav(dir + "a.wav", 30);
		wav(dir + "b.wav", 30);
		b.open("file:///" + dir);
		b.keyPressed(key(Canvas.FIRE));
		return waitFor(PlayCanvas.class);
	}

	@Test
	public void playing() throws Exception {
		BrowseCanvas b = launch();
		PlayCanvas p = play(b, "c/play/");
		assertEquals("file:///c/play/" + b.entries[0], p.getCurrentFilePath());
		assertEquals("Playing", p.status);
		p.keyPressed(key(Canvas.FIRE));
		assertEquals("Paused", p.status);
		p.keyPressed(key(Canvas.FIRE));
		p.keyPressed(Canvas.KEY_POUND);
		assertTrue(p.player.getMediaTime() >= 10000000);
		p.keyPressed(key(Canvas.RIGHT));
		assertEquals("file:///c/play/" + b.entries[1], p.getCurrentFilePath());
		assertTrue(p.player.getMediaTime() < 10000000);
		p.keyPressed(key(Canvas.LEFT));
		assertEquals("file:///c/play/" + b.entries[0], p.getCurrentFilePath());
		assertEquals("Playing", p.status);
		file("c/bad/c.ogg", "");
		app.showBrowserRestore();
		b.open("file:///c/bad/");
		b.keyPressed(key(Canvas.FIRE));
		assertTrue(text(waitFor(MessageView.class)).contains("c.ogg"));
	}

	@Test
	public void starPausesPauseAppStopsDestroyAppReleases() throws Exception {
		PlayCanvas p = play(launch(), "c/star/");
		p.keyPressed(Canvas.KEY_STAR);
		assertEquals("Paused", p.status);
		p.keyPressed(key(Canvas.FIRE));
		app.pauseApp();
		assertEquals("Stopped", p.status);
		app.destroyApp(true);
		assertNull(app.playCanvas);
		assertNull(app.browseCanvas);
		assertNull(p.player);
	}

	@Test
	public void mediaKey() throws Exception {
		new java.io.File(FS, "../suite-null/ElsaRex.rs").delete();
		BrowseCanvas b = launch("file");
		PlayCanvas p = play(b, "c/media/");
		p.keyPressed(Canvas.KEY_NUM0);
		waitFor(BrowseCanvas.class).keyPressed(Canvas.KEY_NUM1);
		assertEquals("Stopped", p.status); // repeat mode: the empty store reads as on
		app.setNightMode(true);
		app.destroyApp(true); // saves repeat mode off
		b = launch("file");
		b.keyPressed(Canvas.KEY_NUM0);
		b.open("file:///e/elsarex/");
		b.keyPressed(Canvas.KEY_NUM1);
		assertEquals("file:///e/", b.dir);
		app.setNightMode(false);
		b.keyPressed(Canvas.KEY_NUM0);
		b.keyPressed(Canvas.KEY_NUM1);
		assertTrue(waitFor(Alert.class).getString().startsWith("Folders made"));
	}

	@Test
	public void lyrics() throws Exception {
		launch();
		PlayCanvas p = app.playCanvas;
		app.setLyricsFlag(true);
		file("c/elsarex/lyrics/a.lrd", "one\ntwo\n");
		file("e/elsarex/lyrics/b.LRD", "three");
		file("c/lyr/z.lrd", "");
		file("c/lyr/a.lrd", "");
		wav("c/lyr/a.wav", 5);
		wav("c/lyr/b.wav", 5);
		p.select("file:///c/lyr/b.wav");
		assertEquals("file:///e/elsarex/lyrics/b.LRD", app.getLastLyric());
		assertEquals(1, p.getLrdType());
		p.select("file:///c/lyr/a.wav");
		assertEquals(0, p.getLrdType());
		p.enableSubtitles();
		p.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(Arrays.asList("one", "two"), p.lyricLines);
		app.showLyricChooser(p, new int[0], 0);
		assertEquals("a.lrd", waitFor(LyricChooser.class).choices.getString(0));
	}

	@Test
	public void upSwitchesTheTabThatRefreshSettingsShows() throws Exception {
		launch();
		app.showPlayer();
		app.playCanvas.keyPressed(key(Canvas.UP));
		assertEquals(1, app.playCanvas.getSettingsTab());
		app.refreshSettings();
		waitFor(Settings.class);
	}
}
