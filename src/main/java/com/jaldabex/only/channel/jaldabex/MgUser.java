/*
 * User adapter that forwards login, logout, user center, exit, language, event and social queries
 * to MgSdk or GameSDK, using the activity passed at construction.
 */
package com.jaldabex.only.channel.jaldabex;

import android.app.Activity;

import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.OnlySDK;
import com.jaldabex.only.sdk.UserAdapter;

public class MgUser extends UserAdapter {
    private Activity context;
    public MgUser(Activity context) {
        this.context=context;
        // Creating an MgUser starts SDK initialisation at once with OnlySDK's current SDK params,
        // so login belongs after the init result arrives.
        initSdk();
    }

    private void initSdk() {
        MgSdk.getInstance().initSDK(context, OnlySDK.getInstance().getSDKParams());
    }

    @Override
    public boolean changeLang(String lang) {
        return GameSDK.changeLang(lang);
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        // The SDK params are passed along, but MgSdk.login does not use them.
        MgSdk.getInstance().login(context, OnlySDK.getInstance().getSDKParams());
    }
    /**
     * 注销账号
     */
    @Override
    public void logout() {
        MgSdk.getInstance().logout(context);
    }

    /**
     * 进入用户中心
     */
    @Override
    public void enterUserCenter() {
        MgSdk.getInstance().enterUserCenter(context);
    }

    @Override
    public void exit() {
        GameSDK.exit(context);
    }

    /**
     * 事件
     * @param eventParams
     */
    @Override
    public void event(EventParams eventParams) {
        MgSdk.getInstance().event(context, eventParams);
    }

    @Override
    public boolean isSocialSupport() {
        return GameSDK.isSocialSupport(context);
    }
}
