/*
 * Static helpers that stand between the game and Android: logging to standard output, the clock,
 * UTF-8 decoding, integer parsing, and calls that go through MainMIDlet.instance. The screen-size,
 * exit and browser methods therefore need the activity created first.
 */
package scriptAPI.core;

import android.content.Intent;
import android.net.Uri;

import java.nio.charset.StandardCharsets;

import main.MainMIDlet;

/**
 * The game's bridge to the device: log, clock, text, screen size, and the activity's exit and
 * browser.
 */
public class SdkBridge {

	public static void log(String message) {
		System.out.println(message);
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	public static String bytesToString(byte[] data) {
		// null decodes to an empty string instead of failing.
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}

	public static int parseInt(String text) {
		// Surrounding whitespace is trimmed, so " 12\n" gives 12; any other text throws
		// NumberFormatException.
		return Integer.parseInt(text.trim());
	}

	public static int getScreenWidth() {
		return MainMIDlet.instance.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return MainMIDlet.instance.getResources().getDisplayMetrics().heightPixels;
	}

	public static void exit() {
		// Ends the activity; the frame runnable then stops reposting, and onDestroy removes any
		// frame still queued.
		MainMIDlet.instance.finish();
	}

	public static void openUrl(String url) {
		MainMIDlet.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
