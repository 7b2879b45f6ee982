/*
 * A pay result callback whose onCallback ignores every code, description and payload.
 */
package com.jaldabex.pay.bean;

import com.jaldabex.gamesdk.Callback;

public class PayEmptyCallback implements Callback<PayInfo> {

    @Override
    public void onCallback(int resultCode, String resultDesc, PayInfo extraData) {


    }

}
