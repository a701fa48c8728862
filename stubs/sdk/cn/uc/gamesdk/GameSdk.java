// Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): no
// window is shown; the run fills the login window in place of a person through the "window"
// methods below, and payments answer unpaid unless a test's own call sets them paid.
package cn.uc.gamesdk;

import android.content.Context;

import java.util.UUID;

import cn.uc.gamesdk.info.OrderInfo;

public final class GameSdk {
	public static final int NOT_INITIALISED = -10;
	public static final int NOT_LOGGED_IN = -11;
	public static final int PAY_UNPAID = -500;

	private static UCCallbackListener logListener, logoutListener, loginListener;
	private static IGameUserLogin gameUserLogin;
	private static boolean initialised, loginWindowOpen, floatButtonShown, paid;
	private static String sid = "", userName = "";
	private static int orders;

	/** Back to an SDK that was never initialised, for tests. */
	public static void reset() {
		logListener = logoutListener = loginListener = null;
		gameUserLogin = null;
		initialised = loginWindowOpen = floatButtonShown = paid = false;
		sid = userName = "";
		orders = 0;
	}

	public static void setLogListener(UCCallbackListener listener) {
		logListener = listener;
	}

	public static void setLogoutListener(UCCallbackListener listener) {
		logoutListener = listener;
	}

	public static void setGameUserLogin(IGameUserLogin login) {
		gameUserLogin = login;
	}

	public static void init(Context context, UCCallbackListener listener) {
		initialised = true;
		log(0, "init");
		listener.callback(0, "init ok");
	}

	/** Opens the login window; the listener hears of the sign-in. */
	public static void login(UCCallbackListener listener) {
		if (!initialised) {
			listener.callback(NOT_INITIALISED, "not initialised");
			return;
		}
		loginListener = listener;
		loginWindowOpen = true;
		log(0, "login window open");
	}

	public static boolean isLoginWindowOpen() {
		return loginWindowOpen;
	}

	public static String getSid() {
		return sid;
	}

	public static String getUserName() {
		return userName;
	}

	public static void createFloatButton(Context context) {
		log(0, "float button created");
	}

	public static void showFloatButton() {
		floatButtonShown = sid.length() > 0;
	}

	public static boolean isFloatButtonShown() {
		return floatButtonShown;
	}

	/** Charges amount for the order described by customInfo. */
	public static void pay(float amount, String customInfo, UCCallbackListener listener) {
		log(0, "pay " + amount + " " + customInfo);
		if (paid) {
			listener.callback(0, new OrderInfo("UC" + (++orders), amount));
		} else {
			listener.callback(PAY_UNPAID, null);
		}
	}

	/** Only a test's own call sets payments paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void exit(UCCallbackListener listener) {
		int code = !initialised ? NOT_INITIALISED : sid.length() == 0 ? NOT_LOGGED_IN : 0;
		log(code, "exit");
		listener.callback(code, "exit");
	}

	// The login window and the float button, worked by the run in place of a person.

	/** A UC account typed into the login window: it is signed in and given a session id. */
	public static void enterUcAccount(String name, String password) {
		if (loginWindowOpen) {
			signIn(name, UUID.randomUUID().toString());
		}
	}

	/** A game account typed into the login window: the game checks it; returns its result code. */
	public static int enterGameAccount(String name, String password) {
		if (!loginWindowOpen) {
			return NOT_INITIALISED;
		}
		GameUserLoginResult result = gameUserLogin.process(name, password);
		log(result.getLoginResult(), "game account " + name);
		if (result.getLoginResult() == 0) {
			signIn(name, result.getSid());
		}
		return result.getLoginResult();
	}

	/** The float button's logout. */
	public static void pressFloatLogout() {
		if (floatButtonShown) {
			sid = "";
			userName = "";
			floatButtonShown = false;
			log(0, "logout");
			logoutListener.callback(0, "logout");
		}
	}

	private static void signIn(String name, String sessionId) {
		sid = sessionId;
		userName = name;
		loginWindowOpen = false;
		log(0, "login " + name);
		loginListener.callback(0, "login ok");
	}

	private static void log(int code, String text) {
		if (logListener != null) {
			logListener.callback(code, text);
		}
	}
}
