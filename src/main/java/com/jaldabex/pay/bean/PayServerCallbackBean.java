/*
 * Carries the pay page's result on top of the inherited code and message: the payment unit and
 * amount, the moid and muid ids, and the close flag.
 */
package com.jaldabex.pay.bean;

/**
 * The pay page's result: code 3000 is paid; close asks to close the page.
 */
public class PayServerCallbackBean extends PayStateBean {

	private String paymentUnit;
	/**
	 * Held as text; nothing in this bean parses or checks the amount.
	 */
	private String paymentAmount;
	private String moid;
	private String muid;
	/**
	 * Java's default false stands until setClose is called.
	 */
	private boolean close;

	public String getPaymentUnit() {
		return paymentUnit;
	}

	public void setPaymentUnit(String paymentUnit) {
		this.paymentUnit = paymentUnit;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getMoid() {
		return moid;
	}

	public void setMoid(String moid) {
		this.moid = moid;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}
}
