/*
 * Shared constants and static helpers for the SDK. They parse the account operation type, build
 * the SDK folder path on external storage, and open UserActivity with a start page and an optional
 * redirect stored in its extras. PayHelper builds its pending-payment folders on sdkRoot, so
 * changing that path moves where those files are written and looked for.
 */
package com.jaldabex.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.jaldabex.activity.UserActivity;

public class Helper {

    public static final String PAGE_URL_DEFAULT = "PAGE_URL_DEFAULT";
    public static final String USER_CENTER_REDIRECT = "USER_CENTER_REDIRECT";

    public static final String ACCOUNT_OP_TYPE_LOGIN = "login";
    public static final String ACCOUNT_OP_TYPE_BIND = "bind";

    public static final int USER_THIRD_PARTY_REQUEST_CODE = 100;

    /**
     * Case-insensitive, so "Bind" and "BIND" count as bind, and null gives false.
     */
    public static boolean isAccountBindOp(String opType) {
        return opType != null && opType.equalsIgnoreCase(ACCOUNT_OP_TYPE_BIND);
    }

    /**
     * 获取SDCard根目录，没有SDCard返回null
     *
     * @return
     */
    public static final String sdCardRoot() {
        boolean existSdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String result = null;
        if (!existSdCard) {
            Log.e("MOOGAMESDK", "sd card not exist");
            result = null;
        } else {
            result = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return result;
    }

    /**
     * @return sdk根目录
     */
    public static String sdkRoot() {
        // With a root of /storage/emulated/0 this gives /storage/emulated/0/Moo/; when sdCardRoot
        // returns null, string concatenation yields null/Moo/.
        return sdCardRoot() + "/" + "Moo" + "/";
    }

    /**
     * @param context
     * @param pageDefault
     * @param redirect    可为空
     */
    public static void enterPage(Context context, String pageDefault, String redirect) {
        Intent it = new Intent(context.getApplicationContext(), UserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_URL_DEFAULT, pageDefault);
        bundle.putString(USER_CENTER_REDIRECT, redirect);
        it.putExtras(bundle);

        // NEW_TASK is needed because the intent is built on the application context rather than an
        // Activity, and the screen is also kept out of the recents list.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(it);
    }

    /**
     * @param context
     * @param pageDefault
     */
    public static void enterPage(Context context, String pageDefault) {
        enterPage(context, pageDefault, null);

    }

}
