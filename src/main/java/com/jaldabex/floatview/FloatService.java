package com.jaldabex.floatview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the float button on screen while the user is logged in.
 */
public class FloatService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// createSmallWindow adds nothing when the button exists, so repeated starts keep one
		// button.
		MooWindowManager.createSmallWindow(getApplicationContext(), 0, 0);
		// The system does not restart the service if it is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MooWindowManager.removeWindow(getApplicationContext());
	}
}
