/*
 * Builds a signed charge URL and opens it through SdkBridge.openUrl. The order number and charge
 * value are read from Recharge. submitCharge calls buildSignedUrl, which joins buildParamString,
 * then an hmac of buildSignSource under hmacKey, rendered by toHex. Both builders call
 * buildCheckUrl, which encrypts the order and value with desKey and overwrites the shared lastUrl.
 * signedUrl is overwritten the same way.
 */
package scriptAPI.extAPI;

import scriptAPI.core.SdkBridge;
import valneRen.ServerConfig;
import valneRen.game.Recharge;

public class YeepayCharge {

	
	/**
	 * Indexed only by channelAt, which expects exactly four entries.
	 */
	public static String[] channelNames = { "", "", "", "" };

	public static String command = "Buy";
	public static String merchantId = "";
	public static String requestId = "";
	public static String amount = "0.01"; // 充值金额
	public static String currency = "";
	public static String productName = "productname";
	public static String productId = "";
	public static String productDesc = "productdesc";
	public static String callbackUrl = "http://localhost:8080/yeepaydemo/yeepayCommon/JAVA/callback.jsp";
	// 支付模式
	public static String payMode = "0";
	// 用户自定义内容
	public static String userData = "userId or other";
	public static String extra = "";
	public static String needResponse = "1";
	public static String bankCode = "";

	public static void reset(){
	}
	public static String hmacKey = "";
	public static String gatewayUrl = "https://www.yeepay.com/app-merchant-proxy/node?";
	public static String lastUrl = "";
	
	public static String desKey = "CHARGE_KEY_PLACEHOLDER";
	
	// 运营商渠道编号对应的渠道名
	static String channelAt(int channel) {
		// 2713, 2714 and 2715 map to entries 0 to 2, and any other number maps to entry 3. For
		// example, 2714 gives channelNames[1], and 9999 gives channelNames[3].
		if (channel == 2713) {
			return channelNames[0];
		} else if (channel == 2714) {
			return channelNames[1];
		} else if (channel == 2715) {
			return channelNames[2];
		} else {
			return channelNames[3];
		}
	}
	static String getChargeValue() {
		return Recharge.chargeValue;
	}
	static String getOrderNo() {
		return Recharge.order;
	}
	private static String charset = "UTF-8";

	/**
	 * HMAC-MD5签名
	 */
	public static String hmacMd5(String value, String key) {
		byte[] keyb;
		byte[] valueb;
		// If encoding with charset throws, the platform default encoding is used instead, so the
		// signature can change with the device.
		try {
			keyb = key.getBytes(charset);
			valueb = value.getBytes(charset);
		} catch (Exception e) {
			keyb = key.getBytes();
			valueb = value.getBytes();
		}
		// MD5的块大小是512位也就是64字节
		// ipad和opad在协议定义中解释，具体可以参考HMAC协议
		final int blockSize = 64;
		final int iIpad = 0x36;
		final int iOpad = 0x5C;
		byte[] opad = new byte[blockSize];
		byte[] ipad = new byte[blockSize];
		// 将key填充到ipad和opad中，然后再跟字节流keyb一起做异或运算
		fillBytes(ipad, keyb.length, blockSize, (byte) iIpad);
		fillBytes(opad, keyb.length, blockSize, (byte) iOpad);
		for (int i = 0; i < keyb.length; i++) {
			ipad[i] = (byte) (keyb[i] ^ iIpad);
			opad[i] = (byte) (keyb[i] ^ iOpad);
		}
		// 执行MD5运算，并返回最终的字节流
		byte[] dg = encryptChain(ipad, opad, valueb);
		// 将字节流数据每个字节使用十六进制表述，并且是小写字母，组成字符串返回
		return toHex(dg);
	}

	/**
	 * Checks happen in order: fromIndex > toIndex throws IllegalArgumentException, then a negative
	 * from or a to past arraySize throws ArrayIndexOutOfBoundsException. For example, with size
	 * 64, (10, 64) passes and (70, 64) throws.
	 */
	private static void checkRange(int arraySize, int fromIndex, int toIndex) {
		if (fromIndex > toIndex) {
			throw new IllegalArgumentException("fromIndex(" + fromIndex + ") > toIndex(" + toIndex + ")");
		}
		if (fromIndex < 0) {
			throw new ArrayIndexOutOfBoundsException(fromIndex);
		}
		if (toIndex > arraySize) {
			throw new ArrayIndexOutOfBoundsException(toIndex);

		}
	}

	/**
	 * Fills the half-open range [fromIndex, toIndex); equal indexes write nothing.
	 */
	public static void fillBytes(byte[] arr, int fromIndex, int toIndex, byte val) {
		checkRange(arr.length, fromIndex, toIndex);
		for (int i = fromIndex; i < toIndex; i++)
			arr[i] = val;
	}

	/**
	 * 将值数组进行链式运算
	 */
	private static byte[] encryptChain(byte[] ipad, byte[] opad, byte[] valueb) {
		// Two passes: ipad with the value gives an intermediate result, then opad with that result
		// gives the final bytes.
		CryptoHelper md5 = new CryptoHelper();
		byte[] temp = md5.digest(ipad, ipad.length, valueb, valueb.length);
		return md5.digest(opad, opad.length, temp, temp.length);
	}

	static public String signedUrl = "";

	public static String buildCheckInfo() {
		return new CryptoHelper().encrypt(getOrderNo(), getChargeValue(), desKey);
	}

	static String buildCheckUrl() {
		// Assigns lastUrl as a side effect; each signed URL calls this twice, once per builder.
		return lastUrl = ServerConfig.getServerUrl() + "asset/charge/yeepay.action?checkInfo=" + buildCheckInfo();
	}

	// 用于签名的拼接
	static String buildSignSource() {
		// Fields are joined with no separator in a fixed order, so reordering or adding a field
		// changes the hmac. The channel index Recharge.ChargeList_Sel must be inside
		// channelPassage.
		return command + merchantId + getOrderNo() + getChargeValue() + currency + productName + productId + productDesc + buildCheckUrl() + payMode + userData
				+ channelAt(Recharge.channelPassage[Recharge.ChargeList_Sel]) + needResponse;
	}

	static String buildParamString() {	
		// Reads the same order, value, check URL and channel as buildSignSource, so both must run
		// against the same Recharge state.
		StringBuffer sbHtml = new StringBuffer();
		sbHtml.append("p0_Cmd=").append(command).append("");
		sbHtml.append(merchantId);
		sbHtml.append("&p2_Order=").append(getOrderNo()).append("");
		sbHtml.append(getChargeValue());
		sbHtml.append("&p4_Cur=").append(currency);
		sbHtml.append("&p5_Pid=").append(productName);
		sbHtml.append("&p6_Pcat=").append(productId);
		sbHtml.append("&p7_Pdesc=").append(productDesc);

		sbHtml.append("&p8_Url=").append(buildCheckUrl()).append("");

		sbHtml.append(payMode).append("");
		sbHtml.append(userData).append("");

		// 运营商渠道
		sbHtml.append(channelAt(Recharge.channelPassage[Recharge.ChargeList_Sel]));
		sbHtml.append("&pr_NeedResponse=").append(needResponse);
		return sbHtml.toString();
	}
	
	static String buildSignedUrl(){
		// gatewayUrl already ends with '?', so the query is appended directly, and the hmac is
		// always the last parameter.
		return signedUrl = gatewayUrl + buildParamString() +"&hmac="+ hmacMd5(buildSignSource(), hmacKey);
	}
	
	static public void submitCharge() {
		SdkBridge.openUrl(buildSignedUrl());
	}
	
	public static String hmacMd5All(String[] values, String key) {
		// A null or empty array returns null rather than signing an empty string.
		if (values == null || values.length == 0) {
			return null;
		}
		StringBuffer value = new StringBuffer();
		// Values are joined with no separator, so {"ab","c"} and {"a","bc"} sign the same.
		for (int i = 0; i < values.length; i++) {
			value.append(values[i]);
		}
		return hmacMd5(value.toString(), key);
	}

	static char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String toHex(byte[] data) {
		if (data == null) {
			return null;
		}
		char[] out = new char[data.length * 2];
		// Each byte gives two lowercase hex chars, high nibble first. The masks keep negative
		// bytes correct: -1 (0xFF) gives "ff" and 0x3C gives "3c".
		for (int i = 0, index = 0; i < data.length; i++) {
			// 取得该字节的高4位
			out[index++] = hexDigits[(data[i] & 0xF0) >>> 4];

			// 取得该字节的低4位
			out[index++] = hexDigits[data[i] & 0x0F];

		}
		return new String(out);
	}

}
