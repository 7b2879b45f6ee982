/*
 * Contract for statistics plugins. init reports whether the plugin is ready, loginData and payData
 * receive events, and the inherited listener methods receive lifecycle callbacks through
 * PluginManager.
 */
package com.jaldabex.plugins;

import android.content.Context;

import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.gamesdk.ActivityListener;
import com.jaldabex.gamesdk.ApplicationListener;
import com.jaldabex.pay.bean.PayInfoWrapper;

public interface StatPlugin extends ActivityListener, ApplicationListener, Plugin {
    public boolean init(Context con);
    public void loginData(LoginResultBean authData);
    public void payData(PayInfoWrapper wrapper);
}
