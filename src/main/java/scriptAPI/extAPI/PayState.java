/*
 * Keeps the chosen pay channel and a one-byte pay state, plus public static numbers read
 * elsewhere. Choosing a channel marks the state ready and returns to the home page.
 */
package scriptAPI.extAPI;

import valneRen.PageController;

public class PayState {

	public static void initPay() {
	}

	
	
	
	private static int buildId = 100810132;
	public static int baseWidth =939;
	public static int baseHeight= 160;
	public static int baseDensity= 160;
	
	public static int port=5100;

	public static final byte STATE_READY = 1;


	/**
	 * Starts at 0, which is not STATE_READY, until selectChannel runs.
	 */
	public static byte payState = 0;
	public static String payChannel;
	/**
	 * Order matters: the channel and ready state are set before the page switch, so the home page
	 * already sees them.
	 */
	public static void selectChannel(String aChannel) {
		payChannel = aChannel;
		payState = STATE_READY;
		PageController.setPage(PageController.homePage);
	}

	public static void resetPay() {
	}

	public static void checkPayState() {
		if (STATE_READY == payState) {
		}
	}

	

	public static void notifyPayResult(int payCmd, String orderName, int resultCode, int needSaveSms) {
	}

}
