/*
 * Contract for a pay plugin. startPay begins a payment for a wrapper with plugin-specific
 * parameters, getPayParameterClass names the type of those parameters, and the four hooks report
 * the outcome.
 */
package com.jaldabex.plugins;

import android.content.Context;

import com.jaldabex.pay.bean.PayInfoWrapper;

public interface PayPlugin extends Plugin {
    void startPay(Context fa, PayInfoWrapper payInfoWrapper, Object parameters);
    Class getPayParameterClass();

    void onError(Context con, PayInfoWrapper wrapper, Exception ex);

    void onFailure(Context con, PayInfoWrapper wrapper, int resultCode, String resultDesc);

    void onCancel(Context con, PayInfoWrapper wrapper);

    void onSuccess(Context con, PayInfoWrapper wrapper);

    String doFrom(Context con, String from);


}
