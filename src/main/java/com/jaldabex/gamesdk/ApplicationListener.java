/*
 * Declares hooks matching Application lifecycle events, each given the Application it concerns, so
 * other code can react to those events.
 */
package com.jaldabex.gamesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * onAttachBaseContext also receives the Context being attached, and onConfigurationChanged
 * receives the new Configuration.
 */
public interface ApplicationListener {
    //属性监听 与application一致
    void onCreate(Application baseApplication);
    //属性监听 与application一致
    void onTerminate(Application baseApplication);
    //属性监听 与application一致
    void onAttachBaseContext(Application baseApplication,Context context);
    //属性监听 与application一致
    void onConfigurationChanged(Application baseApplication,Configuration newConfig);
    //属性监听 与application一致
    void onLowMemory(Application baseApplication);
}
