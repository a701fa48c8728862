/*
 * Receives the SDK's init result and logs it. Only code 0 hides the message box and sets
 * UcSdkManager.sdkReady; other codes are only printed.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import valneRen.game.MessageBox;

final class UcInitCallback implements UCCallbackListener {


	@Override
	public void callback(int code, Object data) {
		onInitResult(code,(String)data);

	}

	public void onInitResult(int code, String msg) {
		System.out.println("msg=" + msg + "code=" + code);
		// Code -100 prints a blank line; any code other than -100 and 0 falls to default and
		// changes nothing.
		switch (code) {
		case -100:
			System.out.println("");
			break;
		case 0:
			// 初始化成功
			System.out.println("初始化成功。。。");
			MessageBox.setShowing(false);
			UcSdkManager.sdkReady = true;
			break;
		default:
			break;
		}
	}
}
