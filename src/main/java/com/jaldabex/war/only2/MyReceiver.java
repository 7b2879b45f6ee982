/*
 * Handles two kinds of broadcast. For an INSTALL_REFERRER broadcast it finds the other receivers
 * in this app registered for that action, creates each by reflection and calls its onReceive with
 * the same intent, so several receivers see the one referrer. Any other intent is taken as a
 * reminder. Its "Dec" text and "ID" number become a toast and an auto-cancelling notification that
 * opens UnityPlayerNativeActivity, after which Platform.RemindNext is called.
 */
package com.jaldabex.war.only2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i("WAR3", "MultipleInstallBroadcastReceiver called");
		PackageManager pm = context.getPackageManager();
		Intent mIntent = new Intent("com.android.vending.INSTALL_REFERRER");
		// The query runs for every intent, but the loop acts only when the received action is the
		// referrer one.
		List<ResolveInfo> list = pm.queryBroadcastReceivers(mIntent, 0);
		for (final ResolveInfo ri: list) {
			final String intentAction = intent.getAction();
		    if (ri.activityInfo.packageName.equals(context.getPackageName()) &&
		        "com.android.vending.INSTALL_REFERRER".equals(intentAction) && 
		        !getClass().getName().equals(ri.activityInfo.name)
		    ) {
		        Log.i("WAR3", "trigger onReceive: class: "+ri.activityInfo.name);
		        try {
		            final BroadcastReceiver rec = (BroadcastReceiver) Class.forName(ri.activityInfo.name).newInstance();
		            rec.onReceive(context, intent);
		        } catch(Throwable thr) {
		            // A failing receiver is logged and the rest are still called.
		            Log.e("WAR3", "error in BroadcastReceiver "+ri.activityInfo.name, thr);
		        }
		    }
		}		
		// A referrer broadcast ends once handed on; only reminders go on to the notification.
		if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
			return;
		}
		
		// A reminder without extras makes b null and throws.
		Bundle b = intent.getExtras();
		String Dec = b.getString("Dec");
		// A missing ID reads as 0.
		int id = b.getInt("ID");
		
		Intent gameIntent = new Intent(context, UnityPlayerNativeActivity.class);
		// ID serves as both the request code and the notification id, so a reminder with a
		// repeated ID replaces the earlier notification.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, gameIntent, 0);

		NotificationManager mn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification();
		n.icon = R.drawable.app_icon;
		n.tickerText = Dec;
		n.when = System.currentTimeMillis();
		n.setLatestEventInfo(context, context.getString(R.string.app_name), Dec, contentIntent);

		n.number = 1;
		// Auto-cancel removes the notification once the user taps it.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		Toast.makeText(context, Dec, Toast.LENGTH_LONG).show();
		mn.notify(id, n);

		Platform.RemindNext();
		return;
	}
	private NotificationManager manager;
}
