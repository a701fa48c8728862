/*
 * Receives the SDK's exit result and logs a message for codes -10, -11 and 0; any other code does
 * nothing.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;

import scriptAPI.core.SdkBridge;

final class UcExitCallback implements UCCallbackListener  {


	@Override
	public void callback(int code, Object data) {
		// The cast requires the SDK to pass a String or null; any other type throws
		// ClassCastException.
		onExitResult(code,(String)data);
		
	}

	public void onExitResult(int code, String msg) {
		if(code == -10){
			//没有初始化  需要进行初始化操作
			SdkBridge.log("没有初始化，需要进行初始化操作 ");    
		}else if(code == -11){
			//没有登陆   需要先登陆
			SdkBridge.log("没有登陆，需要先登陆 ");
		}else if(code == 0){
			//用户管理界面正常关闭，返回游戏的界面逻辑
			SdkBridge.log("用户管理界面正常关闭，返回游戏的界面逻辑 ");
		}
	}
}
