/*
 * Runs one modal box through static state: a show method fills the text, labels and flags, update
 * reads the frame's taps and soft keys and records the answer, and paint draws the box and its
 * buttons at the bottom edge. Callers open the box, then poll getResult each frame until it is no
 * longer -1. Because show turns both buttons on and clears the timeout, setLeftButton,
 * setRightButton and setTimeout only take effect when called after the show method. While the box
 * is not hidden, update consumes the frame's input.
 */
package valneRen.game;

import scriptAPI.core.Input;
import scriptAPI.core.Renderer;
import scriptAPI.core.SdkBridge;
import valneRen.PageController;

/**
 * The game's one dialog: a waiting box, a message or a confirmation, over the page. Its left
 * button answers 0 and its right button 1; a message without buttons closes with 0 on a tap, a
 * waiting box without buttons only when hidden or timed out.
 */
public class MessageBox {
	static final int STATE_HIDDEN = 0;
	static final int STATE_WAITING = 1;
	static final int STATE_MESSAGE = 2;
	static final int BUTTON_WIDTH = 70;
	static final int BUTTON_MARGIN = 12;
	/**
	 * Read by update and paint; any value other than STATE_HIDDEN makes the box show and take
	 * input.
	 */
	static int state = STATE_HIDDEN;
	static String text = "";
	static String leftLabel = "", rightLabel = "";
	static boolean leftButton, rightButton;
	/**
	 * Reset to -1 by every show, so an answer read after a new box opens is that box's answer.
	 */
	static int result = -1;
	static int focus = 0;
	/**
	 * 0 means no timeout; otherwise the absolute time from PageController.currentTime at which
	 * update hides the box, leaving result at -1.
	 */
	static long deadline = 0L;
	public static int sceneLayer = 0;

	public static void init() {
		state = STATE_HIDDEN;
		result = -1;
	}

	public static void setState(int newState) {
		state = newState;
	}

	/**
	 * Shared by all show methods: both buttons start visible, focus starts on the left one, and
	 * any earlier answer or timeout is dropped.
	 */
	static void show(int newState, String message, String left, String right) {
		state = newState;
		text = message;
		leftLabel = left;
		rightLabel = right;
		leftButton = rightButton = true;
		result = -1;
		focus = 0;
		deadline = 0L;
	}

	public static void showWaiting(String message) {
		show(STATE_WAITING, message, "\u786e\u5b9a", "\u53d6\u6d88");
	}

	public static void showMessage(String message) {
		show(STATE_MESSAGE, message, "\u786e\u5b9a", "\u53d6\u6d88");
	}

	/** A question answered yes (0) or no (1); focus is the button shown selected. */
	public static void showConfirm(String message, int focusButton) {
		show(STATE_MESSAGE, message, "\u662f", "\u5426");
		focus = focusButton;
	}

	/** -1 while the box is open or was never answered; then 0 for left/OK, 1 for right/cancel. */
	public static int getResult() {
		return result;
	}

	public static void setLeftButton(boolean shown) {
		leftButton = shown;
	}

	public static void setRightButton(boolean shown) {
		rightButton = shown;
	}

	/**
	 * The deadline counts from now, so calling this before a show method has no effect, as show
	 * sets deadline back to 0.
	 */
	public static void setTimeout(int millis) {
		deadline = PageController.currentTime() + millis;
	}

	public static void setShowing(boolean showing) {
		// Showing always means STATE_WAITING, so a box opened here closes on a tap anywhere only
		// if it is first changed to STATE_MESSAGE.
		state = showing ? STATE_WAITING : STATE_HIDDEN;
	}

	/** Sets the text and shows the box with it. */
	public static void setText(String message) {
		text = message;
		setShowing(true);
	}

	/** One frame of the box: its timeout, then its buttons; while it shows it takes the frame's input. */
	public static void update() {
		if (state == STATE_HIDDEN) {
			return;
		}
		// The timeout is checked before the buttons, so a tap in the frame the deadline passes is
		// ignored.
		if (deadline > 0L && PageController.currentTime() >= deadline) {
			state = STATE_HIDDEN;
			return;
		}
		// Button rectangles match paint: with a font height of 16, height is 28, the left button
		// spans x 0 to 70 and the right one the last 70 pixels, both from bottomY - 28 down to
		// bottomY.
		int height = getButtonHeight(BUTTON_MARGIN);
		int width = SdkBridge.getScreenWidth();
		if (leftButton && (Input.isPointerInRect(1, 0, Layout.bottomY - height, BUTTON_WIDTH, height)
				|| Input.isKeyPressed(Input.KEY_LEFT_SOFT))) {
			close(0);
		} else if (rightButton && (Input.isPointerInRect(1, width - BUTTON_WIDTH, Layout.bottomY - height,
				BUTTON_WIDTH, height) || Input.isKeyPressed(Input.KEY_RIGHT_SOFT))) {
			close(1);
		} else if (state == STATE_MESSAGE && !leftButton && !rightButton
				&& Input.isPointerInRect(1, 0, 0, width, Layout.bottomY)) {
			close(0);
		}
		// Input is consumed on every frame the box shows, even without an answer, so the page
		// below never reacts to taps meant for the box.
		Input.consume();
	}

	static void close(int answer) {
		result = answer;
		state = STATE_HIDDEN;
	}

	public static void paint() {
		if (state == STATE_HIDDEN) {
			return;
		}
		// The box grows with the line count: two lines of height 16 give height 52, and with
		// bottomY 300 the box starts at y 124 with text from (30, 134), 20 pixels in from each
		// side.
		String[] lines = text.split("\n");
		int lineHeight = Renderer.getFontHeight();
		int width = SdkBridge.getScreenWidth() - 40;
		int height = lines.length * lineHeight + 20;
		int y = (Layout.bottomY - height) / 2;
		drawTextBox(text, 20, y, 30, y + 10, width, height, Layout.colors[3], Layout.colors[2]);
		int buttonY = Layout.bottomY - getButtonHeight(BUTTON_MARGIN);
		if (leftButton) {
			drawButton(0, buttonY, 8, BUTTON_WIDTH, leftLabel, focus == 0);
		}
		if (rightButton) {
			drawButton(SdkBridge.getScreenWidth() - BUTTON_WIDTH, buttonY, 8, BUTTON_WIDTH, rightLabel, focus == 1);
		}
	}

	/** The height of a button: one line of text and its margin. */
	public static int getButtonHeight(int margin) {
		return Renderer.getFontHeight() + margin;
	}

	public static void drawButton(int x, int y, int margin, int width, String label, boolean selected) {
		// The focused button is drawn in a fixed highlight colour, others in the box colour; the
		// label is centred horizontally and moved down by half the margin.
		Renderer.setColor(selected ? 0xE0A030 : Layout.colors[2]);
		Renderer.fillRect(x, y, width, getButtonHeight(margin));
		Renderer.setColor(Layout.colors[3]);
		Renderer.drawString(label, x + width / 2, y + margin / 2, Renderer.HCENTER);
	}

	/** A box of boxColor at (x, y), with the lines of text from (textX, textY) in textColor. */
	public static void drawTextBox(String message, int x, int y, int textX, int textY, int width, int height,
			int textColor, int boxColor) {
		Renderer.setColor(boxColor);
		Renderer.fillRect(x, y, width, height);
		Renderer.setColor(textColor);
		for (String line : message.split("\n")) {
			Renderer.drawString(line, textX, textY, 0);
			textY += Renderer.getFontHeight();
		}
	}
}
