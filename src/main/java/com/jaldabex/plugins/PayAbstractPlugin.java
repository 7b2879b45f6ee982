/*
 * Base pay plugin that turns each payment outcome into one GameSDK.safeCallback with a null
 * payload. Subclasses supply startPay and the parameter class. Only onSuccess also forwards the
 * wrapper to PluginManager.statPayData, so stat plugins see successful payments alone.
 */
package com.jaldabex.plugins;

import android.content.Context;
import android.util.Log;

import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.util.SDKTools;

public abstract class PayAbstractPlugin implements PayPlugin {


    /**
     * The exception goes only to the log; the game receives the fixed code -21 and the text
     * "error".
     */
    @Override
    public void onError(Context con, PayInfoWrapper wrapper, Exception ex) {
        Log.e("MOOGAMESDK", getPluginName() + " onError", ex);
        GameSDK.safeCallback(-21, "error", null);
    }

    @Override
    public void onFailure(Context con, PayInfoWrapper wrapper, int resultCode, String resultDesc) {
        // A null or empty description is replaced by a default text, while the plugin's own result
        // code passes through unchanged.
        GameSDK.safeCallback(resultCode, SDKTools.isEmpty(resultDesc) ? "play plugin onFailure" : resultDesc, null);
    }

    @Override
    public void onCancel(Context con, PayInfoWrapper wrapper) {
        GameSDK.safeCallback(ResultCode.PAY_CANCEL, "cancel", null);
    }

    @Override
    public void onSuccess(Context con, PayInfoWrapper wrapper) {
        GameSDK.safeCallback(ResultCode.PAY_SUCCESS, "success", null);
        // Runs after the game callback, so the wrapper's amount and unit reach stat plugins only
        // when the payment was started through PluginManager.statPayActivity.
        PluginManager.statPayData(wrapper);
    }


    @Override
    public String doFrom(Context con, String from) {
        // The default returns an empty string for any input; subclasses override it when they need
        // another value.
        return "";
    }

    private PayInfo getPayInfo(PayInfoWrapper wrapper) {
        return wrapper == null ? null : wrapper.getPayInfo();
    }
}
