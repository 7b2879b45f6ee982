/*
 * Translates GameSDK result codes into calls on OnlySDK. onCallback switches on the ResultCode
 * value and forwards the description under OnlySDK's own numeric codes, grouping related failures
 * under one code, for example every login failure under 5. A login success instead reads the
 * current user from GameSDK and delivers a LoginResult built from the user id, name and session.
 * An Exception raised inside is logged and not rethrown.
 */
package com.jaldabex.only.channel.jaldabex;

import android.util.Log;
import android.widget.Toast;

import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.gamesdk.Callback;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.only.sdk.LoginResult;
import com.jaldabex.only.sdk.LoginResultBuilder;
import com.jaldabex.only.sdk.OnlySDK;
import com.jaldabex.util.SDKTools;

public class MgCallback implements Callback<Void> {
    @Override
    public void onCallback(int resultCode, String resultDesc, Void extraData) {
        try {
            Log.i("u8sdk", String.format("jaldabex callback. resultCode:%d resultDesc:%s", resultCode, resultDesc));
            // Codes with no case here, such as PAY_ACTIVITY_CLOSED and all UNZIP_ codes, are only
            // logged, and nothing is reported to OnlySDK.
            switch (resultCode) {
                //初始化失败
                case ResultCode.INIT_FAIL:
                    // An init failure is both shown to the user as a long toast and reported as 2;
                    // a success reports 1 with no toast.
                    SDKTools.toastAnyTime(OnlySDK.getInstance().getContext(), resultDesc, Toast.LENGTH_LONG);
                    OnlySDK.getInstance().onResult(2, resultDesc);
                    break;
                //初始化成功
                case ResultCode.INIT_SUCCESS:
                    OnlySDK.getInstance().onResult(1, resultDesc);
                    break;
                //登录成功
                case ResultCode.LOGIN_SUCCESS:
                    MgLoginArgs loginArgs = new MgLoginArgs();
                    // If getCurrentUser returns null, the resulting NullPointerException is caught
                    // below and no login result is delivered.
                    LoginResultBean info = GameSDK.getCurrentUser();
                    loginArgs.setUid(info.getUserId());
                    loginArgs.setUserName(info.getUserName());
                    loginArgs.setSession(info.getSession());
                    LoginResult loginResult = LoginResultBuilder.create(loginArgs);
                    OnlySDK.getInstance().onLoginResult(loginResult);
                    break;
                //登录失败
                case ResultCode.LOGIN_NOT_INIT:
                case ResultCode.LOGIN_FAIL:
                case ResultCode.LOGIN_CANCEL:
                case ResultCode.LOGIN_ACCOUNT_PLUGIN_NOT_CONFIG:
                    OnlySDK.getInstance().onResult(5, resultDesc);
                    break;
                //支付成功
                case ResultCode.PAY_SUCCESS:
                    OnlySDK.getInstance().onResult(10, resultDesc);
                    break;
                //支付失败
                case ResultCode.PAY_CANCEL:
                case ResultCode.PAY_FAIL:
                case ResultCode.PAY_GOOGLE_QUERY_ORDER_NOW:
                case ResultCode.PAY_GOOGLE_SETUP_FAILURE:
                case ResultCode.PAY_USER_NOT_LOGON:

                    OnlySDK.getInstance().onResult(11, resultDesc);
                    break;
                case ResultCode.UC_SUCCESS:
                    OnlySDK.getInstance().onResult(12, resultDesc);
                    break;
                case ResultCode.UC_BIND_THIRD_ACCOUNT_SUCCESS:
                    OnlySDK.getInstance().onResult(19, resultDesc);
                    break;
                case ResultCode.UC_SOCIAL_INVITE_SUCCESS:
                    OnlySDK.getInstance().onResult(23, resultDesc);
                    break;
                case ResultCode.UC_SOCIAL_SHARE_SUCCESS:
                    OnlySDK.getInstance().onResult(21, resultDesc);
                    break;
                // User-center failures share 13, while each social failure and each success has a
                // code of its own.
                case ResultCode.UC_THIRD_PARTY_NOT_SUPPORT:
                case ResultCode.UC_NOT_LOGON:
                case ResultCode.UC_ERROR:
                    OnlySDK.getInstance().onResult(13, resultDesc);
                    break;
                case ResultCode.UC_SOCIAL_NOT_SUPPORT:
                    OnlySDK.getInstance().onResult(25, resultDesc);
                    break;
                case ResultCode.UC_SOCIAL_INVITE_FAILURE:
                    OnlySDK.getInstance().onResult(24, resultDesc);
                    break;
                case ResultCode.UC_SOCIAL_SHARE_FAILURE:
                    OnlySDK.getInstance().onResult(22, resultDesc);
                    break;
                case ResultCode.UC_BIND_THIRD_ACCOUNT_FAILURE:
                    OnlySDK.getInstance().onResult(20, resultDesc);
                    break;
            }
        }catch (Exception ex) {
            Log.e("u8sdk", "jaldabex callback error", ex);
        }
    }
}
