/*
 * Account plugin registered under the name "google" that performs no sign-in of its own: starting
 * the third-party SDK and logout do nothing, social support is reported as absent, and share or
 * invite requests answer at once with UC_SOCIAL_NOT_SUPPORT through the SDK callback. The account
 * id comes from a static field shared by every instance.
 */
package com.account.jaldabex.google;

import android.app.Activity;
import android.content.Context;

import com.jaldabex.bean.ThirdPartyPlatform;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.plugins.AccountPlugin;

public class GoogleSignPlugin implements AccountPlugin {

    public static final String ACCOUNT_GOOGLE = "google";

    /**
     * Static, so one value serves all instances; it starts empty and getAccountId returns it
     * unchanged.
     */
    protected static String accountId = "";

    @Override
    public void startThirdPartySDK(Context activity, ThirdPartyPlatform platform) {
    }

    @Override
    public boolean isSocialSupport(Context activity) {
        return false;
    }

    @Override
    public void socialShare(Activity activity, String contentUrl, String imageUrl, String text) {
        // Answers through the SDK callback instead of throwing, so the caller still receives a
        // result code for an unsupported feature.
        GameSDK.safeCallback(ResultCode.UC_SOCIAL_NOT_SUPPORT, "not support", null);
    }


    @Override
    public void socialInvite(Activity activity, String appLinkUrl) {
        GameSDK.safeCallback(ResultCode.UC_SOCIAL_NOT_SUPPORT, "not support", null);
    }

    @Override
    public void logout(Context context) {
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getPluginName() {
        return ACCOUNT_GOOGLE;
    }

}
