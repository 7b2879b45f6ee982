/*
 * Keeps at most one small and one big float window in static fields, where null means not shown.
 * Windows are added and removed through the application's WindowManager. Opening the big window
 * first removes the small one, and removeWindow clears both.
 */
package com.jaldabex.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Adds and removes the float windows: the small button and the big bar of float items.
 */
public class MooWindowManager {

	private static FloatWindowSmallView smallWindow;
	private static FloatWindowBigView bigWindow;

	private static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}

	private static WindowManager.LayoutParams params(int x, int y) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// TYPE_PHONE draws over other apps, which needs the overlay permission on the device.
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		// Touches outside the window pass to the windows behind it, and the window never takes key
		// focus from the game.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Top-left gravity makes x and y plain offsets from the screen's top-left corner.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.x = x;
		params.y = y;
		return params;
	}

	public static void createSmallWindow(Context context, int x, int y) {
		// A second call while a small window exists does nothing, even with new coordinates.
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context.getApplicationContext());
			WindowManager.LayoutParams params = params(x, y);
			smallWindow.setParams(params);
			getWindowManager(context).addView(smallWindow, params);
		}
	}

	/**
	 * Replaces the small window by the big one at the same place.
	 */
	public static void createBigWindow(Context context, int x, int y) {
		removeView(context, smallWindow);
		smallWindow = null;
		if (bigWindow == null) {
			bigWindow = new FloatWindowBigView(context.getApplicationContext(), x);
			WindowManager.LayoutParams params = params(x, y);
			bigWindow.setParams(params);
			getWindowManager(context).addView(bigWindow, params);
		}
	}

	public static void removeBigWindow(Context context) {
		removeView(context, bigWindow);
		bigWindow = null;
	}

	public static void removeWindow(Context context) {
		removeView(context, smallWindow);
		smallWindow = null;
		removeBigWindow(context);
	}

	private static void removeView(Context context, View view) {
		// Null views are skipped, so removing the same window twice does no harm.
		if (view != null) {
			getWindowManager(context).removeView(view);
		}
	}
}
