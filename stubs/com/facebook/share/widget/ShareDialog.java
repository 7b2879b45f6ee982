package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Stand-in for the Facebook SDK: the share dialog. */
public class ShareDialog extends FacebookDialog<ShareLinkContent, Sharer.Result> {

	public static final String ACTION_SHARE = "com.facebook.stub.SHARE";
	public static final String EXTRA_POST_ID = "post_id";
	public static final int REQUEST_CODE = 9102;

	public ShareDialog(Activity activity) {
		super(activity, ACTION_SHARE, REQUEST_CODE);
	}

	@Override
	protected String linkOf(ShareLinkContent content) {
		return content.getContentUrl() == null ? null : content.getContentUrl().toString();
	}

	@Override
	protected Sharer.Result resultOf(Intent data) {
		return new Sharer.Result(data == null ? null : data.getStringExtra(EXTRA_POST_ID));
	}
}
