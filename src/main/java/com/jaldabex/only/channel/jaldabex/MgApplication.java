package com.jaldabex.only.channel.jaldabex;

import android.content.Context;
import android.content.res.Configuration;

import com.jaldabex.gamesdk.MSDKApplication;
import com.jaldabex.only.sdk.OnlySDK;

/**
 * The app's application: the game SDK's plugins start in MSDKApplication, then the channel
 * layer's application proxies through OnlySDK.
 */
public class MgApplication extends MSDKApplication {

	@Override
	public void attachBaseContext(Context base) {
		// super runs first, so MSDKApplication is set up before the channel proxies are made.
		super.attachBaseContext(base);
		OnlySDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The proxies' onProxyCreate runs after MSDKApplication's onCreate.
		OnlySDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		OnlySDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
