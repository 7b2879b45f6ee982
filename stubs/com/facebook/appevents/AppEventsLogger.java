package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK: app activation events; counts the active screens. */
public class AppEventsLogger {

	private static int active;

	public static void activateApp(Context context) {
		active++;
	}

	public static void deactivateApp(Context context) {
		active--;
	}
}
