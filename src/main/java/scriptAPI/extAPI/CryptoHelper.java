/*
 * Two stateless helpers for payment data that use the JDK's providers: an MD5 digest over two byte
 * ranges, and DES encryption of an order string rendered as hex by YeepayCharge.toHex. A missing
 * algorithm or a bad key comes out as IllegalStateException rather than a checked exception.
 */
package scriptAPI.extAPI;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoHelper {

	/** MD5 of the first aLen bytes of a, then the first bLen bytes of b. */
	public byte[] digest(byte[] a, int aLen, byte[] b, int bLen) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// a goes in before b, so the 16-byte result equals MD5 of the two ranges joined
			// together.
			md5.update(a, 0, aLen);
			md5.update(b, 0, bLen);
			return md5.digest();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** "orderNo`chargeValue" encrypted with DES under key, in hex so that it fits a URL. */
	public String encrypt(String orderNo, String chargeValue, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec uses the first 8 bytes of the key's UTF-8 form; a key shorter than 8
			// bytes throws InvalidKeyException. With PKCS5 padding, a 3-byte plaintext such as
			// "A`1" becomes one 8-byte block.
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			return YeepayCharge.toHex(cipher.doFinal((orderNo + "`" + chargeValue).getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
