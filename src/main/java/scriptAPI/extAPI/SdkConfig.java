/*
 * Keeps SDK user id and token fields, with no-op init, credential, login, logout and exit methods.
 */
package scriptAPI.extAPI;

public class SdkConfig {
	static String sdkUserId;
	static String sdkToken;
	
	public static void initSdk(){
	}
	public static void setCredentials(String username,String pwd){
	}
	public static void showLogin(){
		
	}
	public static void showLogout(){
		
	}
	public static void exit(){
	}
}
