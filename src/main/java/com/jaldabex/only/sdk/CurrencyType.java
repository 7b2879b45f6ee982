/*
 * Currency codes keyed by an integer type, with a reverse lookup from that int.
 */
package com.jaldabex.only.sdk;

public enum CurrencyType {
	
	RMB(0, "CNY"),
	KLB(1, "KLB"),
	VN_SCOIN(2, "VNS"),
	USD(3, "USD"),
	TWD(4, "TWD"),
	;
	
	private final int type;
	private final String currency;
	
	private CurrencyType(int type, String currency) {
		this.type = type;
		this.currency = currency;
	}
	
	public int getType() {
		return type;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	/**
	 * A linear scan over values(), e.g. get(3) gives USD and get(7) gives null.
	 */
	public static CurrencyType get(int type) {
		for (CurrencyType currencyType : values()) {
			if (currencyType.type == type) {
				return currencyType;
			}
		}
		return null;
	}
	
}
