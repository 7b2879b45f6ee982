package com.jaldabex.only.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jaldabex.util.SDKTools;

/**
 * Base of the channel's launcher activity: it starts the game's activity, named in the meta-data
 * JALDABEX_GAME_ACTIVITY.
 */
public class OnlyMainActivity extends Activity {

	private static final String GAME_ACTIVITY = "JALDABEX_GAME_ACTIVITY";

	public boolean isSplash() {
		return false;
	}

	public void startGameActivity() {
		String name = SDKTools.getMetaData(this, GAME_ACTIVITY);
		if (SDKTools.isEmpty(name)) {
			Log.e("u8sdk", "meta data " + GAME_ACTIVITY + " not set");
		} else {
			// The name must be a full class name inside this app.
			startActivity(new Intent().setClassName(this, name));
		}
		// The launcher closes even when the meta-data is missing, and then no game starts.
		finish();
	}
}
