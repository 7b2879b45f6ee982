package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK: the app token and environment the app starts Adjust with. */
public class AdjustConfig {

	public final String appToken;
	public final String environment;
	public LogLevel logLevel;

	public AdjustConfig(Context context, String appToken, String environment) {
		this.appToken = appToken;
		this.environment = environment;
	}

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}
}
