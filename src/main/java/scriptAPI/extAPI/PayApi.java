/*
 * Turns a purchase into one string of backtick-separated fields for UcSdkManager.requestPay, and
 * turns the user's GameParams into JSON order info.
 */
package scriptAPI.extAPI;

import scriptAPI.server.GameParams;

public class PayApi {

	/** Hands the order to the channel SDK as its fields joined by "`". */
	public static void pay(String productId, String payCode, String name, String price, String extraInfo,
			String extraData) {
		// The field order matters: requestPay reads the fourth field as the price, so no field may
		// contain a backtick. A null field becomes the text "null".
		UcSdkManager.requestPay(productId + "`" + payCode + "`" + name + "`" + price + "`" + extraInfo + "`"
				+ extraData);
	}

	/** The order info that goes with a payment: the user's game parameters as JSON. */
	public static String buildOrderInfo(GameParams param) {
		return param.toJson().toString();
	}
}
