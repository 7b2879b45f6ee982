package com.facebook.jaldabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;
import com.jaldabex.bean.ThirdPartyPlatform;
import com.jaldabex.gamesdk.Helper;
import com.jaldabex.plugins.AccountPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.SDKTools;

/**
 * This is the Facebook account plugin. Login runs in JaldabexFacebookActivity, and share and invite
 * run in JaldabexFacebookSocialActivity.
 */
public class JaldabexFacebookPlugin implements AccountPlugin {

	public static final String ACCOUNT_FACEBOOK = "facebook";
	/**
	 * accountId is static and shared with JaldabexFacebookActivity. "" means no verified login or a
	 * logged-out state.
	 */
	protected static String accountId = "";

	protected static final String SOCIAL_TYPE = "socialType";

	protected static final String SHARE = "share";
	protected static final String INVITE = "invite";

	/**
	 * Starts the Facebook login activity for a result.
	 * @param context
	 * @param platformInfo
     */
	public void startThirdPartySDK(Context context, ThirdPartyPlatform platformInfo) {
		// The caller must pass an Activity as context because of the cast below. Results come back
		// to it with request code 100.
		Intent intent = new Intent(context, JaldabexFacebookActivity.class);

		Bundle b = new Bundle();
		b.putSerializable(PluginManager.ACCOUNT_3RD_TP_DATA, platformInfo);
		intent.putExtras(b);

		((Activity) context).startActivityForResult(intent, Helper.USER_THIRD_PARTY_REQUEST_CODE);
	}

	public String getPluginName() {
		return ACCOUNT_FACEBOOK;
	}

	public void logout(Context context) {
		LoginManager.getInstance().logOut();
		// The stored id is reset along with the Facebook session, so getAccountId returns ""
		// afterwards.
		accountId = "";
	}

	public String getAccountId() {
		return accountId;
	}

	@Override
	public boolean isSocialSupport(Context context) {
		return true;
	}

	@Override
	public void socialShare(Activity context, String title, String content, String url) {
		Intent intent = new Intent(context, JaldabexFacebookSocialActivity.class);
		Bundle b = new Bundle();
		b.putString(SOCIAL_TYPE, SHARE);

		// Null or empty arguments are replaced with "" so that each extra is always present as a
		// string.
		b.putString("title", SDKTools.ifEmptyThen(title, ""));
		b.putString("content", SDKTools.ifEmptyThen(content, ""));
		b.putString("url", SDKTools.ifEmptyThen(url, ""));

		intent.putExtras(b);
		context.startActivity(intent);
	}

	@Override
	public void socialInvite(Activity context, String appLinkUrl) {
		Intent intent = new Intent(context, JaldabexFacebookSocialActivity.class);
		Bundle b = new Bundle();
		// The socialType extra tells JaldabexFacebookSocialActivity which dialog to open.
		b.putString(SOCIAL_TYPE, INVITE);

		b.putString("appLinkUrl", SDKTools.ifEmptyThen(appLinkUrl, ""));

		intent.putExtras(b);
		context.startActivity(intent);
	}
}
