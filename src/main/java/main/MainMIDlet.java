/*
 * Runs the game inside one Android activity. onCreate sets up the back buffer, the game screen and
 * page 0, then posts a frame runnable on the main looper. Each frame runs PageController.update
 * and then draw into the back buffer, and invalidates the screen, whose onDraw copies that buffer.
 * Touch and key events arrive on the same thread between frames and go to Input. SdkBridge and
 * CoreApi read MainMIDlet.instance, so it must be set before they are used.
 */
package main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import scriptAPI.core.Input;
import scriptAPI.core.Renderer;
import scriptAPI.core.SdkBridge;
import valneRen.PageController;
import valneRen.game.SplashScreen;

/**
 * The game's activity: the game screen shows the back buffer and hands touches and keys to Input;
 * every 40 ms a frame updates and draws the current page.
 */
public class MainMIDlet extends Activity {
	public static MainMIDlet instance;
	final Handler handler = new Handler(Looper.getMainLooper());
	View screen;

	/**
	 * Reposts itself after each run, so only one chain of frames exists. Once the activity is
	 * finishing it returns without reposting, which ends the loop.
	 */
	final Runnable frame = new Runnable() {
		public void run() {
			if (!isFinishing()) {
				PageController.update();
				PageController.draw();
				screen.invalidate();
				handler.postDelayed(this, SplashScreen.FRAME_INTERVAL_MS);
			}
		}
	};

	static class GameScreen extends View {
		GameScreen(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(Renderer.getBuffer(), 0, 0, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returning true keeps this view receiving the rest of the gesture; without it the
			// ACTION_UP that Input waits for would not be delivered here.
			Input.onTouch(event.getActionMasked(), (int) event.getX(), (int) event.getY());
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first: the screen size read by Renderer.init two lines below goes through this
		// instance.
		instance = this;
		// Window features must be requested before setContentView, which is why this comes ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Renderer.init(SdkBridge.getScreenWidth(), SdkBridge.getScreenHeight());
		screen = new GameScreen(this);
		setContentView(screen);
		PageController.setPage(0);
		SplashScreen.boot(0);
		handler.post(frame);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys that Input does not take fall through to the default handling.
		return Input.onKey(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Drops a frame that is still queued, so no update or draw runs after the activity is
		// gone.
		handler.removeCallbacks(frame);
		super.onDestroy();
	}
}
