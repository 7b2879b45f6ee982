package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 * Stand-in for the Facebook SDK: a dialog is a screen started for a result under its own request
 * code; it can show content that carries a link.
 */
public abstract class FacebookDialog<CONTENT, RESULT> {

	public static final String EXTRA_LINK = "link";

	private final Activity activity;
	private final String action;
	private final int requestCode;

	protected FacebookDialog(Activity activity, String action, int requestCode) {
		this.activity = activity;
		this.action = action;
		this.requestCode = requestCode;
	}

	protected abstract String linkOf(CONTENT content);

	protected abstract RESULT resultOf(Intent data);

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
		callbackManager.registerCallback(requestCode, new CallbackManager.ResultCallback() {
			@Override
			public void onSuccess(Intent data) {
				callback.onSuccess(resultOf(data));
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}

			@Override
			public void onError(FacebookException error) {
				callback.onError(error);
			}
		});
	}

	/**
	 * Only checks for a non-blank link; the real canShow asks whether an app or web dialog can
	 * present the content.
	 */
	public boolean canShow(CONTENT content) {
		String link = content == null ? null : linkOf(content);
		return link != null && link.trim().length() > 0;
	}

	public void show(CONTENT content) {
		activity.startActivityForResult(new Intent(action).putExtra(EXTRA_LINK, linkOf(content)), requestCode);
	}
}
