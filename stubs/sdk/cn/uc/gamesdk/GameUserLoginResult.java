// Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here).
package cn.uc.gamesdk;

/** The game's answer for a game account: 0 signs it in with the session id. */
public class GameUserLoginResult {
	private int loginResult;
	private String sid = "";

	public void setLoginResult(int loginResult) {
		this.loginResult = loginResult;
	}

	public int getLoginResult() {
		return loginResult;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}
}
