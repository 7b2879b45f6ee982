/*
 * Plain holder with a getter and setter per field, so a bean-style mapper can fill it from the
 * server's reply by property name.
 */
package com.jaldabex.bean;

/**
 * The SDK server's answer to a third-party login or bind; state 0 is success.
 */
public class ThirdPartyAuthResultBean {

	private int state;
	private String msg;
	/**
	 * Kept as the int the server sends, not a boolean; callers compare its value themselves.
	 */
	private int newUser;
	private String session;
	private String mgUserId;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getNewUser() {
		return newUser;
	}

	public void setNewUser(int newUser) {
		this.newUser = newUser;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getMgUserId() {
		return mgUserId;
	}

	public void setMgUserId(String mgUserId) {
		this.mgUserId = mgUserId;
	}
}
