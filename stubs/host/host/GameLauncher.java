// The host's part (Android is not here): starts the game server stand-in, creates the game's
// activity under Robolectric with real graphics, runs its frame loop in real time and performs
// the steps given in -Dsteps, one per ";":
//   wait SECONDS | tap X Y | key left|right|back | shot NAME (target/screens/NAME.png)
//   ucaccount NAME PASSWORD | ucgame NAME PASSWORD (the UC login window) | uclogout (float button)
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.uc.gamesdk.GameSdk;
import main.MainMIDlet;
import valneRen.ServerConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
	static final String EXAMPLE = "wait 2; shot 1-company-logo; wait 5; shot 2-game-logo; wait 4; shot 3-login-page";

	/** Runs the game's frames for the given time, in real time. */
	public static void runFor(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			Thread.sleep(40);
		}
	}

	/** A tap released at (x, y) of the game screen. */
	public static void tap(int x, int y) {
		View screen = MainMIDlet.instance.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void shot(String name) throws Exception {
		View screen = MainMIDlet.instance.findViewById(android.R.id.content);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("[launcher] screenshot " + file);
	}

	@Test
	public void run() throws Exception {
		GameServer server = new GameServer();
		Robolectric.buildActivity(MainMIDlet.class).setup();
		ServerConfig.setServerAddress(server.address());
		for (String step : System.getProperty("steps", EXAMPLE).split(";")) {
			String[] word = step.trim().split("\\s+");
			System.out.println("[launcher] " + step.trim());
			if (word[0].equals("wait")) {
				runFor((long) (Double.parseDouble(word[1]) * 1000));
			} else if (word[0].equals("tap")) {
				tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
			} else if (word[0].equals("key")) {
				int code = word[1].equals("left") ? KeyEvent.KEYCODE_SOFT_LEFT
						: word[1].equals("right") ? KeyEvent.KEYCODE_SOFT_RIGHT : KeyEvent.KEYCODE_BACK;
				MainMIDlet.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			} else if (word[0].equals("shot")) {
				shot(word[1]);
			} else if (word[0].equals("ucaccount")) {
				GameSdk.enterUcAccount(word[1], word[2]);
			} else if (word[0].equals("ucgame")) {
				System.out.println("[launcher] login window answered " + GameSdk.enterGameAccount(word[1], word[2]));
			} else if (word[0].equals("uclogout")) {
				GameSdk.pressFloatLogout();
			}
			if (MainMIDlet.instance.isFinishing()) {
				System.out.println("[launcher] the game has exited");
				break;
			}
		}
		server.stop();
	}
}
