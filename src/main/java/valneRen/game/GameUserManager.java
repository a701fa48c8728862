/*
 * Runs the login page's two buttons on top of ZoneData's page. update, only while active, checks
 * this frame's tap or soft key and either starts the channel login or puts ChannelMenu into its
 * option state. paint draws the zone page and both buttons. The left button wins when left and
 * right input come in the same frame.
 */
package valneRen.game;

import scriptAPI.core.Input;
import scriptAPI.core.SdkBridge;
import valneRen.game.channel.ChannelLogin;
import valneRen.game.channel.ChannelMenu;

/**
 * The login page: the zone page with two buttons, login through the channel (left) and the game
 * options (right).
 */
public class GameUserManager {
	static final int BUTTON_WIDTH = 70;
	static boolean active = false;

	public static void init() {
		active = true;
		ZoneData.init();
	}

	public static void open() {
		active = true;
	}

	public static void setActive(boolean isActive) {
		active = isActive;
	}

	/** Forgets the logged-in zones, so the page asks for a login again. */
	public static void resetLogin() {
		ZoneData.zones = null;
	}

	public static void update() {
		if (!active) {
			return;
		}
		int height = MessageBox.getButtonHeight(12);
		// The buttons sit on the bottom edge, with their height from MessageBox for size 12;
		// update and paint compute the same y, so taps land on what is drawn.
		int y = Layout.bottomY - height;
		if (Input.isPointerInRect(1, 0, y, BUTTON_WIDTH, height) || Input.isKeyPressed(Input.KEY_LEFT_SOFT)) {
			ChannelLogin.startChannel();
		} else if (Input.isPointerInRect(1, SdkBridge.getScreenWidth() - BUTTON_WIDTH, y, BUTTON_WIDTH, height)
				|| Input.isKeyPressed(Input.KEY_RIGHT_SOFT)) {
			ChannelMenu.setState(ChannelMenu.STATE_OPTION);
		}
	}

	public static void paint() {
		ZoneData.paint();
		int y = Layout.bottomY - MessageBox.getButtonHeight(12);
		MessageBox.drawButton(0, y, 8, BUTTON_WIDTH, "\u767b\u5f55", false);
		MessageBox.drawButton(SdkBridge.getScreenWidth() - BUTTON_WIDTH, y, 8, BUTTON_WIDTH, "\u9009\u9879", false);
	}
}
