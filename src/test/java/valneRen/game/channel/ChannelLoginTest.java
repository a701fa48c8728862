/*
 * Tests the login channel on the login page: account and session logins through the test SDK,
 * logout from the float button, the one-time network set-up, ChannelMenu's login state,
 * pollLoginState filling LoginScreen by login type, the exit callback's messages, the success rule
 * for server answers, and the login query. Each test opens page 2 in display mode 0 with connect
 * mode 1, so the network set-up is skipped except where a test sets mode 0 again.
 */
package valneRen.game.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.uc.gamesdk.GameSdk;
import host.GameLauncher;
import host.TestGame;
import scriptAPI.core.CoreApi;
import scriptAPI.extAPI.UcSdkManager;
import valneRen.PageController;
import valneRen.game.DisplayMode;
import valneRen.game.GameUserManager;
import valneRen.game.Layout;
import valneRen.game.LoginScreen;
import valneRen.game.MessageBox;
import valneRen.game.ZoneData;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {

	@Before
	public void openLoginPage() throws Exception {
		TestGame.start();
		PageController.setPage(2);
		GameUserManager.init();
		DisplayMode.setMode((byte) 0);
		TestGame.set(CoreApi.class, "connectMode", 1);
	}

	@After
	public void stop() {
		TestGame.server.stop();
	}

	/** The login page's left button, then the SDK opens its login window. */
	static void tapLogin() {
		// The login page's left button sits at the bottom-left, so a tap 5 pixels above bottomY
		// hits it; the second frame lets the SDK initialise and open its window.
		GameLauncher.tap(10, Layout.bottomY - 5);
		TestGame.frames(2);
	}

	static Object box(String field) throws Exception {
		return TestGame.get(MessageBox.class, field);
	}

	@Test
	public void gameAccountLoginShowsTheServersZones() throws Exception {
		String log = TestGame.log(ChannelLoginTest::tapLogin);
		// The SDK logs its initialisation, and no message box is left open while its window shows.
		assertTrue(log.contains("data == init"));
		assertTrue(UcSdkManager.sdkReady);
		assertEquals(0, box("state"));
		assertTrue(GameSdk.isLoginWindowOpen());

		// A wrong password returns -201, leaves no zones and keeps the SDK window open.
		assertEquals(-201, GameSdk.enterGameAccount("player1", "wrong"));
		assertNull(ZoneData.zones);
		assertTrue(GameSdk.isLoginWindowOpen());

		assertEquals(0, GameSdk.enterGameAccount("player1", "secret"));
		// A game account login uses the account name with a suffix, no session, user id 1 and the
		// two zones of the test server.
		assertEquals("player1@uc", ZoneData.userName);
		assertEquals("", ZoneData.sessionId);
		assertEquals(1, ZoneData.userId);
		assertArrayEquals(new String[] { "1,\u9752\u9f99\u533a", "2,\u767d\u864e\u533a" }, ZoneData.zones);
		assertTrue(GameSdk.isFloatButtonShown());
		assertEquals(0, UcSdkManager.getLoginCount());
	}

	@Test
	public void ucAccountLoginUsesTheSdkSession() throws Exception {
		tapLogin();
		// An SDK account login uses the SDK's session id with an empty user name and a fixed
		// password, and the server gives such users ids of 1000 or more.
		GameSdk.enterUcAccount("ucfan", "pw");
		assertEquals(GameSdk.getSid(), ZoneData.sessionId);
		assertEquals("", ZoneData.userName);
		assertEquals("123456", ZoneData.password);
		assertTrue(ZoneData.userId >= 1000);
		assertEquals(2, ZoneData.zones.length);
	}

	@Test
	public void floatButtonLogoutReturnsToTheLoginPageAndOpensTheSdkLogin() throws Exception {
		tapLogin();
		GameSdk.enterGameAccount("player1", "secret");
		// Logout from the options page (38) goes back to page 2, drops the zones, shows a waiting
		// box (state 1) and opens the SDK login again, where a new login still works.
		PageController.setPage(38);
		GameSdk.pressFloatLogout();
		assertEquals(2, ZoneData.currentPage);
		assertNull(ZoneData.zones);
		assertEquals("\u53d6\u6d88\u767b\u5f55\u4e2d...\u8bf7\u7a0d\u5019", box("text"));
		assertEquals(1, box("state"));
		assertTrue(GameSdk.isLoginWindowOpen());
		GameSdk.enterUcAccount("ucfan", "pw");
		assertEquals(GameSdk.getSid(), ZoneData.sessionId);
	}

	@Test
	public void networkSetUpRunsOnceThenStartsTheLogin() throws Exception {
		// With connect mode 0 the first tap starts the set-up (stage 2); the next frame shows the
		// result message, and the SDK window opens only after the message is tapped away, leaving
		// stage 1.
		TestGame.set(CoreApi.class, "connectMode", 0);
		GameLauncher.tap(10, Layout.bottomY - 5);
		TestGame.frames(1);
		assertEquals(2, ChannelLogin.stage);
		TestGame.frames(1);
		assertEquals("\u914d\u7f6e\u6210\u529f\uff0c\u8fde\u63a5\u65b9\u5f0f\uff1a\u76f4\u8fde\uff01", box("text"));
		assertTrue(CoreApi.getConnectMode() != 0);
		assertFalse(GameSdk.isLoginWindowOpen());
		GameLauncher.tap(160, 200);
		TestGame.frames(2);
		assertTrue(GameSdk.isLoginWindowOpen());
		assertEquals(1, ChannelLogin.stage);
	}

	@Test
	public void loginStateUsesTheSignedInSdkAccount() throws Exception {
		tapLogin();
		GameSdk.enterUcAccount("ucfan", "pw");
		// Zones are cleared so that the login state is seen to fetch them again with the SDK
		// account's name and session.
		ZoneData.zones = null;
		ChannelMenu.setState(ChannelMenu.STATE_LOGIN);
		assertEquals("ucfan", ZoneData.userName);
		assertEquals(GameSdk.getSid(), ZoneData.sessionId);
		assertEquals(2, ZoneData.zones.length);

		// With connect mode 0 the login state opens the options page (38) with return page 0
		// instead of logging in.
		TestGame.set(CoreApi.class, "connectMode", 0);
		ChannelMenu.setState(ChannelMenu.STATE_LOGIN);
		assertEquals(38, ZoneData.currentPage);
		assertEquals(0, ZoneData.returnPage);
	}

	@Test
	public void loginStateWithoutSdkAccountOpensTheSdkLogin() throws Exception {
		tapLogin();
		ChannelMenu.setState(ChannelMenu.STATE_LOGIN);
		assertTrue(GameSdk.isLoginWindowOpen());
		// Without an SDK account the login state opens the SDK window and shows a waiting box
		// without a left button.
		assertEquals("\u8bf7\u7a0d\u5019..\u6b63\u8fdb\u5165\u767b\u5f55\u754c\u9762..", box("text"));
		assertFalse((Boolean) box("leftButton"));
	}

	@Test
	public void pollLoginStateFillsTheLoginScreenByLoginType() throws Exception {
		tapLogin();
		GameSdk.enterUcAccount("ucfan", "pw");
		// In display mode 1 pollLoginState fills LoginScreen and logs in through its state 3;
		// login type 0 takes the SDK session.
		DisplayMode.setMode((byte) 1);
		ChannelLogin.loginOk = true;
		UcSdkManager.loginCount = 1;
		ChannelLogin.pollLoginState();
		assertEquals("UC\u53f7", LoginScreen.accountType);
		assertEquals(GameSdk.getSid(), LoginScreen.sessionId);
		assertEquals(LoginScreen.STATE_LOGIN, LoginScreen.state);
		assertEquals(2, ZoneData.zones.length);

		// Login type 1 uses the account and password given, with no session, and the server gives
		// that account user id 2.
		ChannelLogin.setLoginType(1);
		ChannelLogin.setAccountCredentials("player2@uc", "hunter2");
		ChannelLogin.loginOk = true;
		UcSdkManager.loginCount = 1;
		ChannelLogin.pollLoginState();
		assertEquals("\u5e1d\u738b\u53f7", LoginScreen.accountType);
		assertEquals("", LoginScreen.sessionId);
		assertEquals(2, ZoneData.userId);
	}

	@Test
	public void exitReportsTheSdkStateThroughTheExitCallback() {
		// The exit callback prints a different message before the SDK is ready, after it is ready
		// without a login, and after a login.
		assertTrue(TestGame.log(ChannelLogin::logoutUc).contains("\u6ca1\u6709\u521d\u59cb\u5316"));
		tapLogin();
		assertTrue(TestGame.log(ChannelLogin::logoutUc).contains("\u6ca1\u6709\u767b\u9646"));
		GameSdk.enterUcAccount("ucfan", "pw");
		assertTrue(TestGame.log(ChannelLogin::logoutUc).contains("\u6b63\u5e38\u5173\u95ed"));
	}

	@Test
	public void successIsAnyFirstFieldNotBelowZero() {
		// Success depends only on the first backtick field not being negative: "-0" counts as
		// success, and so does a field that is not a number, such as "ok".
		assertTrue(ChannelLogin.isSuccessResponse("0`1`zones"));
		assertTrue(ChannelLogin.isSuccessResponse("-0`msg"));
		assertTrue(ChannelLogin.isSuccessResponse("ok"));
		assertFalse(ChannelLogin.isSuccessResponse("-3`msg"));
		assertFalse(ChannelLogin.isSuccessResponse("-201"));
	}

	@Test
	public void loginUrlCarriesTheAccountAndClient() {
		// The query carries the account, the fixed channel, source, client type and version, game
		// key and target.
		assertEquals("common/area/list.action?username=u&password=p&channelId=0000290000&source=diwang.sanguo"
				+ "&cType=1&cVersion=1.0.0&gameKey=diwang.sanguo&target=1,91", ChannelLogin.buildLoginUrl("u", "p"));
	}
}
