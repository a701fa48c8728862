/*
 * Tests the options page (38) that the login page's bottom-right button opens: help, settings and
 * management each open page 20 and return on a tap, about shows a message, exit asks first, and
 * return goes back to the login page.
 */
package valneRen.game.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameLauncher;
import host.TestGame;
import valneRen.PageController;
import valneRen.game.GameUserManager;
import valneRen.game.Layout;
import valneRen.game.MessageBox;
import valneRen.game.SplashScreen;
import valneRen.game.ZoneData;

@RunWith(RobolectricTestRunner.class)
public class ChannelMenuTest {

	@Before
	public void openOptions() throws Exception {
		TestGame.start();
		PageController.setPage(2);
		GameUserManager.init();
		// The bottom-right corner of the login page opens the options page.
		GameLauncher.tap(ZoneData.areaWidth - 10, Layout.bottomY - 5);
		TestGame.frames(1);
	}

	@After
	public void stop() {
		TestGame.server.stop();
	}

	/** Taps option button i, laid out as ChannelMenu.showGameOption places it, and runs a frame. */
	static void tapOption(int i) {
		int height = MessageBox.getButtonHeight(1);
		// Six buttons share the area's height less 60 pixels with seven equal gaps: with
		// areaHeight 300 and button height 17, gap is 138 / 7 = 19, so button 0 starts at y 49 and
		// is tapped at 57.
		int gap = (ZoneData.areaHeight - height * 6 - 60) / 7;
		GameLauncher.tap(ZoneData.areaX + ZoneData.areaWidth / 4 + 5,
				ZoneData.areaY + 30 + gap + (height + gap) * i + height / 2);
		TestGame.frames(1);
	}

	static void tapBox(boolean left) {
		GameLauncher.tap(left ? 10 : ZoneData.areaWidth - 10, Layout.bottomY - 5);
		TestGame.frames(1);
	}

	static Object box(String field) throws Exception {
		return TestGame.get(MessageBox.class, field);
	}

	@Test
	public void helpSettingsAndManagementOpenTheirPagesAndComeBack() throws Exception {
		assertEquals(38, ZoneData.currentPage);
		// Help (2), settings (0) and management (1) all open page 20, and a tap anywhere on it
		// returns to page 38.
		for (int option : new int[] { 2, 0, 1 }) {
			tapOption(option);
			assertEquals(20, ZoneData.currentPage);
			GameLauncher.tap(100, 100);
			TestGame.frames(1);
			assertEquals(38, ZoneData.currentPage);
		}
	}

	@Test
	public void aboutShowsTheAboutMessage() throws Exception {
		tapOption(3);
		assertTrue(((String) box("text")).startsWith("DemoWorks"));
		// The about text is shown as a message, state 2.
		assertEquals(2, box("state"));
	}

	@Test
	public void exitAsksFirstAndNoStays() throws Exception {
		tapOption(4);
		assertEquals("\u786e\u5b9a\u9000\u51fa\u6e38\u620f\u5417\uff1f", box("text"));
		// The right button answers no: the page stays on 38 and no exit is requested. The left
		// button answers yes, going to page 0 with the splash screen in state 2.
		tapBox(false);
		assertEquals(38, ZoneData.currentPage);
		assertFalse(ChannelMenu.exitRequested);
		tapOption(4);
		tapBox(true);
		assertEquals(0, ZoneData.currentPage);
		assertEquals(2, TestGame.get(SplashScreen.class, "state"));
	}

	@Test
	public void returnGoesBackToTheLoginPage() {
		tapOption(5);
		assertEquals(2, ZoneData.currentPage);
	}
}
