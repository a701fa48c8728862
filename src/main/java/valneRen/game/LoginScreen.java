/*
 * Holds the account of the login screen used outside display mode 0 in static fields. setState
 * copies the user name, password and session into ZoneData and runs its login when the state
 * becomes STATE_LOGIN, so the setters must run before that call; accountType and savePassword are
 * not passed on.
 */
package valneRen.game;

/**
 * The login screen of display modes other than 0: the account it logs in with.
 */
public class LoginScreen {
	public static final int STATE_LOGIN = 3;
	public static int state = 0;
	public static String userName = "";
	public static String password = "";
	public static String sessionId = "";
	public static String accountType = "";
	public static boolean savePassword = false;

	public static void setUserName(String name) {
		userName = name;
	}

	public static void setPassword(String newPassword) {
		password = newPassword;
	}

	public static void setSessionId(String session) {
		sessionId = session;
	}

	public static void setAccountType(String type) {
		accountType = type;
	}

	/** State 3 logs in to the game server with this screen's account, as the zone page does. */
	public static void setState(int newState) {
		state = newState;
		if (state == STATE_LOGIN) {
			ZoneData.setUserName(userName);
			ZoneData.setPassword(password);
			ZoneData.setSessionId(sessionId);
			ZoneData.login();
		}
	}
}
