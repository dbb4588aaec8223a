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
		h.commandAction(ViewManager.OK, h);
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
			waitFor(screens[i]).getClass();
		}
	}

	@Test
	public void textScreens() throws Exception {
		BrowseCanvas b = launch();
		app.showMessage("m");
		assertEquals("m", text(waitFor(MessageView.class)));
		app.showDetail("T", "d");
		assertEquals("T", waitFor(DetailView.class).getTitle());
		app.showDetailPair("L", "v");
		assertEquals("L", waitFor(DetailPairView.class).get(0).getLabel());
		app.showListForm(new String[] { "x", "y" });
		assertEquals("x\ny\n", text(waitFor(ListFormView.class)));
		app.showTimedAlert("t", b, 500);
		assertEquals("t", waitFor(Alert.class).getString());
	}

	@Test
	public void browserEntries() throws Exception {
		BrowseCanvas b = launch();
		file("c/ent/f", "abc");
		file("c/ent/g/x", "");
		b.open("file:///c/ent/");
		b.sel = Arrays.asList(b.entries).indexOf("f");
		int other = 1 - b.sel;
		app.showInfoScreen();
		assertTrue(text(waitFor(InfoView.class)).contains("Size: 3 bytes"));
		app.showSelectForm(b);
		SelectView s = waitFor(SelectView.class);
		((ChoiceGroup) s.get(0)).setSelectedIndex(other, true);
		s.commandAction(ViewManager.OK, s);
		app.showListScreen(1);
		choose(waitFor(ListView.class), "");
		assertEquals(other, b.sel);
		app.showRangeForm(1, 2, b.getSelectedIndexes());
		RangeView r = waitFor(RangeView.class);
		((TextField) r.get(1)).setString("1");
		enter(r, 2, "2");
		assertArrayEquals(new int[] { 0, 1 }, b.getSelectedIndexes());
	}

	@Test
	public void jumps() throws Exception {
		BrowseCanvas b = launch();
		PlayCanvas p = play(b, "c/jump/");
		app.showTimedForm(p, 0);
		choose(waitFor(IndexChooser.class), "2 ");
		b.marks.addElement(1);
		app.showTimedForm(p, 1);
		choose(waitFor(IndexChooser.class), "2 ");
		assertEquals(2, p.state.current + b.sel);
		app.showInputForm(0, "Track");
		InputForm f = waitFor(InputForm.class);
		enter(f, 0, "3");
		waitFor(Alert.class);
		enter(f, 0, "1");
		app.showSliderForm(0, 30);
		TimeView t = waitFor(TimeView.class);
		((Gauge) t.get(0)).setValue(20);
		t.commandAction(ViewManager.OK, t);
		assertEquals(0, p.state.current);
		assertTrue(p.player.getMediaTime() >= 20000000);
	}

	@Test
	public void optionsAreWrittenBack() throws Exception {
		launch();
		app.showOptionsForm(true, true);
		SettingsForm f = waitFor(SettingsForm.class);
		ChoiceGroup flags = (ChoiceGroup) f.get(0);
		flags.setSelectedIndex(1, !app.isNightMode());
		enter(f, 1, "file:///e/o");
		assertEquals(flags.isSelected(1) + "file:///e/o/", app.isNightMode() + app.getSysFolder());
	}

	@Test
	public void mediaForm() throws Exception {
		PlayCanvas p = play(launch(), "c/mf/");
		app.showMediaForm(p);
		assertTrue(text(waitFor(MediaView.class)).contains("State: Playing"));
	}

	@Test
	public void skins() throws Exception {
		BrowseCanvas b = launch();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, 1), "png", file("e/elsarex/skins/s.png", ""));
		app.showSkinForm(b);
		SkinView s = waitFor(SkinView.class);
		assertEquals("None", s.choices.getString(0));
		choose(s, "s.png");
		assertEquals(8, app.playCanvas.skin.getWidth());
	}
}
