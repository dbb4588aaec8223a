package elsarex;

import static org.junit.Assert.*;

import java.io.*;
import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.*;
import javax.sound.sampled.*;

/** Runs the MIDlet in MicroEmulator in the test's JVM. */
public abstract class AppTest {
	static final File FS = new File(System.getProperty("user.home"), ".microemulator/filesystem");
	static final String MIDLET = "IxbeTo.IxbeToMidletStartW", JAD = "target/ElsaRex.jad";
	static ElsaRex app;

	/** rms is "memory" or "file"; files turns the file API on. */
	static void start(String rms, String jad, boolean files) throws Exception {
		if (app != null) {
			app.destroyApp(true); // here, not in the next start: that one would save into the new store
			app.notifyDestroyed();
		}
		// Without the file API, the second --rms pair only repeats the first, so the argument
		// layout stays the same.
		org.microemu.app.Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", files ? "--impl" : "--rms",
				files ? "org.microemu.cldc.file.FileSystem" : rms, MIDLET, "--propertiesjad", jad });
		app = ElsaRex.instance;
	}

	/** Starts and answers the language screen. */
	static BrowseCanvas launch(String rms) throws Exception {
		start(rms, JAD, true);
		Settings s = waitFor(Settings.class);
		s.commandAction(ViewManager.OK, s);
		// Polls every 20 ms until the app clears init, which Settings.show does.
		while (s.init) {
			Thread.sleep(20);
		}
		return waitFor(BrowseCanvas.class);
	}

	static BrowseCanvas launch() throws Exception {
		return launch("memory");
	}

	static <T> T waitFor(Class<T> type) throws Exception {
		Object shown = null;
		// Makes up to 100 polls 50 ms apart, about five seconds, after which the assertion fails
		// and reports the screen shown.
		for (int i = 0; i < 100 && !type.isInstance(shown = Display.getDisplay(app).getCurrent()); i++) {
			Thread.sleep(50);
		}
		assertTrue("shown: " + shown, type.isInstance(shown));
		return type.cast(shown);
	}

	static int key(int gameAction) {
		return app.playCanvas.getKeyCode(gameAction);
	}

	static void choose(ViewManager v, String entry) {
		int i = 0;
		// Picks the first row whose text contains entry. With no match, getString throws once i
		// passes the last row.
		while (!v.choices.getString(i).contains(entry)) {
			i++;
		}
		v.choices.setSelectedIndex(i, true);
		v.commandAction(ViewManager.OK, v);
	}

	static void enter(ViewManager v, int index, String text) {
		((TextField) v.get(index)).setString(text);
		v.commandAction(ViewManager.OK, v);
	}

	static String text(Form f) {
		String s = "";
		for (int i = 0; i < f.size(); i++) {
			// Every item must be a StringItem, or the cast fails.
			s += ((StringItem) f.get(i)).getText();
		}
		return s;
	}

	/** The URLs handed to platformRequest from now on. */
	static List<String> requests() {
		List<String> urls = new Vector<>();
		// Each call adds another listener. The URL is the message text after its first ": ".
		org.microemu.app.ui.Message.addListener((level, title, text, t) -> urls.add(text.substring(text.indexOf(": ") + 2)));
		return urls;
	}

	static File file(String path, String text) throws IOException {
		File f = new File(FS, path);
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/** Writes a.wav and b.wav (30 s) in dir and plays the first entry. */
	static PlayCanvas play(BrowseCanvas b, String dir) throws Exception {
		for (String name : new String[] { "a.wav", "b.wav" }) {
			// 240000 bytes of signed 8-bit mono at 8000 Hz make 30 seconds. file() first creates
			// the empty file and its folders, and AudioSystem.write then fills it.
			AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(new byte[240000]),
					new AudioFormat(8000, 8, 1, true, false), 240000);
			AudioSystem.write(in, AudioFileFormat.Type.WAVE, file(dir + name, ""));
		}
		b.open("file:///" + dir);
		// FIRE on the first entry, a.wav, starts playback.
		b.keyPressed(key(Canvas.FIRE));
		return waitFor(PlayCanvas.class);
	}
}
