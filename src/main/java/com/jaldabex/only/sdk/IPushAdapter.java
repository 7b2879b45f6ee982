/*
 * No-op IPush implementation: each void method does nothing, boolean methods return false, string
 * queries return null and setTag returns 0. Subclasses override only the push features they
 * support. Code calling these defaults sees push as off and ids as absent.
 */
package com.jaldabex.only.sdk;

import android.content.Context;

public class IPushAdapter implements IPush {
	
	@Override
	public void initPush(Context context){}
	
	@Override
	public String getVersion(Context context) {
		// Callers must handle a null version.
		return null;
	}
	
	@Override
	public int setTag(Context context, String[] tags) {
		return 0;
	}
	
	@Override
	public boolean setSilentTime(Context context, int begin, int duration) {
		return false;
	}
	
	@Override
	public void stopService(Context context){}
	
	@Override
	public boolean isPushTurnedOn(Context context) { 
		// Offline push counts as off unless a subclass overrides this.
		return false;
	}
	
	@Override
	public void turnOnPush(Context context){}
	
	@Override
	public void turnOffPush(Context context){}
	
	@Override
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) { 
		return false;
	}
	
	@Override
	public String getClientid(Context context) {
		// With no push service, there is no client id, so null is returned.
		return null;
	}
	
	@Override
	public boolean bindAlias(Context context, String alias) {
		return false;
	}
	
	@Override
	public boolean unBindAlias(Context context, String alias, boolean isSelf) {
		return false;
	}
	
	@Override
	public void setName(String name){}
	
}
