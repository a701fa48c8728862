/*
 * Tests the payment code against a started game: product payments, the order info built from the
 * signed-in user, the saved time of the last payment check, the signed charge URL and its
 * encrypted check info, pay channel selection and the purchase activity. Each test starts the game
 * with TestGame and stops its server afterwards.
 */
package scriptAPI.extAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.uc.gamesdk.GameSdk;
import host.TestGame;
import main.MainMIDlet;
import valneRen.PageController;
import valneRen.ServerConfig;
import valneRen.game.Recharge;
import valneRen.game.ZoneData;
import valneRen.game.channel.ChannelPayment;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	MainMIDlet activity;

	@Before
	public void startGame() throws Exception {
		activity = TestGame.start();
		// The check time is zeroed so that a check is due at the start of every test.
		ChannelPayment.lastCheckTime = 0L;
	}

	@After
	public void stop() {
		TestGame.server.stop();
	}

	@Test
	public void productPaymentPrintsAnOrderOnlyWhenPaid() {
		// Before the SDK reports the payment as paid, nothing is printed.
		assertEquals("", TestGame.log(() -> ChannelPayment.payProduct(2, "info", "data")));
		GameSdk.setPaid(true);
		String log = TestGame.log(() -> ChannelPayment.payProduct(2, "info", "data"));
		// Product 2 prints an order with the amount 10.0, and product 6 prints 100.0.
		assertTrue(log.contains("UC1\n10.0\n"));
		assertTrue(TestGame.log(() -> ChannelPayment.payProduct(6, "", "")).contains("\n100.0\n"));
	}

	@Test
	public void orderInfoIsTheSignedInUsersParameters() throws Exception {
		ZoneData.userId = 7;
		ZoneData.serverId = 2;
		// The order info is JSON built from ZoneData.userId and serverId together with the fixed
		// game and channel ids.
		JSONObject info = new JSONObject(ChannelPayment.getOrderInfo());
		assertEquals(7, info.getInt(""));
		assertEquals(1, info.getInt("gameId"));
		assertEquals(290000, info.getInt("channelId"));
		assertEquals(2, info.getInt("serverId"));
	}

	@Test
	public void checkTimeOutlivesARestartAndIsDueOnlyAfterSixtySeconds() {
		assertTrue(ChannelPayment.isCheckDue());
		// The saved time has to survive a new activity: after the field is zeroed, isCheckDue
		// reads the saved time back, finds it recent, and restores the field.
		ChannelPayment.saveCheckTime();
		long saved = ChannelPayment.lastCheckTime;
		Robolectric.buildActivity(MainMIDlet.class).setup();
		ChannelPayment.lastCheckTime = 0L;
		assertFalse(ChannelPayment.isCheckDue());
		assertEquals(saved, ChannelPayment.lastCheckTime);

		// A check is due only once more than 60 seconds have passed: 59 s is not due, 61 s is.
		ChannelPayment.lastCheckTime = PageController.currentTime() - 59000L;
		assertFalse(ChannelPayment.isCheckDue());
		ChannelPayment.lastCheckTime = PageController.currentTime() - 61000L;
		assertTrue(ChannelPayment.isCheckDue());
	}

	@Test
	public void hmacMd5MatchesTheKnownValue() {
		// Checks HMAC-MD5 against a fixed expected digest for a fixed key and message.
		assertEquals("750c783e6ab0b503eaa86e310a5db738", YeepayCharge.hmacMd5("what do ya want for nothing?", "Jefe"));
	}

	@Test
	public void chargeOpensTheSignedGatewayUrl() throws Exception {
		Recharge.order = "ORD1";
		Recharge.chargeValue = "30";
		Recharge.ChargeList_Sel = 1;
		YeepayCharge.submitCharge();
		String url = shadowOf(activity).getNextStartedActivity().getDataString();
		// The order in the URL is the order number followed by the charge value, here "ORD1" and
		// "30".
		assertTrue(url.startsWith(YeepayCharge.gatewayUrl + "p0_Cmd=Buy&p2_Order=ORD130&p4_Cur="));
		String checkUrl = ServerConfig.getServerUrl() + "asset/charge/yeepay.action?checkInfo=";
		int at = url.indexOf(checkUrl) + checkUrl.length();
		// The 16 hex characters after the check URL are the encrypted check info, and the next
		// character is the pay mode.
		String checkInfo = url.substring(at, at + 16);
		assertEquals(YeepayCharge.payMode, url.substring(at + 16, at + 17));
		Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
		des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(YeepayCharge.desKey.getBytes(StandardCharsets.UTF_8))));
		// Two hex characters make one byte, so 16 characters give the 8 bytes of one DES block.
		byte[] encrypted = new byte[checkInfo.length() / 2];
		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] = (byte) Integer.parseInt(checkInfo.substring(2 * i, 2 * i + 2), 16);
		}
		// "ORD1`30" is 7 bytes, which PKCS5 padding fills to one 8-byte block, matching the 16 hex
		// characters read above.
		assertEquals("ORD1`30", new String(des.doFinal(encrypted), StandardCharsets.UTF_8));
		// The URL ends with the HMAC of the sign source under hmacKey, recomputed here through the
		// same methods.
		assertTrue(url.endsWith("&pr_NeedResponse=1&hmac="
				+ YeepayCharge.hmacMd5(YeepayCharge.buildSignSource(), YeepayCharge.hmacKey)));
	}

	@Test
	public void selectingAPayChannelShowsTheHomePage() {
		PayState.selectChannel("sms");
		assertEquals("sms", PayState.payChannel);
		// Choosing a channel both readies the payment and returns the page to the home page.
		assertEquals(PayState.STATE_READY, PayState.payState);
		assertEquals(PageController.homePage, ZoneData.currentPage);
	}

	@Test
	public void purchaseStartsTheMolActivityWithItsUrl() {
		PurchaseLauncher.startPurchase("http://pay.example/p?id=1");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MolActivity.class.getName(), started.getComponent().getClassName());
		// The purchase URL is passed to MolActivity as the "purchase_url" extra.
		assertEquals("http://pay.example/p?id=1", started.getStringExtra("purchase_url"));
	}
}
