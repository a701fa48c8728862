/*
 * Loads each saved setting from record 1 of its own store into static fields, with defaults when
 * nothing was saved. The load methods must run before the getters, which only return what was last
 * loaded.
 */
package valneRen.game;

import scriptAPI.core.CoreApi;

/**
 * What the game keeps on the device, each in a record store of its own (record 1).
 */
public class UserSettings {
	static byte[] records, account, servers, options;
	static int startMode = 0;
	static boolean newPlayer = false;
	static String playerName = "";

	static byte[] read(String store) {
		// A missing store or a store without record 1 both give null, which each loader turns into
		// its default.
		if (CoreApi.storeExists(store) && CoreApi.hasRecord(store, 1)) {
			return CoreApi.getRecord(store, 1);
		}
		return null;
	}

	public static void loadRecords() {
		records = read("records");
	}

	public static void loadAccount() {
		account = read("account");
	}

	public static void loadServers() {
		servers = read("servers");
	}

	public static void loadOptions() {
		options = read("options");
	}

	/** The start mode: 0 the zone page, 1 the fief page. */
	public static void loadSettings() {
		byte[] settings = read("settings");
		// The first byte of the record is the mode; with no record the zone page (0) is used.
		startMode = settings == null ? 0 : settings[0];
	}

	/** Whether the player still has to create a role. */
	public static void loadExtras() {
		byte[] extras = read("extras");
		newPlayer = extras != null && extras[0] != 0;
	}

	public static int getStartMode() {
		return startMode;
	}

	public static boolean isNewPlayer() {
		return newPlayer;
	}

	/** Sets the player's name, cut to at most maxLength characters. */
	public static void setPlayerName(String name, short maxLength) {
		// For example "ABCDEFGH" with maxLength 5 becomes "ABCDE"; a name no longer than the limit
		// is kept as it is.
		playerName = name.length() > maxLength ? name.substring(0, maxLength) : name;
	}
}
