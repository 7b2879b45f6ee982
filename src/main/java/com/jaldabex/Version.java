package com.jaldabex;

/**
 * Build switches of the SDK.
 */
public class Version {

	/**
	 * Whether the float button is shown after login.
	 */
	public static boolean isOpenFloatButton() {
		// Always true; this literal is the only switch.
		return true;
	}
}
