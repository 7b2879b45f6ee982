/*
 * Shared singleton that both the application and the game's activity call into. On the application
 * side it loads proxy listeners from meta-data in attachBaseContext and forwards onCreate and
 * configuration changes to them. On the activity side, init stores the activity and starts the
 * five component singletons. Channel results reach the game only through the listener set by
 * setSDKListener, and runOnMainThread moves work onto the UI thread.
 */
package com.jaldabex.only.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaldabex.only.sdk.components.OnlyCrash;
import com.jaldabex.only.sdk.components.OnlyPay;
import com.jaldabex.only.sdk.components.OnlyPush;
import com.jaldabex.only.sdk.components.OnlyStat;
import com.jaldabex.only.sdk.components.OnlyUser;
import com.jaldabex.util.SDKTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel layer's centre: holds the game's activity and application, starts the components
 * and hands the channel's results to the game's listener.
 */
public class OnlySDK {

	private static final String APPLICATION_PROXY_NAME = "JALDABEX_APPLICATION_PROXY_NAME";

	private static OnlySDK instance;

	private Activity context;
	private Application application;
	private SDKConfigData sdkParams;
	private IOnlySDKListener listener;
	/**
	 * Bound to the main looper whichever thread creates the singleton.
	 */
	private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null until onAppAttachBaseContext runs, so onAppCreate and onAppConfigurationChanged depend
	 * on that call coming first.
	 */
	private List<IApplicationListener> applicationListeners;

	public static OnlySDK getInstance() {
		if (instance == null) {
			instance = new OnlySDK();
		}
		return instance;
	}

	/**
	 * The activity is kept first: the components get it and report through it while they start.
	 */
	public void init(Activity activity) {
		this.context = activity;
		this.application = activity.getApplication();
		this.sdkParams = new SDKConfigData();
		OnlyUser.getInstance().init();
		OnlyPay.getInstance().init();
		OnlyStat.getInstance().init();
		OnlyPush.getInstance().init();
		OnlyCrash.getInstance().init();
	}

	public void setSDKListener(IOnlySDKListener listener) {
		this.listener = listener;
	}

	public void onResult(int code, String msg) {
		Log.i("u8sdk", "onResult " + code + " " + msg);
		// Without a listener the result is only logged.
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onLoginResult(LoginResult result) {
		// Without a listener a login result is dropped and not even logged.
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		// On the main thread the runnable runs before this returns; on any other thread it is
		// queued and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainThreadHandler.post(runnable);
		}
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return application;
	}

	public SDKConfigData getSDKParams() {
		return sdkParams;
	}

	/**
	 * Creates the application proxies named, comma-separated, in the meta-data
	 * JALDABEX_APPLICATION_PROXY_NAME; one that fails to load is logged and skipped.
	 */
	public void onAppAttachBaseContext(Application app, Context base) {
		this.application = app;
		applicationListeners = new ArrayList<IApplicationListener>();
		String names = SDKTools.getMetaData(base, APPLICATION_PROXY_NAME);
		if (!SDKTools.isEmpty(names)) {
			// split drops trailing empty parts. Entries are trimmed before loading but not before
			// the isEmpty check.
			for (String name : names.split(",")) {
				if (SDKTools.isEmpty(name))
					continue;
				try {
					// Uses the no-argument constructor. A class that is not an
					// IApplicationListener throws at the cast and is logged and skipped like one
					// that fails to load.
					applicationListeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
				} catch (Exception e) {
					Log.e("u8sdk", "application proxy error,class:" + name, e);
				}
			}
		}
		for (IApplicationListener listener : applicationListeners) {
			listener.onProxyAttachBaseContext(base);
		}
	}

	public void onAppCreate(Application app) {
		this.application = app;
		for (IApplicationListener listener : applicationListeners) {
			listener.onProxyCreate();
		}
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		for (IApplicationListener listener : applicationListeners) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}
}
