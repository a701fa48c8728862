/*
 * Loads key-value settings once into a static Properties and serves them by name, with a missing
 * key read as "" rather than null. load must run before the getters, or each of them returns "".
 */
package valneRen.game;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import scriptAPI.core.ResourceStore;

/**
 * The build's configuration, read from the class-path resource /config.properties.
 */
public class GameConfig {
	static final Properties config = new Properties();

	public static void load() {
		try {
			config.load(new ByteArrayInputStream(ResourceStore.read("/config.properties")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String get(String key) {
		return config.getProperty(key, "");
	}

	public static String getServerAddress() {
		return get("serverAddress");
	}

	public static String getPlatformCode() {
		return get("platformCode");
	}

	public static String getScreenMode() {
		return get("screenMode");
	}

	public static String getChannel() {
		return get("channel");
	}

	public static String getSubChannel() {
		return get("subChannel");
	}

	public static String getPlatformName() {
		return get("platformName");
	}

	public static String getHomeUrl() {
		return get("homeUrl");
	}

	public static String getPortalUrl() {
		return get("portalUrl");
	}
}
