/*
 * Holds fixed payment settings and status codes for a payment helper, and builds two server
 * endpoints from ServerConfig.getServerUrl(). The public entry points are initPay, pay and
 * checkPayResult. Results are meant to be read through the shared static payStatus and
 * statusMessage fields.
 */
package scriptAPI.extAPI;

import valneRen.ServerConfig;

public class AlipayHelper {
	private static final String partnerId = "";
	private static final String sellerId = "";
	private static final String privateKey = "";
	private static final String publicKey = "";
	private static final String returnUrl = "";
	private static final String pluginApkName = "alipay_plugin223_0309.apk";
	/**
	 * Both URLs are built once, when the class loads, so later changes to the server URL do not
	 * reach them.
	 */
	private static final String taobaoUserInfoUrl = ServerConfig.getServerUrl() + "system/user/get-taobao-userinfo.action";
	private static final String taobaoChargeUrl = ServerConfig.getServerUrl() + "asset/charge/taobao.action";
	private static final String orderSign = "";
	private static final String orderInfo = "";
	private static String cachedData = "";

	/**
	 * Starts at -1, which matches none of the three status codes below, so "no result yet" can be
	 * told apart from success, processing or failure.
	 */
	public static int payStatus = -1;
	public static int statusSuccess = 0;
	public static int statusProcessing = 1;
	public static int statusFailed = 2;
	public static String statusMessage = "";

	public static void initPay() {
	}

	/**
	 * Returns the signature-type fragment with the value in literal double quotes.
	 */
	private String getSignTypeParam() {
		return "sign_type=\"RSA\"";
	}

	private String signParams(String content, String type) {
		return "";
	}

	private String buildPayParams(String key, String value) {
		return "";
	}

	private void notifyServer(String url, String data) {
	}

	public static void pay(final String key, String value) {
	}

	public static void checkPayResult() {
	}

	private static boolean isInstalled() {
		return false;
	}

	private void cleanup() {
	}
}
