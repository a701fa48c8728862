/*
 * Static SDK calls with empty bodies, plus getters that return fixed values: empty user name and
 * id, a constant secret string, and 1 for both SDK type and orientation.
 */
package scriptAPI.extAPI;

public class SdkStub {
	public static void init(){}
	public static void pay(String orderInfo){ }
	public static void login(String requestId){ }
	public static void logout(){ }
	public static void release(){ }
	public static String getUserName(){ return "";}
	public static String getUserId(){ return "";}
	public static String getAppSecret(){ return "123456";}
	public static int getSdkType(){ return 1; }
	public static int getOrientation(){ return 1; }
	public static void exit(){ }
	
}
