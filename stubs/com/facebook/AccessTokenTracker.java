package com.facebook;

/** Stand-in for the Facebook SDK: tracks token changes; here nothing changes it behind the caller. */
public abstract class AccessTokenTracker {

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void stopTracking() {
	}
}
