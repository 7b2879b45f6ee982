package com.android.vending.billing.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Play billing helper: the purchases owned and not yet consumed. */
public class Inventory {

	private final List<Purchase> purchases;

	Inventory(List<Purchase> purchases) {
		this.purchases = new ArrayList<Purchase>(purchases);
	}

	public List<String> getAllOwnedSkus() {
		List<String> skus = new ArrayList<String>();
		for (Purchase p : purchases)
			skus.add(p.getSku());
		return skus;
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases);
	}
}
