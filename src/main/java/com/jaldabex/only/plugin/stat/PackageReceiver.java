/*
 * Records a fixed "package_install" event with TalkingData each time this receiver fires and logs
 * the intent's data string. Any exception is caught and logged, so nothing reaches the system.
 */
package com.jaldabex.only.plugin.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

public class PackageReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String eventId = "package_install";
			TalkingDataGA.onEvent(eventId);
			Log.i("u8sdk", eventId + 
							": packageName = " + 
								intent.getDataString());
		} catch (Exception e) {
			Log.i("u8sdk", "PackageReceiver.onReceive error: ", e);
		}
	}

}
