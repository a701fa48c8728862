/*
 * Hashes a string's UTF-8 bytes with one shared MessageDigest and returns lowercase hex, two chars
 * per byte.
 */
package scriptAPI.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	private static final String TAG = "MD5Util";
	private static MessageDigest digest = null;

	static {
		try {
			// A NoSuchAlgorithmException is swallowed and digest stays null, so every later md5
			// call would throw NullPointerException at reset.
			digest = MessageDigest.getInstance("");
		} catch (NoSuchAlgorithmException nsae) {
		}
	}
	
	private static StringBuilder hexBuffer = new StringBuilder();

	private Md5Util() {
	}

	/**
	 * 转换MD5
	 * 
	 * @param data
	 *            明文
	 * @return String MD5密文
	 */
	public static synchronized String md5(String data) {
		// The method is synchronized because digest and hexBuffer are shared static state; reset
		// clears any earlier input before the update.
		digest.reset();
		digest.update(data.getBytes(StandardCharsets.UTF_8));
		byte[] bytes = digest.digest();

		hexBuffer.setLength(0);
		for (int i = 0; i < bytes.length; i++) {
			// Masking turns negative bytes into 0 to 255. Values under 16 get a leading '0', so
			// 0x0A gives "0a" and -1 gives "ff".
			int v = bytes[i] & 0x00FF;
			if (v < 16) {
				hexBuffer.append('0');
			}
			hexBuffer.append(Integer.toHexString(v));
		}

		return hexBuffer.toString();
	}
}
