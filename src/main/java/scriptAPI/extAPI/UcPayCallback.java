/*
 * Receives the SDK pay result; only code 0 with non-null OrderInfo prints the order id and amount.
 */
package scriptAPI.extAPI;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

final class UcPayCallback implements UCCallbackListener  {

	@Override
	public void callback(int code, Object data) {
		onPayResult(code,(OrderInfo)data);
	}

	public void onPayResult(int code, OrderInfo data) {
		if(code == 0 &&data!=null){
			System.out.println("");
			System.out.println(data.getOrderId());
			System.out.println(data.getOrderAmount());
		}
	}
}
