/*
 * Gives each StatPlugin callback an empty body, so a stat plugin extends this and overrides only
 * the Activity or Application hooks it needs; a hook left alone does nothing when called.
 */
package com.jaldabex.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of the stat plugins: every lifecycle callback does nothing until a plugin overrides it.
 */
public abstract class StatAbstractPlugin implements StatPlugin {

	@Override
	public void onCreate(Activity baseActivity, Bundle savedInstanceState) {
	}

	@Override
	public void onRestart(Activity baseActivity) {
	}

	@Override
	public void onStop(Activity baseActivity) {
	}

	@Override
	public void onPause(Activity baseActivity) {
	}

	@Override
	public void onResume(Activity baseActivity) {
	}

	@Override
	public void onDestroy(Activity baseActivity) {
	}

	@Override
	public void onBackPressed(Activity baseActivity) {
	}

	@Override
	public void onNewIntent(Activity baseActivity, Intent intent) {
	}

	@Override
	public void onActivityResult(Activity baseActivity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Overloads onCreate by parameter type: an override taking an Application replaces this one,
	 * not the Activity onCreate above.
	 */
	@Override
	public void onCreate(Application baseApplication) {
	}

	@Override
	public void onTerminate(Application baseApplication) {
	}

	/**
	 * Takes both the application and the context being attached; this base ignores both.
	 */
	@Override
	public void onAttachBaseContext(Application baseApplication, Context context) {
	}

	@Override
	public void onConfigurationChanged(Application baseApplication, Configuration newConfig) {
	}

	@Override
	public void onLowMemory(Application baseApplication) {
	}
}
