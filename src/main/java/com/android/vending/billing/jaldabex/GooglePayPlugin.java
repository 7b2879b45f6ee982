/*
 * Payment plugin registered as "googleplay". startPay hands the order and its channel arguments to
 * GooglePlayActivity through intent extras, and getPayParameterClass names GooglePayArgsBean as
 * the type of those arguments. getNotifyData packs a purchase's JSON and signature into one JSON
 * string for the notify request.
 */
package com.android.vending.billing.jaldabex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.PayAbstractPlugin;

import org.json.JSONObject;

public class GooglePayPlugin extends PayAbstractPlugin {

	public static final String PAY_GOOGLE = "googleplay";

	@Override
	public void startPay(Context activity, PayInfoWrapper payInfoWrapper, Object payArg) {
		Intent it = new Intent(activity, GooglePlayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pay_info", payInfoWrapper);
		// A payArg that is not a GooglePayArgsBean makes this cast throw ClassCastException; null
		// passes through.
		bundle.putSerializable("pay_channel_data", (GooglePayArgsBean) payArg);
		it.putExtras(bundle);
		activity.startActivity(it);
	}

	@Override
	public String getPluginName() {
		return PAY_GOOGLE;
	}

	/**
	 * Returns an object of the form {"purchaseData": ..., "dataSignature": ...}; the whole payload
	 * is also logged at verbose level.
	 */
	public static String getNotifyData(String purchaseData, String dataSignature) throws Exception {
		JSONObject obj = new JSONObject();
		obj.put("purchaseData", purchaseData);
		obj.put("dataSignature", dataSignature);
		Log.v("MOOGAMESDK", "google play getPaySign obj:" + obj);
		return obj.toString();
	}

	@Override
	public Class getPayParameterClass() {
		return GooglePayArgsBean.class;
	}

}
