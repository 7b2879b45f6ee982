/*
 * A Callback carrying no extra data that only logs the code and message at debug level.
 */
package com.jaldabex.gamesdk;

import android.util.Log;

public class EmptyCallback implements Callback<Void> {
    @Override
    public void onCallback(int code, String msg, Void extraData) {
        Log.d("MOOGAMESDK", String.format("i am empty callback,resultCode:%d,resultDesc:%s", code, msg));
    }
}
