/*
 * Forwards login, registration and payment statistics to Adjust. init reads the app token,
 * environment and three event tokens from manifest meta-data into static fields.
 * onCreate(Application) then starts Adjust with that token and environment, so init has to run
 * first. Each Activity's launch or new intent passes its data URI to Adjust as a deep link.
 * loginData and payData build one Adjust event each, tagged with the user id and, where present,
 * the platform name or order id.
 */
package com.adjust.jaldabex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.StatAbstractPlugin;
import com.jaldabex.util.SDKTools;

public class JaldabexAdjustPlugin extends StatAbstractPlugin {

    public static final String STAT_ADJUST = "adjust";

    private static final String MOO_ADJUST_APP_TOKEN = "MOO_ADJUST_APP_TOKEN";// Adjust平台绑定生成的，登录，支付使用
    // meta字段

    private static final String MOO_ADJUST_ENV = "MOO_ADJUST_ENV";
    private static final String production = "production";

    private static final String sandbox = "sandbox";

    private static final String MOO_ADJUST_EVE_LOGIN = "MOO_ADJUST_EVE_LOGIN"; // 登录使用
    // meta字段

    private static final String MOO_ADJUST_EVE_REGISTER = "MOO_ADJUST_EVE_REGISTER"; // 注册使用
    // meta字段

    private static final String MOO_ADJUST_EVE_PAYMENT = "MOO_ADJUST_EVE_PAYMENT"; // 支付使用
    // meta字段

    private static final String CALL_BACK_KEY_USER_ID = "my_user_id";// 回传给Adjust的用户id key

    private static final String CALL_BACK_KEY_FEE_ORDER_ID = "my_fee_order_id";// 回传给Adjust的订单id key

    private static final String CALL_BACK_KEY_TP_NAME = "my_user_tpname";// 回传给Adjust的用户tp name key

    /**
     * These statics are written by init and read later by onCreate(Application), loginData and
     * payData; before init they are null.
     */
    private static String APP_TOKEN = null;

    private static String ENV = null;

    private static String LOGIN_EVENT_KEY = null;

    private static String REG_EVENT_KEY = null;

    private static String PAY_EVENT_KEY = null;

    /**
     * A missing or empty meta-data entry is logged with its key and returned as "" rather than
     * null, so callers only need an emptiness check.
     */
    private String getConfig(Context activity, String key) {
        String config = SDKTools.getMetaData(activity, key);
        if (SDKTools.isEmpty(config)) {
            Log.e("MOOGAMESDK", "JaldabexAdjustPlugin not config meta data! key:" + key);
            config = "";
        }
        return config;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Intent in = activity.getIntent();
        Uri deepLink = in.getData();
        // The data URI of the intent that started the activity, which is null when the intent
        // carries none.
        Adjust.appWillOpenUrl(deepLink);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Uri deepLink = intent.getData();
        Adjust.appWillOpenUrl(deepLink);
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onCreate(Application app) {
        Log.i("MOOGAMESDK", "AdjustPlugin app onCreate start");
        AdjustConfig config = new AdjustConfig(app, APP_TOKEN, ENV);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Activity lifecycle callbacks only receive events that happen after registration, which
        // is why Adjust's pause and resume are then called once by hand.
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // 手动执行一次 onPause 和 onResume
        Log.i("MOOGAMESDK", "AdjustPlugin onPause && onResume");
        Adjust.onPause();
        Adjust.onResume();
        Log.i("MOOGAMESDK", "AdjustPlugin app onCreate end");
    }

    @Override
    public boolean init(Context activity) {
        // Every field is assigned before any check, so a missing key leaves "" in its field even
        // when init returns false.
        APP_TOKEN = getConfig(activity, MOO_ADJUST_APP_TOKEN);
        ENV = getConfig(activity, MOO_ADJUST_ENV);
        LOGIN_EVENT_KEY = getConfig(activity, MOO_ADJUST_EVE_LOGIN);
        REG_EVENT_KEY = getConfig(activity, MOO_ADJUST_EVE_REGISTER);
        PAY_EVENT_KEY = getConfig(activity, MOO_ADJUST_EVE_PAYMENT);

        // The app token and all three event tokens are required; the environment alone is
        // optional.
        if (SDKTools.isEmpty(APP_TOKEN) || SDKTools.isEmpty(LOGIN_EVENT_KEY) || SDKTools.isEmpty(REG_EVENT_KEY)
                || SDKTools.isEmpty(PAY_EVENT_KEY)) {
            return false;
        }
        if (SDKTools.isEmpty(ENV)) {
            // No configured environment falls back to the SDK's sandbox flag: "sandbox" when it is
            // set, otherwise "production".
            ENV = GameSDK.isConfigSandBoxEnv(activity) ? sandbox : production;
        }
        Log.i("MOOGAMESDK", "adjust: APP_TOKEN=" + APP_TOKEN + " ENV=" + ENV);
        return true;
    }

    @Override
    public void loginData(LoginResultBean loginResult) {
        if (loginResult == null) {
            return;
        }
        AdjustEvent eventLogin;
        // 0 marks a returning user and sends the login event; any other value, such as 1, sends
        // the registration event instead.
        if (loginResult.getNewUser() == 0) {
            eventLogin = new AdjustEvent(LOGIN_EVENT_KEY);
        } else {
            eventLogin = new AdjustEvent(REG_EVENT_KEY);
        }
        eventLogin.addCallbackParameter(CALL_BACK_KEY_USER_ID, loginResult.getUserId());
        // The platform name is attached only when non-empty, so plain logins carry just the user
        // id.
        if (!SDKTools.isEmpty(loginResult.getTpname())) {
            eventLogin.addCallbackParameter(CALL_BACK_KEY_TP_NAME, loginResult.getTpname());
        }
        Adjust.trackEvent(eventLogin);
    }

    @Override
    public void payData(PayInfoWrapper payInfoWrapperData) {
        if (payInfoWrapperData == null) {
            return;
        }
        AdjustEvent eventPay = new AdjustEvent(PAY_EVENT_KEY);
        // Revenue stays 0 when the amount is null or unparsable: "6.99" gives 6.99f, while "abc"
        // is logged and leaves 0.
        float money = 0;
        if (payInfoWrapperData.getPaymentAmount() != null) {
            try {
                money = Float.parseFloat(payInfoWrapperData.getPaymentAmount());
            } catch (Exception e) {
                Log.e("MOOGAMESDK", "", e);
            }
        }
        // The payment unit is passed as the revenue currency.
        eventPay.setRevenue(money, payInfoWrapperData.getPaymentUnit());
        eventPay.addCallbackParameter(CALL_BACK_KEY_USER_ID, payInfoWrapperData.getMuid());
        eventPay.addCallbackParameter(CALL_BACK_KEY_FEE_ORDER_ID, payInfoWrapperData.getMoid());
        Adjust.trackEvent(eventPay);
    }

    @Override
    public String getPluginName() {
        return STAT_ADJUST;
    }
}
