package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Google Play billing helper: a purchase, read from the store's JSON. */
public class Purchase {

	private final String originalJson;
	private final String signature;
	private final String sku;
	private final String developerPayload;

	/**
	 * Reads only the sku and payload; the real class also reads the order id and token.
	 */
	public Purchase(String originalJson, String signature) throws JSONException {
		JSONObject o = new JSONObject(originalJson);
		this.originalJson = originalJson;
		this.signature = signature;
		this.sku = o.optString("productId");
		this.developerPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "Purchase:" + originalJson;
	}
}
