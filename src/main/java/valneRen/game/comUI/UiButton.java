/*
 * Keeps every created button in a registry keyed by id, from which UiPanel takes the ones it
 * places.
 */
package valneRen.game.comUI;

import java.util.HashMap;

/**
 * A tappable button: its image and pressed image (by id), its label and width; a panel places it.
 * Type 2, the only type, is an image button with a label.
 */
public class UiButton {
	static final HashMap<String, UiButton> buttons = new HashMap<String, UiButton>();
	final String id;
	final int image, pressedImage, width;
	final String label;
	/**
	 * Set by UiPanel.place; one button object is shared by every panel that places it, so the last
	 * placement decides its position.
	 */
	int x, y;

	UiButton(String id, int image, int pressedImage, String label, int width) {
		this.id = id;
		this.image = image;
		this.pressedImage = pressedImage;
		this.label = label;
		this.width = width;
	}

	public static void create(String id, int type, int image, int pressedImage, String label, int width) {
		// The type is not stored, and an existing id is replaced by the new button.
		buttons.put(id, new UiButton(id, image, pressedImage, label, width));
	}
}
