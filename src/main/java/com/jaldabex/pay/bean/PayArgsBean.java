package com.jaldabex.pay.bean;

/**
 * The pay server's answer for a payway: its state and, on success, the payway's arguments as JSON.
 */
public class PayArgsBean {

	private PayStateBean state;
	/**
	 * Read data only when state's code is 3000; otherwise it can stay null.
	 */
	private String data;

	public PayStateBean getState() {
		return state;
	}

	public void setState(PayStateBean state) {
		this.state = state;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
