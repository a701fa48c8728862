/*
 * Keeps sharing-platform settings in public static fields that have defaults. Each getter either
 * returns one of those fields or a fixed value. showInviteFriends only prints a console line. The
 * other actions have empty bodies, so the fields change only by direct assignment.
 */
package scriptAPI.extAPI;

public class ShareConfig {
	/**
	 * These fields are public and mutable, so the matching getters return whatever was last
	 * assigned to them directly.
	 */
	public static String openId = "";
	public static String accessToken = "";
	public static String payToken = "";
	public static String appType = "3";
	public static String platform = "qzone";
	public static String platformKey = "";
	public static String zoneId = "138";
	
	public static String getOpenId(){
		return openId;
	}
	
	public static void setLimit(int mode){
	}
	
	public static void onLoginResult(String data){
	}
	
	public static String getAccessToken(){
		return accessToken;
	}
	
	public static String getPayToken(){
		return payToken;
	}
	
	public static String getEnvironment(){
		return "dev";
	}
	
	public static String getPlatform(){
		return platform;
	}
	
	public static String getPlatformKey(){
		return platformKey;
	}
	
	public static String getZoneId(){
		return zoneId;
	}
	
	public static void login(){
	}
	
	/**
	 * The friend limit is fixed at 50; it does not depend on setLimit or any field.
	 */
	public static int getFriendLimit(){
		return 50;
	}
	
	public static String getNickName(){
		return "";
	}
	
	public static String getAvatarUrl(){
		return "";
	}
	
	public static String getFriendList(){
		return "";
	}
	
	public static void showInviteFriends(){
		System.out.println("弹出邀请密友页面");
	}
	
	public static void shareToFriends(){
	}
	
	public static int getLoginState(){
		return 1;
	}
	
	public static int getPlatformType(){
		return 1;
	}
	
	public static void logout(){
	}
}
