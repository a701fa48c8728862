/*
 * Handles the SDK login result. Only code 0 marks the channel login as done, sets the login count
 * to 1, polls the login state and sets up the float button.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import valneRen.game.channel.ChannelLogin;

final class UcLoginCallback implements UCCallbackListener {

	@Override
	public void callback(int code, Object data) {
		onLoginResult(code, (String) data);

	}
	
	public void onLoginResult(int code, String msg) {
        if (code == 0) {
        	
        	
			ChannelLogin.loginOk = true;
			UcSdkManager.loginCount = 1;
			ChannelLogin.pollLoginState();

			// The float button is created before it is shown; showing it first would have nothing
			// to display.
			UcSdkManager.createFloatButton();
			UcSdkManager.showFloatButton();
        }
    };

}
