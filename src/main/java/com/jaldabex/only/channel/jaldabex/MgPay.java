/*
 * Pay adapter that keeps the activity given at construction and passes it, with each payment
 * request, to the MgSdk singleton.
 */
package com.jaldabex.only.channel.jaldabex;

import android.app.Activity;

import com.jaldabex.only.sdk.PayAdapter;
import com.jaldabex.only.sdk.PayParams;

public class MgPay extends PayAdapter {

    private Activity context;

    public MgPay(Activity context) {
        this.context=context;
    }

    @Override
    public void pay(PayParams params) {
        MgSdk.getInstance().pay(context, params);
    }
}
