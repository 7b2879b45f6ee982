package com.android.vending.billing.jaldabex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.jaldabex.gamesdk.PayHelper;
import com.jaldabex.pay.activity.PayCallbackThread;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.PayPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.MooUtil;
import com.jaldabex.util.ResUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Google Play in-app billing activity: consumes any owned purchases, then
 * launches the purchase flow and reports consumed purchases to the notify URL.
 */
public class GooglePlayActivity extends Activity {
	static final String TAG = "MOOGAMESDK";
	/**
	 * Request code given to launchPurchaseFlow; onActivityResult passes results to the helper,
	 * which matches this code.
	 */
	static final int RC_REQUEST = 10001;

	// The helper object
	private IabHelper mHelper;

	// Developer payload sent with the purchase (the order id)
	private String payload = "";

	private PayInfoWrapper payInfoWrapper = null;

	private GooglePayArgsBean argsBean = null;

	private boolean initSuccess = false; // 初始化IabHelper是否成功

	private ProgressDialog dialog;

	private PayPlugin getPayPlugin() {
		return PluginManager.getPayPlugin(GooglePayPlugin.PAY_GOOGLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be the ones set by GooglePayPlugin.startPay; if "pay_info" is missing,
		// reading the order id below fails with a null pointer.
		setContentView(ResUtil.getLayoutId(getApplication(), "jaldabex_sdk_google_play"));
		argsBean = (GooglePayArgsBean) getIntent().getSerializableExtra("pay_channel_data");
		payInfoWrapper = (PayInfoWrapper) getIntent().getSerializableExtra("pay_info");
		payload = payInfoWrapper.getMoid();
		startSetup();
	}

	private void startSetup() {

		// The app-specific public key from the Google Play developer console
		String base64EncodedPublicKey = "iamsecret";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (!result.isSuccess()) {
					getPayPlugin().onFailure(GooglePlayActivity.this, payInfoWrapper, -33,
							"google play setup failure");
					finish();
					return;
				}
				// The helper may have been disposed in onDestroy while setup was still running.
				if (mHelper == null) {
					finish();
					return;
				}
				initSuccess = true;
				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// Owned purchases are queried before buying, so that earlier unconsumed purchases
				// are consumed first.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			if (mHelper == null) {
				return;
			}

			// Is it a failure?
			if (result.isFailure()) {
				// A failed inventory query does not stop the payment; it goes straight to the
				// purchase flow.
				onBuyGasButtonClicked();
				return;
			}

			Log.d(TAG, "Query inventory was successful.");
			List<String> skuList = inventory.getAllOwnedSkus();
			for (String sku : skuList) {
				Log.d(TAG, "Query inventory sku: " + sku);
			}
			List<Purchase> purchases = inventory.getAllPurchases();
			if (purchases != null && purchases.size() > 0) {
				for (Purchase p : purchases) {
					if (p != null) {
						Log.d(TAG, "Query inventory We have gas. Consuming it. Purchase: " + p.toString());
					}
				}
				// When old purchases exist, only those are consumed and the activity then
				// finishes; this order's purchase flow is not started in that run.
				mHelper.consumeAsync(purchases, mConsumeMultFinishedListener);
			} else {
				onBuyGasButtonClicked();
			}
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Starts the purchase flow for the configured product
	private void onBuyGasButtonClicked() {
		Log.d(TAG, "Buy gas button clicked.");

		if (!initSuccess) {
			getPayPlugin().onFailure(this, payInfoWrapper, -33,
					"google play IabHelper setup failure");
			return;
		}

		// launch the gas purchase UI flow.
		// We will be notified of completion via mPurchaseFinishedListener
		PayHelper.savePayInfo(payInfoWrapper);
		Log.d(TAG, "Launching purchase flow for gas.");
		// Returns false while the helper is busy, for example with an async operation, and the
		// failure is then reported with -32.
		if (!mHelper.launchPurchaseFlow(this, argsBean.getGoogleProductId(), RC_REQUEST, mPurchaseFinishedListener,
				payload)) {
			getPayPlugin().onFailure(this, payInfoWrapper, -32,
					"google play queryInventoryAsync now,don't close,try again later");
			return;
		}
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// if we were disposed of in the meantime, quit.
			if (mHelper == null) {
				return;
			}
			// A failed or cancelled purchase is reported as a failure and closes the activity, also
			// when the store's result code is OK.
			if (result.isFailure()) {
				getPayPlugin().onFailure(GooglePlayActivity.this, payInfoWrapper, -31, "google play purchase failure");
				finish();
				return;
			}

			// A purchase whose payload is not this order id is neither consumed nor reported here;
			// the next visit consumes and reports it.
			if (!verifyDeveloperPayload(purchase)) {
				getPayPlugin().onFailure(GooglePlayActivity.this, payInfoWrapper, -31, "google play purchase of another order");
				finish();
				return;
			}
			Log.d(TAG, "Purchase successful.");

			// The dialog stays up and cannot be cancelled until the activity finishes.
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			setDialog();
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			execConsumeFinished(purchase, result);
		}
	};

	// Called when consumption of several purchases is complete
	IabHelper.OnConsumeMultiFinishedListener mConsumeMultFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {

		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			if (purchases == null || results == null) {
				return;
			}
			int len = purchases.size();
			// Assumes results has the same order and size as purchases; an exception for one entry
			// is logged and the loop goes on with the next.
			for (int i = 0; i < len; i++) {
				try {
					execConsumeFinished(purchases.get(i), results.get(i));
				} catch (Exception e) {
					Log.e(TAG, "onConsumeMultiFinished error", e);
				}
			}
			Log.i(TAG, "finish by old purchases");
			finish();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (mHelper != null) {

			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
				// Finishes only on a non-OK result; a success keeps the activity open while the
				// purchase is consumed.
				if (resultCode != RESULT_OK) {
					finish();
				}
			}
		}
	}

	/**
	 * Accepts only a purchase whose developer payload equals this activity's order id.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		if (p == null) {
			return false;
		}
		String developerPayload = p.getDeveloperPayload();
		// The purchase must carry the order id sent with this purchase flow
		return payload != null && payload.equals(developerPayload);
	}

	private void setDialog() {
		dialog = new ProgressDialog(this);
		dialog.setIndeterminate(true);
		dialog.setMessage("Loading...");
		dialog.setCancelable(false);
		dialog.show();
	}

	private void execConsumeFinished(Purchase purchase, IabResult result) {
		if (purchase == null || result == null) {
			return;
		}
		Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
		if (result.isSuccess()) {
			Log.i(TAG, "Consumption successful purchase: " + purchase + ", result: " + result);
			try {
				// The order id comes from the purchase's own payload, so purchases from earlier
				// orders are reported under their own ids, but with this order's notify URL.
				String moid = purchase.getDeveloperPayload();
				String data = GooglePayPlugin.getNotifyData(purchase.getOriginalJson(), purchase.getSignature());
				PayInfoWrapper wrapper = PayHelper.getPayInfo(purchase.getDeveloperPayload());
				String url = MooUtil.getPayCallbackUrl(argsBean.getNotifyUrl(), moid, data);
				// Saves the URL before the callback thread starts, keyed by order id.
				PayHelper.saveNotifyUrl(moid, url);
				new PayCallbackThread(this, url, getPayPlugin(), wrapper, moid).start();

			} catch (Exception e) {
				Log.e(TAG, "OnConsumeFinishedListener error", e);
			}
		} else {
			// A failed consume is reported against the current order, even when the purchase came
			// from an earlier order.
			getPayPlugin().onFailure(this, payInfoWrapper, -1, "pay error");
		}

		Log.d(TAG, "End consumption flow.");
	}

	/**
	 * Clears mHelper so that pending listeners see null and stop; errors from dispose are ignored.
	 */
	private void reset() {
		try {
			if (mHelper != null) {
				mHelper.dispose();
			}
			mHelper = null;
		} catch (Exception e) {
			// 不是严重级别的错误
		}
		initSuccess = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reset();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
