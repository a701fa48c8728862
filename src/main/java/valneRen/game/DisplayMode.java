/*
 * Holds one static display-mode byte, written and read without checks.
 */
package valneRen.game;

/**
 * The display mode: 0 shows the zone page (ZoneData), any other the login screen (LoginScreen).
 */
public class DisplayMode {
	static byte mode = 0;

	public static byte getMode() {
		return mode;
	}

	public static void setMode(byte newMode) {
		mode = newMode;
	}
}
