/*
 * Seven public string constants, each a distinct key name. Code that writes and reads the same
 * setting shares one spelling through these, so renaming a value breaks stored data.
 */
package scriptAPI.extAPI;

public class SdkKeys {
	public static final String  START_FROM_HALL_KEY = "KEY_START_FROM_HALL";
	public static final String  RES_BASE_KEY = "KEY_RESBASE";
	public static final String  ACCESS_TYPE_KEY = "KEY_ACCESSTYPE";
	public static final String  FEED_URL_KEY = "KEY_FEEDURL";
	public static final String  GAME_VERSION_KEY = "KEY_GAMEVERSION";
	public static final String  CUR_ACCOUNT_KEY = "KEY_CURACCOUNT";
	public static final String  CUR_PWD_KEY = "KEY_CUR_PWD";
}
