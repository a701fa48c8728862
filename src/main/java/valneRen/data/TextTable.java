/*
 * Loads "id=text" lines into a static map by numeric id, and looks a sentence up with a fallback
 * built from its key.
 */
package valneRen.data;

import java.util.HashMap;

import scriptAPI.core.SdkBridge;

/**
 * The game's sentences by id, loaded from lines "id=text".
 */
public class TextTable {
	static final HashMap<Integer, String> sentences = new HashMap<Integer, String>();

	public static void load(byte[] data) {
		// Splits on LF or CRLF. A line with no '=' or with '=' first is skipped, a later line with
		// the same id replaces an earlier one, and an id that is not a number throws
		// NumberFormatException.
		for (String line : SdkBridge.bytesToString(data).split("\r?\n")) {
			int at = line.indexOf('=');
			if (at > 0) {
				sentences.put(SdkBridge.parseInt(line.substring(0, at)), line.substring(at + 1));
			}
		}
	}

	/** The sentence with that id, or the key's own text after its "di_" prefix when there is none. */
	public static String get(int id, String key, String[][] args) {
		String sentence = sentences.get(id);
		// The fallback is the text after the first underscore: "di_hello" gives "hello", and a key
		// without '_' is returned whole.
		return sentence != null ? sentence : key.substring(key.indexOf('_') + 1);
	}
}
