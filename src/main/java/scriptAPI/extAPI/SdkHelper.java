/*
 * Static event, init, argument and option entry points with empty bodies; getErrorMessage returns
 * null for every type.
 */
package scriptAPI.extAPI;

public class SdkHelper {
	public static void sendEvent(String type, String data){}
	public static void init(){}
	public static String getErrorMessage(int type){return null;}
	public static void setArgs(String[] args){}
	public static void setOptions(int type, String[] args){}
}
