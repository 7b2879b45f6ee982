/*
 * Collects what the game sends to the channel components: the user component keeps each event's id
 * and the pay component keeps each pay request, both in static lists that a test reads after the
 * run.
 */
package com.jaldabex.war.only2;

import android.app.Activity;

import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.PayAdapter;
import com.jaldabex.only.sdk.PayParams;
import com.jaldabex.only.sdk.UserAdapter;

import java.util.ArrayList;
import java.util.List;

/** Channel components a test names in the manifest to see what the game hands the channel. */
public class RecordingComponents {

	/**
	 * These lists are static and this class never clears them, so entries from earlier instances
	 * stay in them.
	 */
	public static final List<String> events = new ArrayList<String>();
	public static final List<PayParams> pays = new ArrayList<PayParams>();

	public static class User extends UserAdapter {
		public User(Activity activity) {
		}

		@Override
		public void event(EventParams params) {
			events.add(params.getEventId());
		}
	}

	public static class Pay extends PayAdapter {
		public Pay(Activity activity) {
		}

		@Override
		public void pay(PayParams params) {
			// The list keeps the params object itself, not a copy.
			pays.add(params);
		}
	}
}
