package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import valneRen.PageController;
import valneRen.game.GameUserManager;
import valneRen.game.LoadingDialog;

final class UcLogoutCallback implements UCCallbackListener {

	@Override
	public void callback(int code, Object data) {
		onLogoutResult(code, (String) data);
	}
	/**
	 * 注销回调
	 */
	public void onLogoutResult(int code, String msg) {

		LoadingDialog.setText("取消登录中...请稍候");
		LoadingDialog.setTimeout(80000);

		PageController.setState(2);
		GameUserManager.resetLogin();

		UcSdkManager.login2();

	};

}
