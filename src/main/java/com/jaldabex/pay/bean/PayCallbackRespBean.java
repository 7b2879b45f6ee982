package com.jaldabex.pay.bean;

/**
 * The pay server's answer to a notify URL; code stays Integer.MIN_VALUE when the reply has none.
 */
public class PayCallbackRespBean extends PayStateBean {

	public PayCallbackRespBean() {
		// MIN_VALUE marks a reply without a code, since 0 could be a real one.
		setCode(Integer.MIN_VALUE);
	}
}
