/*
 * Serializable bean of Google Play channel arguments, holding the product id to buy and the URL
 * that receives the payment result, passed between components inside an Intent.
 */
package com.android.vending.billing.jaldabex;

import com.jaldabex.pay.bean.ChannelPayArgsBean;

import java.io.Serializable;

public class GooglePayArgsBean extends ChannelPayArgsBean implements Serializable {

	private String googleProductId; // 商品id

	private String notifyUrl; // 支付结果回调地址

	public String getGoogleProductId() {
		return googleProductId;
	}

	public void setGoogleProductId(String googleProductId) {
		this.googleProductId = googleProductId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
