/*
 * Payment contract with one method that takes a PayParams object.
 */
package com.jaldabex.only.sdk;

public interface IPay {
	
	void pay(PayParams params);
	
}
