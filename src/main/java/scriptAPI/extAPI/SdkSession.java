/*
 * A public session code, starting at -1, and a token, starting at null, next to no-op init, set,
 * attach and clear methods.
 */
package scriptAPI.extAPI;

import android.app.Activity;

public class SdkSession {
	public static int sessionCode = -1;
	public static String sessionToken = null;
	
	public static void initSession(){
	}
	
	public static void setSession(int session, String token){
	}
	
	public static void attachActivity(Activity activity){
	}
	
	public static void clearSession(){
	}
	
}
