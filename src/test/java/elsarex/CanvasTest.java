package elsarex;

import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class CanvasTest extends AppTest {
	@Test
	public void browsing() throws Exception {
		BrowseCanvas b = launch();
		file("e/browse/sub/x", "");
		file("e/browse/y", "");
		app.showFileBrowser(1);
		b.sel = Arrays.asList(b.entries).indexOf("browse/");
		b.keyPressed(key(Canvas.FIRE));
		b.keyPressed(key(Canvas.DOWN));
		b.keyPressed(Canvas.KEY_POUND);
		b.keyPressed(key(Canvas.RIGHT));
		assertEquals("file:///e/browse/0", b.dir + b.sel);
		assertArrayEquals(new int[] { 1 }, b.getSelectedIndexes());
		app.showBrowserRestore();
		assertEquals("file:///e/", b.dir);
	}

	@Test
	public void playing() throws Exception {
		BrowseCanvas b = launch();
		PlayCanvas p = play(b, "c/play/");
		p.keyPressed(key(Canvas.FIRE));
		assertEquals("Paused", p.status);
		p.keyPressed(key(Canvas.FIRE));
		p.keyPressed(Canvas.KEY_POUND);
		assertTrue(p.player.getMediaTime() >= 10000000);
		p.keyPressed(key(Canvas.RIGHT));
		assertEquals("file:///c/play/" + b.entries[1], p.getCurrentFilePath());
		p.keyPressed(key(Canvas.LEFT));
		assertEquals("Playing file:///c/play/" + b.entries[0], p.status + " " + p.getCurrentFilePath());
		assertTrue(p.player.getMediaTime() < 10000000);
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
		assertTrue(app.playCanvas == null && app.browseCanvas == null && p.player == null);
	}

	@Test
	public void mediaKeyRepeatModeNightModeAndStartupTask() throws Exception {
		new java.io.File(FS, "../suite-null/ElsaRex.rs").delete();
		PlayCanvas p = play(launch("file"), "c/media/");
		p.keyPressed(Canvas.KEY_NUM0);
		waitFor(BrowseCanvas.class).keyPressed(Canvas.KEY_NUM1);
		assertEquals("Stopped", p.status); // an empty store reads as repeat mode on
		app.setNightMode(true);
		app.destroyApp(true); // saves repeat mode off
		BrowseCanvas b = launch("file");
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
		PlayCanvas p = play(launch(), "c/lyr/");
		app.setLyricsFlag(true);
		file("c/elsarex/lyrics/a.lrd", "one\ntwo\n");
		file("e/elsarex/lyrics/b.LRD", "");
		file("c/lyr/z.lrd", "");
		file("c/lyr/a.lrd", "");
		p.select("file:///c/lyr/b.wav");
		assertEquals("file:///e/elsarex/lyrics/b.LRD1", app.getLastLyric() + p.getLrdType());
		p.select("file:///c/lyr/a.wav");
		p.enableSubtitles();
		p.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(Arrays.asList("one", "two"), p.lyricLines);
		app.showLyricChooser(p, new int[0], 0);
		choose(waitFor(LyricChooser.class), "");
		assertEquals("file:///c/lyr/a.lrd", app.getLastLyric());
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
