/*
 * Contract for account plugins that PluginManager creates lazily by name: social invite and share
 * with a support check, logout, account id lookup, and starting a third-party SDK.
 */
package com.jaldabex.plugins;

import android.app.Activity;
import android.content.Context;

import com.jaldabex.bean.ThirdPartyPlatform;

public interface AccountPlugin extends Plugin{

    void socialInvite(Activity activity, String inviteMessage);
    boolean isSocialSupport(Context context);
    void socialShare(Activity activity, String shareLink, String shareTitle, String shareImageLink);
    void logout(Context context);
    String getAccountId();
    void startThirdPartySDK(Context context, ThirdPartyPlatform thirdPartyPlatform);

}
