package com.tendcloud.tenddata;

/** Stand-in for the TalkingData SDK: item purchase and use. */
public class TDGAItem {

	public static void onPurchase(String item, int number, double priceInVirtualCurrency) {
		TalkingDataGA.record("onPurchase", item, number, priceInVirtualCurrency);
	}

	public static void onUse(String item, int number) {
		TalkingDataGA.record("onUse", item, number);
	}
}
