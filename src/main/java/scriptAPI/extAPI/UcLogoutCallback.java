/*
 * Handles an SDK logout. Whatever the code or message, it shows a waiting text, returns to the
 * home page, resets the game login and asks the SDK for a new login.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import valneRen.PageController;
import valneRen.game.GameUserManager;
import valneRen.game.MessageBox;

final class UcLogoutCallback implements UCCallbackListener {

	@Override
	public void callback(int code, Object data) {
		onLogoutResult(code, (String) data);
	}
	/**
	 * 注销回调
	 */
	public void onLogoutResult(int code, String msg) {

		// The timeout is passed as 80000 in whatever unit MessageBox.setTimeout uses.
		MessageBox.setText("取消登录中...请稍候");
		MessageBox.setTimeout(80000);

		PageController.setPage(PageController.homePage);
		GameUserManager.resetLogin();

		// Runs last, after the page and login state are reset, so the new login starts from a
		// clean state.
		UcSdkManager.requestLogin();

	};

}
