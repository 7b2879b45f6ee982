/*
 * Application subclass that forwards process lifecycle events to the plugins registered through
 * PluginManager. attachBaseContext runs first: it registers the application with GameSDK and
 * builds the stat plugins and the listener list. onCreate and the later callbacks each call super
 * first and then walk that same list in order.
 */
package com.jaldabex.gamesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jaldabex.plugins.PluginManager;

public class MSDKApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        // Stat plugins get the create event before the application listeners do.
        PluginManager.statOnApplicationCreate(this);

        for (ApplicationListener listener : PluginManager.getApplicationListenerList()) {
            listener.onCreate(this);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        GameSDK.setApplication(MSDKApplication.this);

        // The listener list must be built here, because Android calls attachBaseContext before
        // onCreate, and every later callback iterates that list.
        PluginManager.initStatPlugins(context);
        PluginManager.initApplicationListener(context);

        for(ApplicationListener listener : PluginManager.getApplicationListenerList()) {
            listener.onAttachBaseContext(MSDKApplication.this, context);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for(ApplicationListener listener : PluginManager.getApplicationListenerList()) {
            listener.onConfigurationChanged(MSDKApplication.this, newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for(ApplicationListener listener : PluginManager.getApplicationListenerList()) {
            listener.onLowMemory(MSDKApplication.this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for(ApplicationListener listener : PluginManager.getApplicationListenerList()) {
            listener.onTerminate(MSDKApplication.this);
        }
    }

}
