/*
 * Singleton bridge between the OnlySDK adapters and GameSDK. initSDK reads the pay app id from the
 * moo_pay_appId meta-data and initialises GameSDK, with a shared MgCallback for its results, only
 * when that id is present; otherwise it reports code 2 to OnlySDK directly. pay needs that id, so
 * it must come after initSDK; it then checks the payment fields, copies them into a PayInfo and
 * hands that to GameSDK. event turns invite and share events into GameSDK social calls, using an
 * app URL from the event's extra data.
 */
package com.jaldabex.only.channel.jaldabex;

import android.app.Activity;
import android.util.Log;

import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.only.sdk.EventId;
import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.OnlySDK;
import com.jaldabex.only.sdk.PayParams;
import com.jaldabex.only.sdk.SDKConfigData;
import com.jaldabex.only.sdk.utils.ToastHelper;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.util.SDKTools;

public class MgSdk {

    private static MgSdk instance;

    private static final String KEY_OF_JALDABEX_PAY_APP_ID="moo_pay_appId";

    private static final String APP_URL="APP_URL";

    /**
     * Empty until initSDK runs; pay refuses to go on while it is empty or blank.
     */
    private String JALDABEX_PAY_APP_ID = "";

    public static MgSdk getInstance() {
        if(instance==null) {
            instance=new MgSdk();
        }
        return instance;
    }

    private MgCallback mgCallback=new MgCallback();

    /**
     * 解析SDK参数
     *
     * @param context
     * @param params
     */
    private void parseSDKParams(Activity context, SDKConfigData params) {
        // The params argument is not read; the id comes only from the activity's meta-data.
        JALDABEX_PAY_APP_ID = SDKTools.getMetaData(context, KEY_OF_JALDABEX_PAY_APP_ID);
    }

    /**
     * @param context
     * @param params
     */
    public void initSDK(Activity context, SDKConfigData params) {
        Log.i("u8sdk", "sart init jaldabex sdk");
        parseSDKParams(context, params);
        if (SDKTools.isEmpty(JALDABEX_PAY_APP_ID)) {
            OnlySDK.getInstance().onResult(2, "meta data not config " + KEY_OF_JALDABEX_PAY_APP_ID);
        } else {
            GameSDK.initSDK(context, mgCallback);
        }
    }

    /**
     * 登陆
     *
     * @param context 上下文
     */
    public void login(final Activity context, SDKConfigData params) {
            GameSDK.login(context);
    }

    /**
     * 注销
     *
     * @param context 上下文
     */
    public void logout(Activity context) {
        GameSDK.logout(context);
        // Logout is reported to OnlySDK as 8 right after GameSDK.logout returns, not through
        // MgCallback.
        OnlySDK.getInstance().onResult(8, "logout success");
    }

    /**
     * 进入用户中心
     *
     */
    public void enterUserCenter(Activity context) {
        GameSDK.enterUserCenter(context);
    }

    /**
     * 判断字符串为空
     *
     * @param str
     * @return
     */
    private boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, so " " fails the checks in pay.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 支付
     *
     * @param context 上下文
     * @param params  支付参数
     */
    public void pay(Activity context, PayParams params) {
        // Fields are checked in this order, and only the first empty one is shown in a toast;
        // userId, extension and gameName are passed on without a check.
        if (isEmpty(JALDABEX_PAY_APP_ID)) {
            ToastHelper.getInstance().shortToast(context, "Meta data " + KEY_OF_JALDABEX_PAY_APP_ID + " must set value");
            return;
        }
        if (isEmpty(params.getRoleId())) {
            ToastHelper.getInstance().shortToast(context, "roleId must set value");
            return;
        }
        if (isEmpty(params.getOrderId())) {
            ToastHelper.getInstance().shortToast(context, "orderId must set value");
            return;
        }
        if (isEmpty(params.getServerId())) {
            ToastHelper.getInstance().shortToast(context, "serverId must set number value");
            return;
        }
        if (isEmpty(params.getNotifyUrl())) {
            ToastHelper.getInstance().shortToast(context, "notifyUrl must set value");
            return;
        }
        if (isEmpty(params.getProductId())) {
            ToastHelper.getInstance().shortToast(context, "productId must set value");
            return;
        }

        PayInfo payinfo = new PayInfo();

        payinfo.setPayId(JALDABEX_PAY_APP_ID);
        payinfo.setCpServerId(params.getServerId());
        payinfo.setChannel("");
        payinfo.setCpUserId(params.getUserId());
        payinfo.setCpRoleId(params.getRoleId());
        payinfo.setCpOrderId(params.getOrderId());
        payinfo.setProductId(params.getProductId());
        payinfo.setCpExt(params.getExtension());
        payinfo.setGameName(params.getGameName());
        payinfo.setCpNotifyUrl(params.getNotifyUrl());

        GameSDK.pay(context, payinfo);
    }

    private String appUrl(EventParams eventParams) {
        String result=null;
        if(eventParams!=null&&eventParams.getExtraData()!=null) {
            // Any object stored under APP_URL is turned into text with toString; a missing key,
            // null extra data or null params gives null.
            Object obj=eventParams.getExtraData().get(APP_URL);
            if(obj!=null) {
                result=obj.toString();
            }
        }
        return result;
    }

    public void event(Activity context, EventParams eventParams) {
        if(eventParams!=null&&eventParams.getEventId()!=null) {
            String app=appUrl(eventParams);
            if(app==null||app.trim().length()==0) {
                Log.e("u8sdk", "请将应用url地址设置在EventParams.extraData中,KEY为: "+APP_URL);
                return;
            }
            // Event ids other than invite and share are ignored, but they still need an app URL to
            // get past the check above.
            if(eventParams.getEventId().equals(EventId.EVENT_ID_INVITE_FRIEND)) {
                GameSDK.socialInvite(context, app);
            } else if(eventParams.getEventId().equals(EventId.EVENT_ID_SHARED)) {
                GameSDK.socialShare(context, eventParams.getShareTitle(), eventParams.getShareContent(), app);
            }
        }
    }

}
