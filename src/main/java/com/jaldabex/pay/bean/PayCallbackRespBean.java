package com.jaldabex.pay.bean;

/**
 * The pay server's answer to a notify URL; code stays Integer.MIN_VALUE when the reply has none.
 */
public class PayCallbackRespBean {

	private int code = Integer.MIN_VALUE;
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
