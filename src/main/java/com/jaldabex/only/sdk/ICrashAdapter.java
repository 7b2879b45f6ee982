/*
 * Abstract base whose initCrash does nothing, so a subclass overrides it only when needed.
 */
package com.jaldabex.only.sdk;

import android.content.Context;

public abstract class ICrashAdapter implements ICrash {
	
	@Override
	public void initCrash(Context context){}
	
}
