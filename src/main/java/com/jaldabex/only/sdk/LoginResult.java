package com.jaldabex.only.sdk;

/**
 * A channel login for the game: sid is what the game's server verifies, expansion the channel's
 * tag.
 */
public class LoginResult {

	/**
	 * Both are final, so a result never changes once made.
	 */
	private final String sid;
	private final String expansion;

	public LoginResult(String sid, String expansion) {
		this.sid = sid;
		this.expansion = expansion;
	}

	public String getSid() {
		return sid;
	}

	public String getExpansion() {
		return expansion;
	}
}
