/*
 * Static entry points for an SDK, all with empty bodies, plus fixed answers: two key-name strings,
 * and a login status and SDK version that both return 1.
 */
package scriptAPI.extAPI;

public class AppFameHelper {

	public static void initSdk() {
	}

	public static void showUserCenter() {
	}

	public static void showPayCenter() {
	}

	public static void exitSdk() {
	}

	public static String getUserIdKey() {
		return "appFameUserid";
	}

	public static String getUserTokenKey() {
		return "appFameUserToken";
	}

	public static int getLoginStatus() {
		return 1;
	}
	
	public static int getSdkVersion(){
		return 1;
	}
}
