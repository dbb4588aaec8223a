package elsarex;

import static org.junit.Assert.*;

import java.util.*;
import java.util.List;
import javax.microedition.lcdui.*;
import org.junit.Test;

/**
 * Opens each secondary screen through the midlet's show methods and checks what it shows or what
 * its OK does.
 */
public class ViewsTest extends AppTest {
	@Test
	public void menuOpensAScreenAndBackReturns() throws Exception {
		BrowseCanvas b = launch();
		app.showPopup(b);
		// Back from help is expected to return to the browser the menu was opened from.
		choose(waitFor(PopupView.class), "Help");
		waitFor(HelpIndexView.class).commandAction(ViewManager.BACK, null);
		waitFor(BrowseCanvas.class);
	}

	@Test
	public void exitAsksFirst() throws Exception {
		BrowseCanvas b = launch();
		app.showConfirmForm(b);
		waitFor(ConfirmView.class).commandAction(ViewManager.OK, null);
		// OK on the exit confirmation releases the player canvas, as destroyApp does.
		assertNull(app.playCanvas);
	}

	@Test
	public void versionUpdateDonateAndDial() throws Exception {
		launch();
		// Collects URLs from here on. The TreeSet sorts them and drops repeats, so neither request
		// order nor duplicates matter, and three distinct URLs are expected.
		List<String> urls = requests();
		app.showUpdateForm(null);
		waitFor(UpdateView.class).commandAction(ViewManager.OK, null);
		app.openDonatePage();
		app.dialPhone(null);
		app.dialPhone("1");
		Thread.sleep(500);
		assertEquals("[ElsaRex.jar, http://localhost/elsarex/, tel:1]", new TreeSet<>(urls).toString());
	}

	@Test
	public void helpAndTips() throws Exception {
		launch();
		app.showHelp();
		// OK on the help index is expected to open the tips, whose text lists the bookmarks
		// folder.
		waitFor(HelpIndexView.class).commandAction(ViewManager.OK, null);
		assertTrue(text(waitFor(TipsView.class)).contains(app.getBookmarksDir()));
	}

	@Test
	public void tools() throws Exception {
		launch();
		app.showTools();
		choose(waitFor(ToolsView.class), "Make folders");
		waitFor(Alert.class);
	}

	@Test
	public void textScreens() throws Exception {
		launch();
		// Each line is expected as its own text followed by a newline.
		app.showListForm(new String[] { "x", "y" });
		assertEquals("x\ny\n", text(waitFor(ListFormView.class)));
	}

	@Test
	public void browserEntries() throws Exception {
		BrowseCanvas b = launch();
		file("c/ent/f", "abc");
		b.open("file:///c/ent/");
		app.showInfoScreen();
		// f holds three bytes, so the info screen should report a size of 3.
		assertTrue(text(waitFor(InfoView.class)).contains("Size: 3 bytes"));
		app.showRangeForm(1, 1, new int[0]);
		RangeView r = waitFor(RangeView.class);
		((TextField) r.get(1)).setString("1");
		// Fields 1 and 2 set the range to 1 through 1, which is expected to make index 0 the first
		// selected.
		enter(r, 2, "1");
		assertEquals(0, b.getSelectedIndexes()[0]);
	}

	@Test
	public void jumps() throws Exception {
		PlayCanvas p = play(launch(), "c/jump/");
		app.showInputForm(0, "Track");
		InputForm f = waitFor(InputForm.class);
		// Only two tracks exist, so 3 brings an alert and 2 jumps to index 1.
		enter(f, 0, "3");
		waitFor(Alert.class);
		enter(f, 0, "2");
		assertEquals(1, p.state.current);
	}

	@Test
	public void optionsAreWrittenBack() throws Exception {
		launch();
		app.showOptionsForm(true, false);
		SettingsForm f = waitFor(SettingsForm.class);
		((ChoiceGroup) f.get(0)).setSelectedIndex(1, true);
		// Row 1 is Night mode and field 1 is the system folder, which comes back with a trailing
		// slash.
		enter(f, 1, "file:///e/o");
		assertEquals("true file:///e/o/", app.isNightMode() + " " + app.getSysFolder());
	}

	@Test
	public void mediaForm() throws Exception {
		PlayCanvas p = play(launch(), "c/mf/");
		app.showMediaForm(p);
		// A track that is playing should report State: Playing.
		assertTrue(text(waitFor(MediaView.class)).contains("State: Playing"));
	}

	@Test
	public void skins() throws Exception {
		BrowseCanvas b = launch();
		// Image type 1 is TYPE_INT_RGB. The 8 by 8 PNG should make the chosen skin 8 pixels wide.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, 1), "png", file("e/elsarex/skins/s.png", ""));
		app.showSkinForm(b);
		choose(waitFor(SkinView.class), "s.png");
		assertEquals(8, app.playCanvas.skin.getWidth());
	}
}
