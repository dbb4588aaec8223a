/*
 * Checks first start, settings kept across restarts, resume, language switching and system
 * folders.
 */
package elsarex;

import static org.junit.Assert.*;

import java.io.File;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void firstStartAsksTheLanguageThenShowsTheBrowserOrThePlayer() throws Exception {
		launch();
		// Clearing the FileConnection version property makes the next start run without the file
		// API. OK on Settings is then expected to lead to the player, not the browser.
		org.microemu.app.util.MIDletSystemProperties.clearProperty("microedition.io.file.FileConnection.version");
		start("memory", JAD, false);
		Settings s = waitFor(Settings.class);
		assertEquals("Lyrics", ((ChoiceGroup) s.get(1)).getString(0));
		s.commandAction(ViewManager.OK, s);
		waitFor(PlayCanvas.class);
	}

	@Test
	public void settingsAreSavedAndReadBackByTheNextStart() throws Exception {
		// Deleting the file store makes sure the values read back come only from this run.
		new File(FS, "../suite-null/ElsaRex.rs").delete();
		launch("file");
		app.setAutoPlay(false);
		app.setNightMode(true);
		ViewManager.setScreenLock(false);
		app.setLyricsFlag(true);
		app.setSysFolder2("file:///c/b");
		app.setLastLyric("x.lrd");
		DeviceInfo.setId(-2);
		// destroyApp saves, and the next start reads every value back from the file store.
		app.destroyApp(true);
		start("file", JAD, true);
		waitFor(BrowseCanvas.class);
		assertTrue(app.isNightMode() && app.isLyricsFlag() && !ViewManager.isScreenLock());
		assertEquals(-2, DeviceInfo.getId());
		assertEquals("file:///c/b/x.lrd", app.getSysFolder2() + app.getLastLyric());
	}

	@Test
	public void resumeShowsTheScreenBeforeThePause() throws Exception {
		launch();
		app.pauseApp();
		app.showHelp();
		waitFor(HelpIndexView.class);
		// startApp after pauseApp is expected to return to the browser shown at the pause, not to
		// the help opened since.
		app.startApp();
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void anotherLanguageAlertsTheSameRestores() throws Exception {
		launch();
		app.applyLang(1, false);
		assertEquals(AppConfig.langChanged, waitFor(Alert.class).getString());
		app.showHelp();
		waitFor(HelpIndexView.class);
		// Choosing the language already set is expected to restore the browser rather than show an
		// alert.
		app.applyLang(1, false);
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void systemFolders() throws Exception {
		start("memory", file("e/jad/p.jad", "SysFolder: file:///e/jad\n").getPath(), true);
		app.setSysFolder("");
		assertEquals("file:///e/jad/elsarex/skins/file:///e/elsarex/lyrics/", app.getSkinsDir() + app.getLyricsDir2());
		app.saveDirs();
		// saveDirs is expected to create the bookmarks folder under the JAD's folder.
		assertTrue(new File(FS, "e/jad/elsarex/bookmarks").isDirectory());
	}
}
