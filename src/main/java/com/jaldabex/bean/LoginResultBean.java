/*
 * Plain holder for a login result: credentials, session token, user id, new-user flag, third-party
 * platform name, bind-email flag and a type string. UserActivity reads the session and tpname from
 * it to build the user-center URL.
 */
package com.jaldabex.bean;

public class LoginResultBean {
	private String userName;
	private String password;
	private String session;
	private String userId;
	private int newUser;
	/**
	 * Starts empty, so UserActivity leaves out the tpname parameter until a platform name is set.
	 */
	private String tpname = "";
	/**
	 * Defaults to true unless a setter or parsed data clears it.
	 */
	private boolean bindEmail = true;

	private String type = "login";

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public int getNewUser() {
		return newUser;
	}

	public void setNewUser(int newUser) {
		this.newUser = newUser;
	}

	public String getTpname() {
		return tpname;
	}

	public void setTpname(String tpname) {
		this.tpname = tpname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String mgUserId) {
		this.userId = mgUserId;
	}

	public boolean isBindEmail() {
		return bindEmail;
	}

	public void setBindEmail(boolean bindEmail) {
		this.bindEmail = bindEmail;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
