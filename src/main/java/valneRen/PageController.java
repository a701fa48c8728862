/*
 * Dispatches each frame by ZoneData.currentPage. update first latches input, lets the message box
 * update ahead of the page, and then runs the page's own update. draw paints the page and then the
 * message box over it. A page number with no case is neither updated nor drawn, so the back buffer
 * keeps its last contents.
 */
package valneRen;

import scriptAPI.core.Input;
import scriptAPI.core.Renderer;
import scriptAPI.core.SdkBridge;
import valneRen.game.HelpView;
import valneRen.game.MessageBox;
import valneRen.game.SplashScreen;
import valneRen.game.ZoneData;
import valneRen.game.channel.ChannelLogin;
import valneRen.game.channel.ChannelMenu;

/**
 * Runs the frame of the current page (ZoneData.currentPage): 0 splash, 2 login page, 20 help,
 * 38 game options. The message box takes the frame's input and paints over the page while it
 * shows.
 */
public class PageController {
	public static final int homePage = 2;
	/**
	 * Each id is loaded as the resource "<id>.png", for example "3081.png".
	 */
	static final int[] UI_IMAGES = { 3081, 3082, 3084, 3085, 3086, 3087 };

	public static void setPage(int page) {
		ZoneData.currentPage = page;
	}

	public static long currentTime() {
		return SdkBridge.currentTimeMillis();
	}

	public static void preloadResources() {
		Renderer.loadImage(ZoneData.BACKGROUND_IMAGE + ".png");
	}

	public static void preloadUi() {
		for (int id : UI_IMAGES) {
			Renderer.loadImage(id + ".png");
		}
	}

	public static void update() {
		// Must come before anything reads Input, so that this frame sees exactly what arrived
		// since the previous one.
		Input.nextFrame();
		// Runs before the page, so any input it takes with Input.consume is hidden from the page
		// update below.
		MessageBox.update();
		switch (ZoneData.currentPage) {
		case 0:
			SplashScreen.update();
			break;
		case 2:
			ChannelLogin.pollLoginState();
			break;
		case 20:
			HelpView.update();
			break;
		case 38:
			ChannelMenu.update();
			break;
		}
	}

	public static void draw() {
		switch (ZoneData.currentPage) {
		case 0:
			SplashScreen.draw();
			break;
		case 2:
			ChannelLogin.paint();
			break;
		case 20:
			HelpView.paint();
			break;
		case 38:
			ChannelMenu.paint();
			break;
		}
		// Painted last so that it lies over whatever the page drew.
		MessageBox.paint();
	}
}
