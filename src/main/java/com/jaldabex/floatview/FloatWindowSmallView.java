/*
 * Lets the user drag the small float button by rewriting its window's layout params. A touch that
 * never moved becomes a click, which swaps the button for the big window at the same spot.
 */
package com.jaldabex.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jaldabex.util.ResUtil;

/**
 * The small float button: a tap opens the big window at its place, a drag moves it.
 */
public class FloatWindowSmallView extends LinearLayout {

	private final WindowManager windowManager;
	/**
	 * Must be set through setParams before any drag or tap, since both read and write it.
	 */
	private WindowManager.LayoutParams mParams;
	private float xInView, yInView, xDownInScreen, yDownInScreen;
	private boolean moved;

	public FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "jaldabex_sdk_float_small"), this);
		setClickable(true);
	}

	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xInView = event.getX();
			yInView = event.getY();
			xDownInScreen = event.getRawX();
			yDownInScreen = event.getRawY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Any change in raw position counts as a drag; there is no slop threshold.
			moved = moved || event.getRawX() != xDownInScreen || event.getRawY() != yDownInScreen;
			// Subtracting the touch offset keeps the grabbed point under the finger. Grabbed at
			// (10, 20) with the finger at (300, 500), the window moves to (290, 480).
			mParams.x = (int) (event.getRawX() - xInView);
			mParams.y = (int) (event.getRawY() - yInView);
			windowManager.updateViewLayout(this, mParams);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			}
			break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		MooWindowManager.createBigWindow(getContext(), mParams.x, mParams.y);
		return true;
	}
}
