package com.jaldabex.pay.bean;

/**
 * The state of a pay server answer; code 3000 is success.
 */
public class PayStateBean {

	/**
	 * Defaults to 0, which is not success; only 3000 is.
	 */
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
