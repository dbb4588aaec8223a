/*
 * Turns strings into length-prefixed modified UTF-8 bytes for the record store named
 * RECORD_STORE_NAME, and reads them back from any offset.
 */
package elsarex;

import java.io.*;

public class RmsUtil {
	static final String RECORD_STORE_NAME = "ElsaRex";

	/**
	 * writeUTF throws before writing when a string encodes to more than 65535 bytes, so such a
	 * string gives an empty array.
	 */
	static byte[] toBytes(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new DataOutputStream(out).writeUTF(s);
		} catch (IOException e) {
		}
		return out.toByteArray();
	}

	static String readString(byte[] data, int off) throws IOException {
		return new DataInputStream(new ByteArrayInputStream(data, off, data.length - off)).readUTF();
	}
}
