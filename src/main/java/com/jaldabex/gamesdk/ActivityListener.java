package com.jaldabex.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Each method mirrors the Activity callback of the same name and takes that Activity as its first
 * parameter, so one listener can serve several activities.
 */
public interface ActivityListener {
    //属性监听 与activity一致
    void onCreate(Activity baseActivity, Bundle savedInstanceState);
    //属性监听 与activity一致
    void onRestart(Activity baseActivity);
    //属性监听 与activity一致
    void onStop(Activity baseActivity);
    //属性监听 与activity一致
    void onPause(Activity baseActivity);
    //属性监听 与activity一致
    void onResume(Activity baseActivity);
    //属性监听 与activity一致
    void onDestroy(Activity baseActivity);
    //属性监听 与activity一致
    void onBackPressed(Activity baseActivity);
    //属性监听 与activity一致
    void onNewIntent(Activity baseActivity, Intent intent);
    //属性监听 与activity一致
    void onActivityResult(Activity baseActivity,int requestCode, int resultCode, Intent data);
}
