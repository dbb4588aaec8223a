package elsarex;

import static org.junit.Assert.*;

import java.io.File;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void firstStartAsksTheLanguageThenShowsTheBrowser() throws Exception {
		start("memory", "--impl", FILE_API, MIDLET);
		Settings s = waitFor(Settings.class);
		assertEquals(AppConfig.langs.length, ((ChoiceGroup) s.get(0)).size());
		assertEquals("Lyrics", ((ChoiceGroup) s.get(1)).getString(0));
		s.commandAction(ViewManager.OK, s);
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void withoutTheFileApiThePlayerComesFirst() throws Exception {
		org.microemu.app.util.MIDletSystemProperties.clearProperty("microedition.io.file.FileConnection.version");
		start("memory", MIDLET);
		Settings s = waitFor(Settings.class);
		s.commandAction(ViewManager.OK, s);
				waitFor(PlayCanvas.class);
	}

	@Test
	public void settingsAreSavedAndReadBackByTheNextStart() throws Exception {
		new File(FS, "../suite-null/ElsaRex.rs").delete();
		launch("file");
		app.setAutoPlay(false);
		app.setNightMode(true);
		app.setSoundEnabled(false);
		ViewManager.setScreenLock(false);
		app.setTimeDisplay(true);
		app.setSubtitles(true);
		app.setLyricsFlag(true);
		app.setSysFolder("file:///e/a");
		app.setSysFolder2("file:///c/b/");
		app.setLastLyric("file:///c/x.lrd");
		app.destroyApp(true);
		ViewManager.setScreenLock(true);
		start("file", "--impl", FILE_API, MIDLET);
		waitFor(BrowseCanvas.class);
		assertFalse(app.isAutoPlay());
		assertTrue(app.isNightMode() && app.isTimeDisplay() && app.isSubtitles() && app.isLyricsFlag());
		assertFalse(app.isSoundEnabled() || ViewManager.isScreenLock());
		assertEquals("file:///e/a/", app.getSysFolder());
		assertEquals("file:///c/b/", app.getSysFolder2());
		assertEquals("file:///c/x.lrd", app.getLastLyric());
	}

	@Test
	public void resumeShowsTheScreenBeforeThePause() throws Exception {
		launch();
		app.showPlayer();
		app.pauseApp();
		app.showHelp();
		waitFor(HelpIndexView.class);
		app.startApp();
				waitFor(PlayCanvas.class);
	}

	@Test
	public void anotherLanguageAlertsAndTheSameRestores() throws Exception {
		launch();
		app.applyLang(1, false);
		assertEquals(AppConfig.langChanged, waitFor(Alert.class).getString());
		assertEquals(1, app.getLangType());
		app.showHelp();
		waitFor(HelpIndexView.class);
		app.applyLang(1, false);
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void systemFolders() throws Exception {
		File jad = file("e/jad/props.jad", "SysFolder: file:///e/jad\n");
		start("memory", "--impl", FILE_API, MIDLET, "--propertiesjad", jad.getPath());
		assertEquals("file:///e/jad/", app.getSysFolder());
		assertEquals("file:///e/", app.getSysFolder2());
		app.setSysFolder("file:///c/m");
		assertEquals("file:///c/m/elsarex/playlists/default.pl", app.getDefaultPlaylistFile());
		assertEquals("file:///e/elsarex/lyrics/", app.getLyricsDir2());
		app.setSysFolder("");
		assertEquals("file:///e/jad/elsarex/skins/", app.getSkinsDir());
		app.saveDirs();
		assertTrue(new File(FS, "e/jad/elsarex/bookmarks").isDirectory() && new File(FS, "e/elsarex/skins").isDirectory());
	}
}
