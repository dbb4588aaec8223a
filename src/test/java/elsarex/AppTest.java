package elsarex;

import static org.junit.Assert.*;

import java.io.File;
import javax.microedition.lcdui.*;
import org.junit.Test;

public class AppTest {
	static ElsaRex app;

	static void start(String... args) throws Exception {
		ElsaRex.instance = null;
		org.microemu.app.Headless.main(args);
		for (int i = 0; i < 100 && ElsaRex.instance == null; i++) Thread.sleep(50);
		app = ElsaRex.instance;
	}

	static Displayable current() {
		return Display.getDisplay(app).getCurrent();
	}

	static <T> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(current()); i++) Thread.sleep(50);
		assertTrue("shown: " + current(), type.isInstance(current()));
		return type.cast(current());
	}

	@Test
	public void firstStart() throws Exception {
		start("--rms", "memory", "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "IxbeTo.IxbeToMidletStartW");
		Settings s = waitFor(Settings.class);
		s.commandAction(ViewManager.OK, s);
		BrowseCanvas b = waitFor(BrowseCanvas.class);
		System.out.println("DIR " + b.dir + " " + java.util.Arrays.toString(b.entries) + " " + System.getProperty("user.home"));
		app.saveDirs();
		b.setIndex(0);
		System.out.println("DIR " + b.dir + " " + java.util.Arrays.toString(b.entries));
	}
}
