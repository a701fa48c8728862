/*
 * Splits strings at a literal separator without regular expressions.
 */
package scriptAPI.extAPI;

import java.util.ArrayList;

public class StringUtil {

	/** Splits text at each occurrence of the literal separator, keeping empty fields. */
	public static String[] split(String text, String separator) {
		ArrayList<String> fields = new ArrayList<String>();
		int start = 0;
		// "a``b" gives ["a", "", "b"], "a`" gives ["a", ""], and text without the separator gives
		// a single field. The separator must not be empty: indexOf would then match at start every
		// time, and start would never advance.
		for (int at; (at = text.indexOf(separator, start)) >= 0; start = at + separator.length()) {
			fields.add(text.substring(start, at));
		}
		fields.add(text.substring(start));
		return fields.toArray(new String[fields.size()]);
	}
}
