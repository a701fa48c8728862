/*
 * An immutable-except-server-id holder for user, game, channel and server ids that serializes them
 * to JSON. toJson returns the JSONObject, and toString returns its text with the same four
 * entries.
 */
package scriptAPI.server;

import org.json.JSONObject;

/**
 * 游戏参数
 *
 */
public class GameParams {

	private static final String TAG = "GameParaModel";

	private int userId;
	
	private int gameId;
	
	// 渠道Id
	private int channelId;
	
	// 服务器Id
	private int serverId;
	
	/**
	 * Only serverId has a setter, so the other three ids are fixed after construction.
	 */
	public GameParams(int userId, int gameId, int channelId, int serverId) {
		super();
		this.userId = userId;
		this.gameId = gameId;
		this.channelId = channelId;
		this.serverId = serverId;
	}

	public int getUserId() {
		return userId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public int getGameId() {
		return gameId;
	}

	public int getChannelId() {
		return channelId;
	}

	
	public int getServerId() {
		return serverId;
	}
	/**
	 * If a put throws, the trace is printed and the object is returned with only the entries added
	 * before the failure.
	 */
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", userId);
			jsonObject.put("gameId", gameId);
			jsonObject.put("channelId", channelId);
			jsonObject.put("serverId", serverId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	@Override
	public String toString(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", userId);
			jsonObject.put("gameId", gameId);
			jsonObject.put("channelId", channelId);
			jsonObject.put("serverId", serverId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
		
	}
	
}
