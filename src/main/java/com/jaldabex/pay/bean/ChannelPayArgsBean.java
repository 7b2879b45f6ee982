package com.jaldabex.pay.bean;

import java.io.Serializable;

/**
 * What every payway's arguments from the pay server carry: the amount and its currency unit.
 */
public class ChannelPayArgsBean implements Serializable {

	/**
	 * The amount is kept as the server's text; nothing here parses or checks it.
	 */
	private String paymentAmount;
	private String paymentUnit;

	/**
	 * Subclasses inherit Serializable, so their fields must be serializable too.
	 */
	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getPaymentUnit() {
		return paymentUnit;
	}

	public void setPaymentUnit(String paymentUnit) {
		this.paymentUnit = paymentUnit;
	}
}
