/*
 * Reports whether the device advertises the JSR-75 file connection version property.
 */
package elsarex;

public class DeviceCheck {
	static boolean isSupported() {
		return System.getProperty("microedition.io.file.FileConnection.version") != null;
	}
}
