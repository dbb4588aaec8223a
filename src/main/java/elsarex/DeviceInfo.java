package elsarex;

/** The device id kept in the settings record. */
public class DeviceInfo {
	private static long id;

	static long getId() {
		return id;
	}

	static void setId(long value) {
		id = value;
	}
}
