/*
 * Converts a long to eight big-endian bytes and back; toLong reads the eight bytes starting at
 * off.
 */
package elsarex;

public class ByteUtil {
	static byte[] toBytes(long v) {
		byte[] b = new byte[8];
		for (int i = 7; i >= 0; i--, v >>>= 8) {
			b[i] = (byte) v;
		}
		return b;
	}

	static long toLong(byte[] b, int off) {
		long v = 0;
		for (int i = 0; i < 8; i++) {
			v = (v << 8) | (b[off + i] & 0xFF);
		}
		return v;
	}
}
