/*
 * Keeps one ARGB bitmap as the back buffer with a Canvas over it, and one Paint shared by text and
 * fills, so setColor affects every later fillRect and drawString. Images are decoded lazily from
 * class-path resources into a cache by name, and every draw or size query loads the image first.
 * init must run before any draw, since canvas is null until then.
 */
package scriptAPI.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;

/**
 * Draws into the game's back buffer, J2ME style: images by resource name, regions with anchors,
 * one current colour and one font.
 */
public class Renderer {
	/**
	 * Left and top have no flag: an anchor of 0 leaves the point as the top-left corner.
	 */
	public static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, BOTTOM = 32;

	static Bitmap buffer;
	static Canvas canvas;
	static final Paint paint = new Paint();
	static final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public static void init(int width, int height) {
		buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(buffer);
		paint.setAntiAlias(true);
		paint.setTextSize(16);
	}

	/** The back buffer that the game screen shows. */
	public static Bitmap getBuffer() {
		return buffer;
	}

	public static void loadImage(String name) {
		// Each name is decoded once. A missing resource is logged and not cached, so every later
		// call reads and logs it again.
		if (!images.containsKey(name)) {
			byte[] data = ResourceStore.read(name);
			if (data == null) {
				SdkBridge.log("missing image " + name);
			} else {
				images.put(name, BitmapFactory.decodeByteArray(data, 0, data.length));
			}
		}
	}

	public static void releaseImage(String name) {
		images.remove(name);
	}

	static Bitmap image(String name) {
		loadImage(name);
		return images.get(name);
	}

	public static int getImageWidth(String name) {
		Bitmap image = image(name);
		// A missing image reports size 0, so drawImage then draws an empty region.
		return image == null ? 0 : image.getWidth();
	}

	public static int getImageHeight(String name) {
		Bitmap image = image(name);
		return image == null ? 0 : image.getHeight();
	}

	public static void drawImage(String name, int x, int y, int transform, int anchor) {
		drawRegion(name, 0, 0, getImageWidth(name), getImageHeight(name), transform, x, y, anchor);
	}

	/** Draws the region (srcX, srcY, width, height) of an image, anchored at (x, y); transform 0 only. */
	public static void drawRegion(String name, int srcX, int srcY, int width, int height, int transform,
			int x, int y, int anchor) {
		Bitmap image = image(name);
		if (image != null) {
			// Example: anchor HCENTER|BOTTOM at (100, 200) for a 40x30 region gives a top-left
			// corner of (80, 170).
			x = anchorX(x, width, anchor);
			y = anchorY(y, height, anchor);
			// Source and destination rectangles have the same size, so the region is copied
			// without scaling.
			canvas.drawBitmap(image, new Rect(srcX, srcY, srcX + width, srcY + height),
					new Rect(x, y, x + width, y + height), null);
		}
	}

	public static void drawString(String text, int x, int y, int anchor) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// drawText places the baseline, so the anchored top is moved down by -ascent: a top of 10
		// with ascent -15 puts the baseline at 25.
		canvas.drawText(text, anchorX(x, getStringWidth(text), anchor),
				anchorY(y, getFontHeight(), anchor) - metrics.ascent, paint);
	}

	static int anchorX(int x, int width, int anchor) {
		// HCENTER wins when both it and RIGHT are set. width / 2 rounds down, so a width of 41 at
		// x 100 starts at 80.
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	static int anchorY(int y, int height, int anchor) {
		return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
	}

	public static void setColor(int rgb) {
		// The game passes 0xRRGGBB, so the alpha byte is forced opaque: 0x2E4A7A becomes
		// 0xFF2E4A7A.
		paint.setColor(0xFF000000 | rgb);
	}

	public static void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public static int getFontHeight() {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// ascent is negative, so the difference is the full line height from top to bottom.
		return metrics.descent - metrics.ascent;
	}

	public static int getStringWidth(String text) {
		return (int) paint.measureText(text);
	}
}
