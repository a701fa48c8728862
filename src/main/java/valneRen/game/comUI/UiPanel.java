/*
 * Keeps named panels in a static registry; a panel is created first, buttons already created in
 * UiButton are then placed on it, and each frame getEvent is asked for taps and paint draws the
 * buttons. place looks up both the panel and the button, so both must exist before it is called. A
 * tap records the index of the tapped button, which getSelectedIndex returns and paint uses to
 * draw that button with its pressed image.
 */
package valneRen.game.comUI;

import java.util.ArrayList;
import java.util.HashMap;

import scriptAPI.core.Input;
import scriptAPI.core.Renderer;
import valneRen.game.Layout;
import valneRen.game.MessageBox;

/**
 * A panel of placed buttons. Its status is 0 until a button has been placed; a tapped button is
 * reported by getEvent as "buttonId`2" and by getSelectedIndex as its place in the panel.
 */
public class UiPanel {
	static final HashMap<String, UiPanel> panels = new HashMap<String, UiPanel>();
	static final int EVENT_TAPPED = 2;
	final ArrayList<UiButton> buttons = new ArrayList<UiButton>();
	int status = 0;
	/**
	 * -1 until the first tap; it then keeps the index of the last tapped button even in frames
	 * without a tap.
	 */
	byte selected = -1;

	/** Creates the panel; an existing one stays unless replace is set. */
	public static void create(String name, boolean replace) {
		if (replace || !panels.containsKey(name)) {
			panels.put(name, new UiPanel());
		}
	}

	public static int getStatus(String name) {
		// The panel must have been created; a missing name has no entry to read.
		return panels.get(name).status;
	}

	public static void place(String name, String buttonId, int x, int y) {
		UiPanel panel = panels.get(name);
		UiButton button = UiButton.buttons.get(buttonId);
		button.x = x;
		button.y = y;
		panel.buttons.add(button);
		panel.status = 1;
	}

	static int buttonHeight() {
		return MessageBox.getButtonHeight(1);
	}

	/** The event of this frame among the kinds asked for (a bit mask; 2 is a tap), or "". */
	public static String getEvent(String name, int kinds) {
		UiPanel panel = panels.get(name);
		if ((kinds & EVENT_TAPPED) != 0) {
			// Buttons are checked in the order they were placed, and the first one under the
			// pointer wins.
			for (byte i = 0; i < panel.buttons.size(); i++) {
				UiButton button = panel.buttons.get(i);
				// Each button's hit area is its width by the font height plus 1, the same height
				// paint uses.
				if (Input.isPointerInRect(1, button.x, button.y, button.width, buttonHeight())) {
					panel.selected = i;
					return button.id + "`" + EVENT_TAPPED;
				}
			}
		}
		return "";
	}

	public static byte getSelectedIndex(String name) {
		return panels.get(name).selected;
	}

	/** Draws the buttons: with frame, a box around them; with labels, their labels. */
	public static void paint(String name, boolean frame, boolean labels) {
		UiPanel panel = panels.get(name);
		int height = buttonHeight();
		if (frame && !panel.buttons.isEmpty()) {
			UiButton first = panel.buttons.get(0), last = panel.buttons.get(panel.buttons.size() - 1);
			Renderer.setColor(Layout.colors[2]);
			// The frame runs from 10 pixels above the first button to 10 below the last, with the
			// first button's width plus 10 each side: first y 50, last y 110 and height 17 give a
			// rectangle from y 40 of height 97.
			Renderer.fillRect(first.x - 10, first.y - 10, first.width + 20, last.y + height + 20 - first.y);
		}
		for (UiButton button : panel.buttons) {
			// The selected button is drawn with its pressed image.
			int image = panel.buttons.indexOf(button) == panel.selected ? button.pressedImage : button.image;
			Renderer.drawRegion(image + ".png", 0, 0, button.width, height, 0, button.x, button.y, 0);
			if (labels) {
				Renderer.setColor(Layout.colors[3]);
				Renderer.drawString(button.label, button.x + button.width / 2, button.y, Renderer.HCENTER);
			}
		}
	}
}
