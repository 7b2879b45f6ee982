/*
 * Shows a Facebook share dialog or app-invite dialog, chosen by the socialType extra that
 * JaldabexFacebookPlugin puts in the intent. onCreate reads the extras and calls socialShare or
 * socialInvite. Each of these builds the content, registers a callback on the dialog through the
 * shared CallbackManager, and shows the dialog only if canShow allows it. The dialog result
 * returns via onActivityResult to the CallbackManager. Each outcome is reported as a ResultCode
 * through GameSDK.safeCallback, and then the activity closes.
 */
package com.facebook.jaldabex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;

public class JaldabexFacebookSocialActivity extends FragmentActivity {

	private CallbackManager callbackManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(ResUtil.getLayoutId(getApplication(), "jaldabex_sdk_facebook_main"));

			Bundle bundle = getIntent().getExtras();
			// Starting the activity without extras makes bundle null; the resulting exception goes
			// to the catch, which shows a toast and finishes.
			String socialType = bundle.getString(JaldabexFacebookPlugin.SOCIAL_TYPE);

			// An empty or unknown type closes the activity without any safeCallback.
			if (SDKTools.isEmpty(socialType)) {
				finish();
			} else {
				// Created only for a known path that shows a dialog, which is why onActivityResult
				// checks it for null.
				callbackManager = CallbackManager.Factory.create();
				if (socialType.equals(JaldabexFacebookPlugin.SHARE)) {
					String title = bundle.getString("title");
					String content = bundle.getString("content");
					String url = bundle.getString("url");
					socialShare(title, content, url);
				} else if (socialType.equals(JaldabexFacebookPlugin.INVITE)) {
					String appLinkUrl = bundle.getString("appLinkUrl");
					socialInvite(appLinkUrl);
				} else {
					finish();
				}
			}
		} catch (Exception e) {
			SDKTools.toast(this, "Social Model Init Error", Toast.LENGTH_SHORT);
			Log.e("MOOGAMESDK", "fb Social onCreate error", e);
			finish(); // 比较严重的, 直接退出
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// Skips forwarding when onCreate closed before creating the CallbackManager.
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}catch(Exception e){
			Log.e("MOOGAMESDK", "fb Social onActivityResult error", e);
		}

	}

	private void socialInvite(String appLinkUrl) {
		String previewImage = null;
		// previewImage is null, so the invite is built with no preview image.
		AppInviteContent.Builder inviteLink = new  AppInviteContent.Builder().setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImage);

		final AppInviteContent content = inviteLink.build();

		AppInviteDialog appInviteDialog = new AppInviteDialog(this);


		appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>(){

			@Override
			public void onSuccess(AppInviteDialog.Result result) {
				Log.d("MOOGAMESDK", "facebook invite success");
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_INVITE_SUCCESS, "", null);
				finish();
			}

			@Override
			public void onCancel() {
				Log.d("MOOGAMESDK", "facebook invite cancel");
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_INVITE_FAILURE, "facebook invite cancel", null);
				finish();
			}

			@Override
			public void onError(FacebookException e) {
				Log.e("MOOGAMESDK", "facebook invite error", e);
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_INVITE_FAILURE, "facebook invite error", null);
				finish();
			}
		});

		// If the dialog can't be shown, no result will ever arrive, so failure is reported here
		// and the activity closes at once.
		if(appInviteDialog.canShow(content)){
			appInviteDialog.show(content);
		} else {
			Log.d("MOOGAMESDK", "facebook invite can't invite");
			GameSDK.safeCallback(ResultCode.UC_SOCIAL_INVITE_FAILURE, "can't invite", null);
			finish();
		}
	}

	private void socialShare(String title, String content, String url) {

		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>(){

			@Override
			public void onSuccess(Sharer.Result result) {
				Log.d("MOOGAMESDK", "facebook share success");
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_SHARE_SUCCESS, "facebook share success", null);
				finish();
			}

			@Override
			public void onCancel() {
				Log.d("MOOGAMESDK", "facebook share cancel");
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_SHARE_FAILURE, "facebook share cancel", null);
				finish();
			}

			@Override
			public void onError(FacebookException error) {
				Log.e("MOOGAMESDK", "facebook share error", error);
				GameSDK.safeCallback(ResultCode.UC_SOCIAL_SHARE_FAILURE, "facebook share error", null);
				finish();
			}
		});
		// Title, content and url come from the extras, which the plugin turns into "" when empty.
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
				.setContentTitle(title)
				.setContentDescription(content)
				.setContentUrl(Uri.parse(url))
				.build();
		// Same fallback as for invites: a dialog that can't show reports UC_SOCIAL_SHARE_FAILURE
		// and closes the activity.
		if(shareDialog.canShow(linkContent)){
			shareDialog.show(linkContent);
		} else {
			GameSDK.safeCallback(ResultCode.UC_SOCIAL_SHARE_FAILURE, "can't shared", null);
			finish();
		}

	}
}
