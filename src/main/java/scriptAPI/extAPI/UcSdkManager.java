/*
 * Connects the game to GameSdk through static methods. onLoginSession registers listeners and
 * initialises the SDK, requestLogin starts a login, and requestPay and exitSdk pass payment and
 * exit on with their callbacks. The login state is read back from GameSdk's sid. requestSid
 * instead asks the game server for a sid through CoreApi.load and waits for the answer.
 */
package scriptAPI.extAPI;

import android.content.Context;
import android.net.Uri;

import cn.uc.gamesdk.GameSdk;
import main.MainMIDlet;
import scriptAPI.core.CoreApi;
import scriptAPI.core.SdkBridge;
import scriptAPI.server.ServerResponse;
import valneRen.ServerConfig;
import valneRen.game.channel.ChannelLogin;

/**
 * The game's wrapper of the UC game SDK.
 */
public class UcSdkManager {
	static final String SID_LOAD_KEY = "sidload";
	public static boolean sdkReady = false;
	public static int loginCount = 0;
	/** Appended to a game account's name to make its full name on the game server. */
	public static String channelSuffix = "@uc";

	/** Registers the game's listeners, initialises the SDK and, once it is ready, opens its login. */
	public static void onLoginSession(Context context) {
		GameSdk.setLogListener(new UcLogCallback());
		GameSdk.setLogoutListener(new UcLogoutCallback());
		GameSdk.setGameUserLogin(new UcLoginProcessor());
		GameSdk.init(context, new UcInitCallback());
		// If sdkReady is still false when init returns, this call opens no login.
		if (sdkReady) {
			requestLogin();
		}
	}

	/** Opens the SDK login; a login is a UC account's unless the game's processor takes a game account. */
	public static void requestLogin() {
		ChannelLogin.setLoginType(0);
		GameSdk.login(new UcLoginCallback());
	}

	public static int getLoginCount() {
		return loginCount;
	}

	public static void resetLoginCount() {
		loginCount = 0;
	}

	public static String getSid() {
		return GameSdk.getSid();
	}

	public static boolean isLoggedIn() {
		// A sid of length 0 counts as logged out.
		return GameSdk.getSid().length() > 0;
	}

	public static String getUserName() {
		return GameSdk.getUserName();
	}

	/** Asks the game server for a session id for a game account; "" when it gives none in 20 s. */
	public static String requestSid(String fullName) {
		// Uri.encode escapes the name for the query: "a b@uc" is sent as "a%20b%40uc".
		CoreApi.load(SID_LOAD_KEY, ServerConfig.getServerUrl() + "common/user/sid.action?username=" + Uri.encode(fullName),
				null, ServerConfig.getHost());
		long startTime = SdkBridge.currentTimeMillis();
		// Blocks the calling thread and checks every 100 ms. Because CoreApi.load leaves the key
		// unset after a failed fetch, a failed request also ends here only after the 20000 ms
		// limit.
		while (!CoreApi.isLoaded(SID_LOAD_KEY)) {
			if (SdkBridge.currentTimeMillis() - startTime > 20000L) {
				return "";
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				return "";
			}
		}
		ServerResponse response = new ServerResponse(SdkBridge.bytesToString(CoreApi.getLoadedData(SID_LOAD_KEY)));
		// Only state code 0 yields the returned data, as text; any other code gives "".
		return response.getState().getCode() == 0 ? String.valueOf(response.getData()) : "";
	}

	public static void createFloatButton() {
		GameSdk.createFloatButton(MainMIDlet.instance);
	}

	public static void showFloatButton() {
		GameSdk.showFloatButton();
	}

	/** Pays the order built by PayApi.pay: its fields are separated by "`", the price fourth. */
	public static void requestPay(String data) {
		// "p`c`n`6.00`e`d" pays 6.0. The whole string is also passed on unchanged, and a
		// non-numeric price throws NumberFormatException.
		GameSdk.pay(Float.parseFloat(StringUtil.split(data, "`")[3]), data, new UcPayCallback());
	}

	public static void exitSdk() {
		GameSdk.exit(new UcExitCallback());
	}
}
