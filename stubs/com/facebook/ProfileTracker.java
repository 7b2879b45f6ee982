package com.facebook;

/** Stand-in for the Facebook SDK: tracks profile changes; here nothing changes it behind the caller. */
public abstract class ProfileTracker {

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void stopTracking() {
	}
}
