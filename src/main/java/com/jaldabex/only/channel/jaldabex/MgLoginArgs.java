/*
 * LoginResultBuilder serializes this to JSON as the game's sid, so the getters uid, userName and
 * session, plus the inherited getters, become the JSON keys.
 */
package com.jaldabex.only.channel.jaldabex;

import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.only.sdk.ChannelLoginArgs;

/**
 * The jaldabex channel's login: the SDK user's id, name and session.
 */
public class MgLoginArgs extends ChannelLoginArgs {

	private String uid;
	private String userName;
	private String session;

	/**
	 * Fills in the inherited tag and version, so every instance reports the jaldabex channel.
	 */
	public MgLoginArgs() {
		channelTag = "jaldabex";
		sdkVersion = GameSDK.VERSION;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
