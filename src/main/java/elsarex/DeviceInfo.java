/*
 * Holds one device id in a static field, zero until setId is called.
 */
package elsarex;

public class DeviceInfo {
	private static long id;

	static long getId() {
		return id;
	}

	static void setId(long value) {
		id = value;
	}
}
