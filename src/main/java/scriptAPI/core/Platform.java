/*
 * Holds the chosen platform type as plain static state and turns a class-path resource into text
 * by reading its bytes through ResourceStore and decoding them as UTF-8 with SdkBridge.
 */
package scriptAPI.core;

/**
 * The platform type chosen at start-up, and text resources of the platform.
 */
public class Platform {
	static int type = 0;

	public static void setType(int newType) {
		type = newType;
	}

	public static int getType() {
		return type;
	}

	/** The text of a class-path resource, or null when it is missing. */
	public static String readText(String path) {
		byte[] data = ResourceStore.read(path);
		return data == null ? null : SdkBridge.bytesToString(data);
	}
}
