package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK: hands the result of a Facebook screen to the callback registered
 * for its request code. RESULT_OK is a success, an "error" extra an error, anything else a cancel.
 */
public interface CallbackManager {

	String EXTRA_ERROR = "error";

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	void registerCallback(int requestCode, ResultCallback callback);

	interface ResultCallback {
		void onSuccess(Intent data);

		void onCancel();

		void onError(FacebookException error);
	}

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				private final Map<Integer, ResultCallback> callbacks = new HashMap<Integer, ResultCallback>();

				@Override
				public void registerCallback(int requestCode, ResultCallback callback) {
					callbacks.put(requestCode, callback);
				}

				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					ResultCallback callback = callbacks.get(requestCode);
					if (callback == null)
						return false;
					String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
					if (error != null)
						callback.onError(new FacebookException(error));
					else if (resultCode == Activity.RESULT_OK)
						callback.onSuccess(data);
					else
						callback.onCancel();
					return true;
				}
			};
		}
	}
}
