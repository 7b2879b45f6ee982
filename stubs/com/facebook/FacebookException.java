package com.facebook;

/** Stand-in for the Facebook SDK: an error reported to a FacebookCallback. */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
