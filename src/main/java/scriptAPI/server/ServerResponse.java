/*
 * Parses a reply JSON string into server time, a ResponseState and the raw "data" value, keeping
 * safe defaults when the text or a field cannot be read.
 */
package scriptAPI.server;

import org.json.JSONObject;

/**
 * 请求服务器的回复实体类
 */
public class ServerResponse {
	private static final String TAG = "SDKServerResponseBody";
	private long serverTime = 0;
	/**
	 * Defaults hold when parsing fails: time 0, state code -1 with an empty msg, and data a plain
	 * Object instead of null.
	 */
	private ResponseState state = new ResponseState(new JSONObject());
	private Object data = new Object();
	public ServerResponse(String responseJsonStr){
		// Invalid JSON prints a trace and leaves jsonObject null, so every field keeps its
		// default.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(responseJsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(jsonObject != null){
			// The fields are read in order and any error stops the rest silently. For example, a
			// "state" that is not an object leaves data at its default even when "data" exists.
			try {
				if(jsonObject.has("")){
					serverTime = jsonObject.getLong("");
				}
				if(jsonObject.has("state")){
					state = new ResponseState(jsonObject.getJSONObject("state"));
				}
				if(jsonObject.has("data")){
					data = jsonObject.get("data");
				}
			} catch (Exception e) {
			}
		}
	}

	public long getServerTime() {
		return serverTime;
	}

	public ResponseState getState() {
		return state;
	}

	public Object getData() {
		return data;
	}
	
}
