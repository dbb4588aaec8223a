package elsarex;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import java.util.List;
import javax.microedition.lcdui.*;
import javax.sound.sampled.*;

/** Starts the MIDlet in MicroEmulator inside the test's JVM; user.home is target/home. */
public abstract class AppTest {
	static final File FS = new File(System.getProperty("user.home"), ".microemulator/filesystem");
	static final String FILE_API = "org.microemu.cldc.file.FileSystem", MIDLET = "IxbeTo.IxbeToMidletStartW";
	static ElsaRex app;

	/** Starts the MIDlet with "--rms rms" and the arguments given, the MIDlet's name among them. */
	static void start(String rms, String... more) throws Exception {
		if (app != null) {
			app.notifyDestroyed(); // so that the new start does not save the last app into its store
		}
		String[] args = new String[more.length + 4];
		System.arraycopy(new String[] { "--rms", rms, "--appclassloader", "system" }, 0, args, 0, 4);
		System.arraycopy(more, 0, args, 4, more.length);
		org.microemu.app.Headless.main(args);
		app = ElsaRex.instance;
	}

	/** Starts with the file API, answers the language screen and waits for the browser. */
	static BrowseCanvas launch(String rms) throws Exception {
		start(rms, "--impl", FILE_API, MIDLET, "--propertiesjad", "target/ElsaRex.jad");
		Settings s = waitFor(Settings.class);
		s.commandAction(ViewManager.OK, s);
		while (s.init) {
			Thread.sleep(20); // the worker ends the start mode last
		}
		return waitFor(BrowseCanvas.class);
	}

	static BrowseCanvas launch() throws Exception {
		return launch("memory");
	}

	static Displayable current() {
		return Display.getDisplay(app).getCurrent();
	}

	static <T> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		assertTrue("shown: " + current(), type.isInstance(current()));
		return type.cast(current());
	}

	static int key(int gameAction) {
		return app.playCanvas.getKeyCode(gameAction);
	}

	/** Chooses the first entry that contains the text. */
	static void choose(ViewManager v, String entry) {
		for (int i = v.choices.size() - 1; i >= 0; i--) {
			if (v.choices.getString(i).contains(entry)) {
				v.choices.setSelectedIndex(i, true);
			}
		}
		v.commandAction(ViewManager.OK, v);
	}

	/** The URLs that the app hands to platformRequest from now on. */
	static List<String> requests() {
		List<String> urls = new Vector<>();
		org.microemu.app.ui.Message.addListener((level, title, text, t) -> urls.add(text.substring(text.indexOf(": ") + 2)));
		return urls;
	}

	static String text(Form f) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < f.size(); i++) {
			sb.append(f.get(i) instanceof StringItem ? ((StringItem) f.get(i)).getText() : f.get(i).getLabel()).append('\n');
		}
		return sb.toString();
	}

	static File file(String path, String text) throws IOException {
		File f = new File(FS, path);
		f.getParentFile().mkdirs();
		try (Writer w = new FileWriter(f)) {
			w.write(text);
		}
		return f;
	}

	/** A silent WAV file of the given seconds, 8 kHz mono. */
	static void wav(String path, int seconds) throws IOException {
		byte[] data = new byte[8000 * seconds];
		AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(8000, 8, 1, true, false),
				data.length);
		AudioSystem.write(in, AudioFileFormat.Type.WAVE, file(path, ""));
	}
}
