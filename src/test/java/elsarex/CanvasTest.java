/*
 * Drives the browser and player canvases with key presses and checks their state.
 */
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
		app.showFileBrowser(1);
		// Selects the browse/ folder made under e/ so that FIRE opens it. After POUND, the folder
		// is expected open with index 0 selected.
		b.sel = Arrays.asList(b.entries).indexOf("browse/");
		b.keyPressed(key(Canvas.FIRE));
		b.keyPressed(Canvas.KEY_POUND);
		assertEquals("file:///e/browse/[0]", b.dir + Arrays.toString(b.getSelectedIndexes()));
		// showBrowserRestore is expected to return to the folder above.
		app.showBrowserRestore();
		assertEquals("file:///e/", b.dir);
	}

	@Test
	public void playing() throws Exception {
		BrowseCanvas b = launch();
		PlayCanvas p = play(b, "c/play/");
		// FIRE toggles playback to Paused. POUND then RIGHT is expected to play the second entry.
		p.keyPressed(key(Canvas.FIRE));
		assertEquals("Paused", p.status);
		p.keyPressed(Canvas.KEY_POUND);
		p.keyPressed(key(Canvas.RIGHT));
		assertEquals("Playing file:///c/play/" + b.entries[1], p.status + " " + p.getCurrentFilePath());
		// An empty .ogg cannot play, so opening it should end on a MessageView.
		file("c/bad/c.ogg", "");
		app.showBrowserRestore();
		b.open("file:///c/bad/");
		b.keyPressed(key(Canvas.FIRE));
		waitFor(MessageView.class);
	}

	@Test
	public void starPausesPauseAppStopsDestroyAppReleases() throws Exception {
		PlayCanvas p = play(launch(), "c/star/");
		p.keyPressed(Canvas.KEY_STAR);
		assertEquals("Paused", p.status);
		app.pauseApp();
		assertEquals("Stopped", p.status);
		app.destroyApp(true);
		assertNull(app.playCanvas);
	}

	@Test
	public void mediaKeyRepeatModeNightModeAndStartupTask() throws Exception {
		// Deleting the file-backed store makes this start read an empty store.
		new java.io.File(FS, "../suite-null/ElsaRex.rs").delete();
		PlayCanvas p = play(launch("file"), "c/media/");
		p.keyPressed(Canvas.KEY_NUM0);
		waitFor(BrowseCanvas.class).keyPressed(Canvas.KEY_NUM1);
		assertEquals("Stopped", p.status); // repeat mode: on in an empty store
		app.setNightMode(true);
		app.destroyApp(true);
		BrowseCanvas b = launch("file");
		b.keyPressed(Canvas.KEY_NUM0);
		b.open("file:///e/elsarex/");
		b.keyPressed(Canvas.KEY_NUM1);
		assertEquals("file:///e/", b.dir);
		app.setNightMode(false);
		b.keyPressed(Canvas.KEY_NUM0);
		b.keyPressed(Canvas.KEY_NUM1);
		waitFor(Alert.class);
	}

	@Test
	public void lyrics() throws Exception {
		PlayCanvas p = play(launch(), "c/lyr/");
		app.setLyricsFlag(true);
		file("e/elsarex/lyrics/a.LRD", "one\ntwo\n");
		p.select("file:///c/lyr/a.wav");
		p.enableSubtitles();
		// Paints once onto an offscreen 240 by 320 image before lyricLines and the lrd type are
		// checked.
		p.paint(Image.createImage(240, 320).getGraphics());
		assertEquals("[one, two]1", p.lyricLines.toString() + p.getLrdType());
		file("c/lyr/a.LRD", "");
		// An .LRD file next to the track is expected as the chooser's first row.
		app.showLyricChooser(p, new int[0], 0);
		assertEquals("a.LRD", waitFor(LyricChooser.class).choices.getString(0));
	}

	@Test
	public void upSwitchesTheTabThatRefreshSettingsShows() throws Exception {
		launch();
		app.showPlayer();
		// UP on the player moves the settings tab to 1 before refreshSettings shows Settings.
		app.playCanvas.keyPressed(key(Canvas.UP));
		app.refreshSettings();
		waitFor(Settings.class);
		assertEquals(1, app.playCanvas.getSettingsTab());
	}
}
