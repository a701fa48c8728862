/*
 * Performs the account login on behalf of the SDK and returns the result object it expects. The
 * user name gets the channel suffix appended, the passport is checked, and on success a sid is
 * requested and the credentials are stored.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;

import valneRen.game.channel.ChannelLogin;

final class UcLoginProcessor implements IGameUserLogin {
	
	@Override
	public GameUserLoginResult process(String uName, String uPass) {
		GameUserLoginResult result = new GameUserLoginResult();
		// Every later step uses this suffixed name. For example, "bob" with suffix "_x" becomes
		// "bob_x".
		String fullName = uName+UcSdkManager.channelSuffix;

		boolean logRet = ChannelLogin.checkPassport(ChannelLogin.buildLoginUrl(fullName,uPass));
		
		if (logRet) {
			String sid = UcSdkManager.requestSid(fullName);

			// The login type and credentials are stored whenever the passport check passes, even
			// when the sid request then fails.
			ChannelLogin.setLoginType(1);
			ChannelLogin.setAccountCredentials(fullName, uPass);
			// requestSid must not return null here; an empty sid gives result -203 with an empty
			// sid.
			if (sid.length() > 0) {
				result.setLoginResult(0);
				result.setSid(sid);
			} else {
				// 登录请求失败
				result.setLoginResult(-203);
				result.setSid("");
			}
		} else {
			// A failed passport check gives -201, and no sid is set on the result.
			result.setLoginResult(-201);
		}

		return result;
	}
}
