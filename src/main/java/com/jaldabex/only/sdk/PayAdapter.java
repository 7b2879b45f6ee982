package com.jaldabex.only.sdk;

/**
 * No-op base for pay components.
 */
public abstract class PayAdapter implements IPay {

	/**
	 * Does nothing; a pay component overrides it.
	 */
	@Override
	public void pay(PayParams params) {}
}
