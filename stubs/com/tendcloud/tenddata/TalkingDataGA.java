package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TalkingData game analytics SDK (its servers can't be had here): records each
 * call in memory as one line, "name arg, arg, ...", and logs it, so the host can read what the
 * game reported. The TDGA* classes beside it record here too.
 */
public class TalkingDataGA {

	public static String appId;
	public static String channelId;
	public static final List<String> calls = new ArrayList<String>();
	public static final Map<String, Map<String, Object>> events = new LinkedHashMap<String, Map<String, Object>>();

	static void record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name);
		for (int i = 0; i < args.length; i++)
			sb.append(i == 0 ? " " : ", ").append(args[i]);
		calls.add(sb.toString());
		Log.i("TalkingDataStub", sb.toString());
	}

	public static void init(Context context, String appId, String channelId) {
		TalkingDataGA.appId = appId;
		TalkingDataGA.channelId = channelId;
		record("init", appId, channelId);
	}

	public static void onResume(Activity activity) {
		record("onResume", activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		record("onPause", activity.getClass().getSimpleName());
	}

	public static void onEvent(String eventId) {
		onEvent(eventId, null);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		// A repeated event ID keeps only its latest data here, while the SDK reports every call.
		events.put(eventId, eventData);
		record("onEvent", eventId, eventData);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
