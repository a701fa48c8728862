/*
 * Holds the zone page's account and login result in static fields shared with LoginScreen, the
 * channel code and the tests. login sends the account through ChannelLogin, reads the
 * backtick-separated answer that ChannelLogin loaded, and on success fills userId, zones and
 * serverId and hides the message box; paint then lists the zones, or a login prompt while zones is
 * null. init must run before paint so the drawing area is set, and onStart clears any zones left
 * from an earlier visit.
 */
package valneRen.game;

import java.util.Arrays;

import scriptAPI.core.CoreApi;
import scriptAPI.core.Renderer;
import scriptAPI.core.SdkBridge;
import scriptAPI.extAPI.StringUtil;
import valneRen.PageController;
import valneRen.game.channel.ChannelLogin;

/**
 * The zone page of display mode 0: the account that logs in to the game server, and the zones
 * (servers) that the server returns for it.
 */
public class ZoneData {
	public static final int BACKGROUND_IMAGE = 1628;
	public static int currentPage = 0;
	public static int returnPage = 0;
	public static String userName = "";
	public static String password = "";
	public static String sessionId = "";
	public static boolean savePassword = false;
	public static int userId = 0;
	public static int serverId = 0;
	/** Each zone as "id,name"; null until a login succeeds. */
	public static String[] zones = null;
	public static int areaX, areaY, areaWidth, areaHeight;
	public static String helpData = "\u6e38\u620f\u5e2e\u52a9\n\n\u767b\u5f55\u540e\u9009\u62e9\u670d\u52a1\u5668\u8fdb\u5165\u6e38\u620f\u3002";

	public static void setUserName(String name) {
		userName = name;
	}

	public static void setPassword(String newPassword) {
		password = newPassword;
	}

	public static void setSessionId(String session) {
		sessionId = session;
	}

	public static void setSavePassword(boolean save) {
		savePassword = save;
	}

	public static void setReturnPage(int page) {
		returnPage = page;
	}

	public static void enterPage(int page) {
		PageController.setPage(page);
	}

	/** The page's area: the whole screen above the bottom edge. */
	public static void init() {
		areaX = 0;
		areaY = 0;
		areaWidth = SdkBridge.getScreenWidth();
		areaHeight = Layout.bottomY;
	}

	/** The page starts with no zones shown. */
	public static void onStart() {
		zones = null;
	}

	public static void preload() {
		Renderer.loadImage(BACKGROUND_IMAGE + ".png");
	}

	/**
	 * Logs in to the game server with this account (and its session when there is one) and keeps
	 * the zones of the answer "0`userId`id,name`id,name...". A refusal shows the server's message.
	 */
	public static void login() {
		String query = ChannelLogin.buildLoginUrl(userName, password);
		// The session goes into the query only when there is one, so an account login without a
		// session sends user name and password alone.
		if (sessionId != null && sessionId.length() > 0) {
			query = query + "&session=" + sessionId;
		}
		// Cleared before the request so a refused login leaves no zones from an earlier account on
		// the page.
		zones = null;
		boolean ok = ChannelLogin.checkPassport(query);
		// The answer is read from the data ChannelLogin loaded under PASSPORT_CHECK_KEY, whether
		// or not the check passed, so that a refusal can show its message.
		String[] answer = StringUtil.split(SdkBridge.bytesToString(CoreApi.getLoadedData(ChannelLogin.PASSPORT_CHECK_KEY)), "`");
		if (ok) {
			userId = SdkBridge.parseInt(answer[1]);
			// For "0`1`1,A`2,B", userId is 1, zones is {"1,A", "2,B"} and serverId is 1, the id of
			// the first zone.
			zones = Arrays.copyOfRange(answer, 2, answer.length);
			serverId = SdkBridge.parseInt(StringUtil.split(zones[0], ",")[0]);
			MessageBox.setShowing(false);
		} else {
			// A refusal shows the second field of the answer as the message, or a fixed text when
			// the answer has only one field.
			MessageBox.showMessage(answer.length > 1 ? answer[1] : "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
		}
	}

	public static void autoLogin() {
		login();
	}

	public static void drawBackground(int imageId) {
		Renderer.setColor(Layout.colors[0]);
		Renderer.fillRect(0, 0, SdkBridge.getScreenWidth(), SdkBridge.getScreenHeight());
		Renderer.drawImage(imageId + ".png", 0, 0, 0, 0);
	}

	/** The background, then the zones, or a prompt to log in. */
	public static void paint() {
		drawBackground(BACKGROUND_IMAGE);
		Renderer.setColor(Layout.colors[3]);
		// Text is centred in the page area, starting 40 pixels below its top.
		int x = areaX + areaWidth / 2;
		int y = areaY + 40;
		if (zones == null) {
			Renderer.drawString("\u8bf7\u767b\u5f55", x, y, Renderer.HCENTER);
			return;
		}
		// The heading shows the user name, or a fixed label when the account has none, such as a
		// session login.
		Renderer.drawString(userName.length() > 0 ? userName : "UC\u7528\u6237", x, y, Renderer.HCENTER);
		for (String zone : zones) {
			// Each zone sits one font height plus 8 pixels below the previous one: with a font
			// height of 16 the first is at 64 and the second at 88.
			y += Renderer.getFontHeight() + 8;
			// Only the name part after the comma of each "id,name" entry is drawn.
			Renderer.drawString(StringUtil.split(zone, ",")[1], x, y, Renderer.HCENTER);
		}
	}

	public static void openSettings() {
		// The page is switched first and the help view shown after, both on page 20.
		enterPage(20);
		HelpView.show("\u6e38\u620f\u8bbe\u7f6e");
	}

	public static void openManagement() {
		enterPage(20);
		HelpView.show("\u6e38\u620f\u7ba1\u7406");
	}
}
