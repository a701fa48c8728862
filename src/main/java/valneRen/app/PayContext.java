/*
 * Builds GameParams for a payment from the signed-in user's ZoneData values, the fixed GAME_ID and
 * the channel id as a number.
 */
package valneRen.app;

import scriptAPI.core.SdkBridge;
import scriptAPI.server.GameParams;
import valneRen.ServerConfig;
import valneRen.game.ZoneData;

public class PayContext {
	public static final int GAME_ID = 1;

	/** The game parameters of the signed-in user, on the zone the server gave first. */
	public static GameParams getParam() {
		// parseInt drops leading zeros: "0000290000" becomes 290000.
		return new GameParams(ZoneData.userId, GAME_ID, SdkBridge.parseInt(ServerConfig.getChannelId()),
				ZoneData.serverId);
	}
}
