/*
 * Double-buffers input between the UI thread's events and the frame. Event handlers set the
 * pending values. nextFrame, at the start of each update, moves them into the values that
 * isPointerInRect and isKeyPressed read, and consume clears those. A coordinate of -1 means no
 * tap.
 */
package scriptAPI.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Touches and keys of the game screen, gathered between frames and read by the frame that follows.
 */
public class Input {
	public static final int KEY_LEFT_SOFT = 131072;
	public static final int KEY_RIGHT_SOFT = 262144;

	/**
	 * Written only by the event handlers; the frame never reads these directly.
	 */
	static int pendingX = -1, pendingY = -1, pendingKeys = 0;
	static int tapX = -1, tapY = -1, keys = 0;

	/** A touch of the game screen; a release marks a tap for the next frame. */
	public static void onTouch(int action, int x, int y) {
		// Only a release counts; a press or move leaves nothing. Two releases within one frame
		// keep only the last position.
		if (action == MotionEvent.ACTION_UP) {
			pendingX = x;
			pendingY = y;
		}
	}

	/** An Android key; returns whether the game takes it. */
	public static boolean onKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT || keyCode == KeyEvent.KEYCODE_MENU) {
			// Keys gather by OR, so if both soft keys come in one frame, both are seen.
			pendingKeys |= KEY_LEFT_SOFT;
		} else if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT || keyCode == KeyEvent.KEYCODE_BACK) {
			pendingKeys |= KEY_RIGHT_SOFT;
		} else {
			return false;
		}
		return true;
	}

	/** Starts a frame: what came in since the last frame is what this frame reads. */
	public static void nextFrame() {
		tapX = pendingX;
		tapY = pendingY;
		keys = pendingKeys;
		pendingX = pendingY = -1;
		pendingKeys = 0;
	}

	/** Takes this frame's input away from whatever is updated after the caller. */
	public static void consume() {
		tapX = tapY = -1;
		keys = 0;
	}

	/** Type 1: a tap was released inside the rectangle this frame. */
	public static boolean isPointerInRect(int type, int x, int y, int width, int height) {
		// The rectangle is half-open: with x 0 and width 70, a tap at 69 hits and one at 70
		// misses. No tap (-1) never hits a rectangle at 0 or beyond.
		return type == 1 && tapX >= x && tapX < x + width && tapY >= y && tapY < y + height;
	}

	public static boolean isKeyPressed(int mask) {
		return (keys & mask) != 0;
	}
}
