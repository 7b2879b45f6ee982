/*
 * Callback contract for a general code-and-message result and for a login result.
 */
package com.jaldabex.only.sdk;

public interface IOnlySDKListener {
	
	void onResult(int code, String msg);
	
	void onLoginResult(LoginResult loginResult);
	
}
