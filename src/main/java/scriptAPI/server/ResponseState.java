/*
 * Parses the code and message of a reply's state object, keeping code -1 and msg empty for
 * anything missing or unreadable.
 */
package scriptAPI.server;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 请求回复实体类
 */
public class ResponseState  implements  Serializable{
	/**
	 * Fixed serial id so that serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = -3920983373547594348L;
	private int code;
	private String msg;
	public ResponseState( JSONObject jsonObject){
		code = -1;
		msg = "";
		// Defaults are set before the try, so a null object or a bad "code" still leaves valid
		// values. If "code" fails, "msg" is not read.
		try {
			if(jsonObject.has("code")){
				code = jsonObject.getInt("code");
			}
			if(jsonObject.has("msg")){
				msg = jsonObject.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
	
}
