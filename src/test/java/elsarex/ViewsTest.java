package elsarex;

import static org.junit.Assert.*;

import java.util.*;
import java.util.List;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class ViewsTest extends AppTest {
	@Test
	public void menuOpensAScreenAndBackReturns() throws Exception {
		BrowseCanvas b = launch();
		app.showPopup(b);
		choose(waitFor(PopupView.class), "Help");
		waitFor(HelpIndexView.class);
		app.showPopup(b);
		waitFor(PopupView.class).commandAction(ViewManager.BACK, null);
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void exitAsksFirst() throws Exception {
		BrowseCanvas b = launch();
		app.showConfirmForm(b);
		ConfirmView c = waitFor(ConfirmView.class);
		c.commandAction(ViewManager.BACK, c);
		waitFor(BrowseCanvas.class);
		c.commandAction(ViewManager.OK, c);
		assertNull(app.playCanvas);
	}

	@Test
	public void versionUpdateDonateAndDial() throws Exception {
		launch();
		List<String> urls = requests();
		app.showAbout();
		assertTrue(text(waitFor(VersionView.class)).contains("Version 1.0.0"));
		app.showVersion();
		choose(waitFor(MainMenuView.class), "Update");
		waitFor(UpdateView.class).commandAction(ViewManager.OK, null);
		app.openDonatePage();
		app.dialPhone(null);
		app.dialPhone("123");
		Thread.sleep(500);
		Collections.sort(urls);
		assertEquals(Arrays.asList("ElsaRex.jar", "http://localhost/elsarex/", "tel:123"), urls);
	}

	@Test
	public void helpAndTips() throws Exception {
		launch();
		app.showHelp();
		HelpIndexView h = waitFor(HelpIndexView.class);
		assertTrue(text(h).contains("#: seek"));
		h.commandAction(new Command("Tips", Command.OK, 1), h);
		assertTrue(text(waitFor(TipsView.class)).contains(app.getBookmarksDir()));
	}

	@Test
	public void tools() throws Exception {
		launch();
		String[] entries = { "Lyric editor", "Playlist", "Make folders", "Lyrics" };
		Class<?>[] screens = { LyricEditor.class, FileBrowser.class, Alert.class, LyricsListView.class };
		for (int i = 0; i < 4; i++) {
			app.showTools();
			choose(waitFor(ToolsView.class), entries[i]);
			waitFor(screens[i]);
		}
	}

	@Test
	public void textScreens() throws Exception {
		BrowseCanvas b = launch();
		app.showMessage("m");
		assertEquals("m\n", text(waitFor(MessageView.class)));
		app.showDetail("T", "d");
		assertEquals("T", waitFor(DetailView.class).getTitle());
		app.showDetailPair("L", "v");
		assertEquals("L", waitFor(DetailPairView.class).get(0).getLabel());
		app.showListForm(new String[] { "x", "y" });
		assertEquals("x\n\ny\n\n", text(waitFor(ListFormView.class)));
		app.showTimedAlert("t", b, 500);
		assertEquals("t", waitFor(Alert.class).getString());
	}

	@Test
	public void browserEntries() throws Exception {
		BrowseCanvas b = launch();
		file("c/ent/f.txt", "abc");
		file("c/ent/g/x", "");
		b.open("file:///c/ent/");
		b.sel = Arrays.asList(b.entries).indexOf("f.txt");
		app.showInfoScreen();
		assertTrue(text(waitFor(InfoView.class)).contains("Size: 3 bytes"));
		app.showSelectForm(b);
		SelectView s = waitFor(SelectView.class);
		((ChoiceGroup) s.get(0)).setSelectedIndex(1, true);
		s.commandAction(ViewManager.OK, s);
		app.showListScreen(1);
		choose(waitFor(ListView.class), "");
		assertEquals(1, b.sel);
		app.showRangeForm(1, 2, b.getSelectedIndexes());
		RangeView r = waitFor(RangeView.class);
		((TextField) r.get(1)).setString("1");
		((TextField) r.get(2)).setString("2");
		r.commandAction(ViewManager.OK, r);
		assertArrayEquals(new int[] { 0, 1 }, b.getSelectedIndexes());
	}

	@Test
	public void jumps() throws Exception {
		BrowseCanvas b = launch();
		PlayCanvas p = CanvasTest.play(b, "c/jump/");
		app.showTimedForm(p, 0);
		choose(waitFor(IndexChooser.class), "2 ");
		assertEquals(1, p.state.current);
		b.marks.addElement(0);
		app.showTimedForm(p, 1);
		choose(waitFor(IndexChooser.class), "1 ");
		assertEquals(0, b.sel);
		app.showInputForm(0, "Track");
		InputForm f = waitFor(InputForm.class);
		((TextField) f.get(0)).setString("3");
		f.commandAction(ViewManager.OK, f);
		waitFor(Alert.class);
		((TextField) f.get(0)).setString("1");
		f.commandAction(ViewManager.OK, f);
		assertEquals(0, p.state.current);
		app.showSliderForm(0, 30);
		TimeView t = waitFor(TimeView.class);
		((Gauge) t.get(0)).setValue(20);
		t.commandAction(ViewManager.OK, t);
		assertTrue(p.player.getMediaTime() >= 20000000);
	}

	@Test
	public void optionsAreWrittenBack() throws Exception {
		launch();
		app.showOptionsForm(true, true);
		SettingsForm f = waitFor(SettingsForm.class);
		ChoiceGroup flags = (ChoiceGroup) f.get(0);
		assertEquals(app.isNightMode(), flags.isSelected(1));
		flags.setSelectedIndex(1, !app.isNightMode());
		((TextField) f.get(1)).setString("file:///e/o");
		f.commandAction(ViewManager.OK, f);
		assertEquals(flags.isSelected(1), app.isNightMode());
		assertEquals("file:///e/o/", app.getSysFolder());
	}

	@Test
	public void mediaForm() throws Exception {
		PlayCanvas p = CanvasTest.play(launch(), "c/mf/");
		app.showMediaForm(p);
		assertTrue(text(waitFor(MediaView.class)).contains("State: Playing"));
	}

	@Test
	public void skins() throws Exception {
		BrowseCanvas b = launch();
		java.io.File png = file("e/elsarex/skins/s.png", "");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, 1), "png", png);
		app.showSkinForm(b);
		SkinView s = waitFor(SkinView.class);
		assertEquals("None", s.choices.getString(0));
		choose(s, "s.png");
		assertEquals(8, app.playCanvas.skin.getWidth());
	}
}
