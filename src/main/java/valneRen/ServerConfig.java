/*
 * Static client settings for server requests: the address set at start-up becomes the base URL and
 * the host, and the client fields are plain values handed out as they are.
 */
package valneRen;

/**
 * Where the game server is, and what this client tells it about itself.
 */
public class ServerConfig {
	static String serverAddress = "";
	public static String clientType = "1";
	public static String clientVersion = "1.0.0";
	public static String channelId = "0000290000";
	public static String clientId = "android";

	/** address is "host" or "host:port". */
	public static void setServerAddress(String address) {
		serverAddress = address;
	}

	public static String getServerUrl() {
		return "http://" + serverAddress + "/";
	}

	public static String getHost() {
		// The address itself, port included; CoreApi.load sends it in the proxy header.
		return serverAddress;
	}

	public static String getClientType() {
		return clientType;
	}

	public static String getClientVersion() {
		return clientVersion;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getClientId() {
		return clientId;
	}
}
