/*
 * Holds one cached token, initially null, with load, save and clear methods whose bodies are
 * empty.
 */
package scriptAPI.extAPI;

public class SdkCache {
	private static String cachedToken = null;
	
	public static void loadToken(){
	}
	
	public static void saveToken(String token){
	}
	
	public static void clearToken(){
	}
	
}
