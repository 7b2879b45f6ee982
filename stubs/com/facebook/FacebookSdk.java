package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (can't be had here): only the members this project calls.
 * Logins and dialogs are screens started for a result; the result comes back through
 * CallbackManager.onActivityResult, as with the real SDK.
 */
public class FacebookSdk {

	private static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context;
	}
}
