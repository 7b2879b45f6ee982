/*
 * Setup, inventory and consume callbacks run at once on the caller's thread, whereas the real
 * helper binds the billing service and does this work on its own thread.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play billing helper (billing can't be had here). Setup succeeds and the
 * store starts with nothing owned. launchPurchaseFlow starts the store's screen for a result; only
 * a RESULT_OK carrying purchase data and a signature buys anything (the purchase is then owned
 * until consumed); every other result is a failure, so nothing is paid by default.
 */
public class IabHelper {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.stub.PURCHASE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String EXTRA_SKU = "sku";
	public static final String EXTRA_PAYLOAD = "payload";

	/**
	 * Owned purchases are one static list shared by every helper in the process, not read from the
	 * store.
	 */
	private static final List<Purchase> owned = new ArrayList<Purchase>();

	private boolean debug;
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	/**
	 * Both arguments are ignored, so no purchase signature is checked, unlike the real helper,
	 * which verifies each purchase with this key.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory(owned));
	}

	/** Returns false while another purchase flow waits for its result. */
	public boolean launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		if (purchaseListener != null)
			return false;
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_PAYLOAD, extraData), requestCode);
		return true;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != this.requestCode)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String signature = data == null ? null : data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		if (resultCode != Activity.RESULT_OK || purchaseData == null || signature == null) {
			listener.onIabPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED ? IabResult.USER_CANCELED : IabResult.ERROR, "Purchase not completed."), null);
			return true;
		}
		try {
			Purchase purchase = new Purchase(purchaseData, signature);
			owned.add(purchase);
			if (debug)
				Log.d("IabHelper", "purchase " + purchase);
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), purchase);
		} catch (Exception e) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.ERROR, "Failed to parse purchase data."), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, consume(purchase));
	}

	public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
		List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase p : purchases)
			results.add(consume(p));
		listener.onConsumeMultiFinished(purchases, results);
	}

	private IabResult consume(Purchase purchase) {
		return owned.remove(purchase) ? new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku())
				: new IabResult(IabResult.ERROR, "Item not owned");
	}

	public void dispose() {
		purchaseListener = null;
	}
}
