/*
 * Prepares each test: start resets static state in the game, login channel, SDK and core classes,
 * since static fields outlive a single test in one JVM, then starts a local game server and builds
 * the activity through Robolectric. frames advances the main looper's clock, log captures what the
 * game prints, and get and set reach static fields that tests cannot see directly.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.robolectric.Robolectric;

import cn.uc.gamesdk.GameSdk;
import main.MainMIDlet;
import scriptAPI.core.CoreApi;
import scriptAPI.extAPI.UcSdkManager;
import valneRen.ServerConfig;
import valneRen.game.MessageBox;
import valneRen.game.ZoneData;
import valneRen.game.channel.ChannelLogin;

/** Starts the game as the launcher does, with the state that tests share reset first. */
public class TestGame {
	public static GameServer server;

	/**
	 * Resets must come before the activity is built so that startup sees a fresh state rather than
	 * one left by an earlier test.
	 */
	public static MainMIDlet start() throws Exception {
		set(ChannelLogin.class, "stage", 0);
		set(ChannelLogin.class, "configDone", false);
		set(CoreApi.class, "connectMode", 0);
		ChannelLogin.loginOk = false;
		ChannelLogin.loginType = 0;
		UcSdkManager.sdkReady = false;
		UcSdkManager.loginCount = 0;
		GameSdk.reset();
		MessageBox.init();
		ZoneData.zones = null;
		ZoneData.setSessionId("");
		server = new GameServer();
		MainMIDlet activity = Robolectric.buildActivity(MainMIDlet.class).setup().get();
		// The server address is set after setup, so requests during startup itself do not go to
		// this test server.
		ServerConfig.setServerAddress(server.address());
		return activity;
	}

	/** Runs n frames at once, without waiting for the clock. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each frame moves the looper's virtual clock by 40 ms, so n frames stand for n × 40
			// ms of game time, with no real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		}
	}

	/** What the game logs while the action runs. */
	public static String log(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Auto-flushing keeps every printed line in the buffer by the time the action returns.
		System.setOut(new PrintStream(log, true));
		try {
			action.run();
		} finally {
			// System.out is restored even when the action throws, so later tests still print to
			// the console.
			System.setOut(out);
		}
		return log.toString();
	}

	public static Object get(Class<?> owner, String field) throws Exception {
		java.lang.reflect.Field f = owner.getDeclaredField(field);
		f.setAccessible(true);
		// Static fields only: the null receiver fails for instance fields; setAccessible lets
		// private fields be read and written.
		return f.get(null);
	}

	public static void set(Class<?> owner, String field, Object value) throws Exception {
		java.lang.reflect.Field f = owner.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
