/*
 * Static init, event, context and request methods with empty bodies; the private encodeParam
 * returns an empty string for any key and value.
 */
package scriptAPI.extAPI;

import android.content.Context;

public class SdkInitializer {
	public static void initSdk(){}
	public static void reportEvent(String type,String name, String data){}
	public static void attachContext(Context pContext){}
	public static void sendRequest(String url,String params,String cdata){}
	private static String encodeParam(String key, String value) {
		return "";
	}
}
