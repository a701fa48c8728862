/*
 * Shows one text over the zone background. show sets the text, paint draws it in a box, and update
 * leaves for ZoneData.returnPage on any tap above Layout.bottomY or either soft key.
 */
package valneRen.game;

import scriptAPI.core.Input;
import scriptAPI.core.Renderer;
import scriptAPI.core.SdkBridge;

/**
 * A page of text (page 20); a tap or a soft key goes back to the zone page's return page.
 */
public class HelpView {
	static String text = "";

	public static void show(String pageText) {
		text = pageText;
	}

	public static void update() {
		if (Input.isPointerInRect(1, 0, 0, SdkBridge.getScreenWidth(), Layout.bottomY)
				|| Input.isKeyPressed(Input.KEY_LEFT_SOFT | Input.KEY_RIGHT_SOFT)) {
			ZoneData.enterPage(ZoneData.returnPage);
		}
	}

	public static void paint() {
		ZoneData.drawBackground(ZoneData.BACKGROUND_IMAGE);
		// A blank line separates the page text from the line appended after it.
		MessageBox.drawTextBox(text + "\n\n\u70b9\u51fb\u8fd4\u56de", 10, 10, 20, 20, SdkBridge.getScreenWidth() - 20,
				Layout.bottomY - 20, Layout.colors[3], Layout.colors[2]);
	}
}
