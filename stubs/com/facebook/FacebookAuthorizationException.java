package com.facebook;

/** Stand-in for the Facebook SDK: a login error. */
public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
