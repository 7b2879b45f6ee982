/*
 * Tests the floating button shown after an SDK login. FloatService adds a small window; a click on
 * it swaps in the big window of the server's float items, a drag on its close button moves it, a
 * click on an item opens that page in UserActivity, and logout removes the window. windows() reads
 * the views that Robolectric's window manager holds.
 */
package com.jaldabex.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.jaldabex.SdkTestCase;
import com.jaldabex.activity.UserActivity;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.Helper;
import com.jaldabex.util.ResUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class FloatWindowTest extends SdkTestCase {

	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	@Test
	public void aTapOnAFloatItemOpensItsPage() {
		server.addFloatItem("center");
		server.addFloatItem("gift");
		GameSDK.initSDK(game, cb);
		loginSdkUser("u30", "s30", 0);
		Robolectric.buildService(FloatService.class).create().startCommand(0, 1);

		// The newest window is last in the list.
		View small = windows().get(windows().size() - 1);
		assertTrue(small instanceof FloatWindowSmallView);
		small.performClick();
		View big = windows().get(windows().size() - 1);
		assertTrue(big instanceof FloatWindowBigView);
		assertTrue(!windows().contains(small));

		// dragging the close button moves the big window
		View close = ((ViewGroup) ((ViewGroup) big.findViewById(ResUtil.getId(app, "float_lay"))).getChildAt(0)).getChildAt(0);
		// The touch goes down at (5, 5) and moves to (205, 305), a shift of 200 across and 300
		// down.
		close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		close.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 205, 305, 0));
		// WindowManagerGlobal keeps views and their roots in parallel lists, so the big view's
		// index finds the root that holds its layout params.
		List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		Object root = ReflectionHelpers.<List<?>>getField(WindowManagerGlobal.getInstance(), "mRoots").get(views.indexOf(big));
		// x moved by the drag's 200 across (205 - 5); y is not checked.
		assertEquals(200, ReflectionHelpers.<WindowManager.LayoutParams>getField(root, "mWindowAttributes").x);

		// Id 1 opens the gift item, the second one added, as the expected URL shows; the big
		// window closes with it.
		big.findViewById(1).performClick();
		Intent page = nextStarted();
		assertEquals(UserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.url("/sdk/user/gift/android/en?session=s30"), page.getStringExtra(Helper.PAGE_URL_DEFAULT));
		assertTrue(!windows().contains(big));
	}

	@Test
	public void logoutRemovesTheFloatWindow() {
		server.addFloatItem("center");
		GameSDK.initSDK(game, cb);
		loginSdkUser("u31", "s31", 0);
		Robolectric.buildService(FloatService.class).create().startCommand(0, 1);
		int shown = windows().size();
		GameSDK.logout(game);
		// Logout removes exactly one window.
		assertEquals(shown - 1, windows().size());
	}
}
