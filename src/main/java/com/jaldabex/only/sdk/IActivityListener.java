/*
 * Listener contract whose methods match Activity callbacks by name and signature: lifecycle steps
 * from create to destroy, plus new intents, configuration changes, activity results and back
 * presses.
 */
package com.jaldabex.only.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityListener {
	
	void onCreate(Bundle savedInstanceState);
	void onStart();
	void onRestart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onConfigurationChanged(Configuration newConfig);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	
}
