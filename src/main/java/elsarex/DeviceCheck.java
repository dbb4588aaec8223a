package elsarex;

/** Whether the phone has the file API, so that the browser can be the first screen. */
public class DeviceCheck {
	static boolean isSupported() {
		return System.getProperty("microedition.io.file.FileConnection.version") != null;
	}
}
