/*
 * Proxy hooks for Application creation, base-context attachment and configuration changes.
 */
package com.jaldabex.only.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	
	void onProxyCreate();
	void onProxyAttachBaseContext(Context base);
	void onProxyConfigurationChanged(Configuration newConfig);
	
}
