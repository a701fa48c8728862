/*
 * Two static methods, reportEvent and resetState, with empty bodies.
 */
package scriptAPI.extAPI;

public class SdkPlaceholder {
	public static void reportEvent(String event) {}
	public static void resetState() {}
}
