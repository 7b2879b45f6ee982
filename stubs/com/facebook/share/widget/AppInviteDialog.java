package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

/** Stand-in for the Facebook SDK: the app invite dialog. */
public class AppInviteDialog extends FacebookDialog<AppInviteContent, AppInviteDialog.Result> {

	public static final String ACTION_INVITE = "com.facebook.stub.INVITE";
	public static final int REQUEST_CODE = 9103;

	public AppInviteDialog(Activity activity) {
		super(activity, ACTION_INVITE, REQUEST_CODE);
	}

	@Override
	protected String linkOf(AppInviteContent content) {
		return content.getApplinkUrl();
	}

	@Override
	protected Result resultOf(Intent data) {
		// Drops the returned data, which the real Result exposes as a Bundle.
		return new Result();
	}

	public static class Result {
	}
}
