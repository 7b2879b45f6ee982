/*
 * Single-method contract for setting up crash reporting with a Context.
 */
package com.jaldabex.only.sdk;

import android.content.Context;

public interface ICrash {
	
	void initCrash(Context context);
	
}
