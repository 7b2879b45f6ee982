/*
 * Implements the application-listener proxy hooks by calling the matching Application superclass
 * methods. The create hook also initialises TalkingData through the TalkingDataSDK singleton,
 * using the application held by OnlySDK.
 */
package com.jaldabex.only.plugin.stat;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jaldabex.only.sdk.IApplicationListener;
import com.jaldabex.only.sdk.OnlySDK;

public class TalkingDataApplication extends Application implements IApplicationListener {
	
	@Override
	public void onProxyCreate(){
		super.onCreate();
		TalkingDataSDK.getInstance().initTalkingData(OnlySDK.getInstance().getApplication());
	}
	
	@Override
	public void onProxyAttachBaseContext(Context base){
		super.attachBaseContext(base);
	}
	
	@Override
	public void onProxyConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
}
