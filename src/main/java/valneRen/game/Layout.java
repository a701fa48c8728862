/*
 * Shared layout values for the pages: bottomY is 0 until init or refresh runs, and then holds the
 * screen height in pixels, which pages use as the bottom edge for buttons and boxes.
 */
package valneRen.game;

import scriptAPI.core.SdkBridge;

/**
 * Screen layout: the colours of the pages and where their bottom edge lies.
 */
public class Layout {
	/** Page background, logo background, box, text. */
	public static final int[] colors = { 0x1F2A44, 0xFFFFFF, 0x2E4A7A, 0xFFFFFF };
	public static int bottomY;
	static byte mode = 0;

	public static void init() {
		refresh();
	}

	public static void setMode(byte newMode) {
		mode = newMode;
	}

	public static void refresh() {
		bottomY = SdkBridge.getScreenHeight();
	}
}
