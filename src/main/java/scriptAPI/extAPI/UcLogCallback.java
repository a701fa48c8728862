/*
 * Receives SDK log callbacks and forwards the code and data text to SdkBridge.log.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import scriptAPI.core.SdkBridge;

final class UcLogCallback implements UCCallbackListener {

	@Override
	public void callback(int code, Object data) {
		onLogResult(code,(String)data);
	}
	
	public void onLogResult(int code, String data) {
		SdkBridge.log(""+code+"  " + "data == " + data);

	}

}
