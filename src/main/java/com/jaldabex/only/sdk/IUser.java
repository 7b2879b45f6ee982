/*
 * User-facing contract for login, logout, exit, the user center, events, account switching, social
 * support checks and language changes.
 */
package com.jaldabex.only.sdk;

public interface IUser {
	
	void login();
	
	void logout();
	
	void exit();
	
	void enterUserCenter();
	
	void event(EventParams params);
	
	void switchAccount();
	
	boolean isSocialSupport();
	
	boolean changeLang(String gameLang);
	
}
