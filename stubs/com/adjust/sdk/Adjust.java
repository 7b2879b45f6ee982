package com.adjust.sdk;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK (its servers can't be had here): records each call in memory and
 * logs it, so the host can read what the app reported.
 */
public class Adjust {

	private static final String TAG = "AdjustStub";

	public static AdjustConfig config;
	public static final List<AdjustEvent> events = new ArrayList<AdjustEvent>();
	public static final List<Uri> deepLinks = new ArrayList<Uri>();
	public static int resumes;
	public static int pauses;

	public static void onCreate(AdjustConfig adjustConfig) {
		config = adjustConfig;
		Log.i(TAG, "onCreate token=" + adjustConfig.appToken + " env=" + adjustConfig.environment);
	}

	public static void trackEvent(AdjustEvent event) {
		events.add(event);
		Log.i(TAG, "trackEvent " + event.eventToken + " " + event.callbackParameters + " revenue=" + event.revenue + " " + event.currency);
	}

	public static void appWillOpenUrl(Uri url) {
		if (url != null)
			deepLinks.add(url);
		Log.i(TAG, "appWillOpenUrl " + url);
	}

	public static void onResume() {
		resumes++;
	}

	public static void onPause() {
		pauses++;
	}
}
