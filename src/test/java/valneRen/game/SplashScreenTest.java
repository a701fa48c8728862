/*
 * Tests the splash screen's timing, with its company logo, then its game logo, then the login
 * page, and the exit menu's two bottom corners, one opening the portal page and exiting, the other
 * exiting with nothing opened.
 */
package valneRen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameLauncher;
import host.TestGame;
import main.MainMIDlet;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@After
	public void stop() {
		TestGame.server.stop();
	}

	@Test
	public void splashShowsBothLogosThenTheLoginPage() throws Exception {
		TestGame.start();
		// At 2 s the company logo shows, and by 6 s in all the game logo has taken its place.
		GameLauncher.runFor(2000);
		assertEquals(SplashScreen.STATE_COMPANY_LOGO, SplashScreen.state);
		GameLauncher.runFor(4000);
		assertEquals(SplashScreen.STATE_GAME_LOGO, SplashScreen.state);
		// The move to the login page (page 2) is polled in 200 ms steps for up to 8 s of real
		// time, so a slow load does not fail the test.
		long end = System.currentTimeMillis() + 8000;
		while (ZoneData.currentPage != 2 && System.currentTimeMillis() < end) {
			GameLauncher.runFor(200);
		}
		assertEquals(2, ZoneData.currentPage);
		assertTrue(SplashScreen.ready);
	}

	@Test
	public void exitMenuLeftCornerOpensHomeUrlAndExits() throws Exception {
		MainMIDlet activity = TestGame.start();
		// Booting with 1 opens the exit menu directly instead of the logos.
		SplashScreen.boot(1);
		assertEquals(SplashScreen.STATE_MENU, SplashScreen.state);
		// A tap 10 pixels in from the bottom-left corner chooses the portal option; one frame lets
		// the menu act on it.
		GameLauncher.tap(10, SplashScreen.screenHeight - 10);
		TestGame.frames(1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://game-portal.example/visit.action?ver=1.0.0&cType=1&channel=0000290000&userID="
				+ ZoneData.userId, opened.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitMenuRightCornerExitsWithoutUrl() throws Exception {
		MainMIDlet activity = TestGame.start();
		SplashScreen.boot(1);
		// The bottom-right corner exits without starting any activity.
		GameLauncher.tap(SplashScreen.screenWidth - 10, SplashScreen.screenHeight - 10);
		TestGame.frames(1);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
