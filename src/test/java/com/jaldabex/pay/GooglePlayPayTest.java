package com.jaldabex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.vending.billing.jaldabex.GooglePayArgsBean;
import com.android.vending.billing.jaldabex.GooglePlayActivity;
import com.android.vending.billing.util.IabHelper;
import com.jaldabex.SdkTestCase;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.PayHelper;
import com.jaldabex.pay.activity.PayActivity;
import com.jaldabex.pay.activity.PayCallbackThread;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.PayAbstractPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.server.SdkServer;
import com.jaldabex.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;

public class GooglePlayPayTest extends SdkTestCase {

	/**
	 * Each caller gets a fresh init and login as u20 and an order with payId p1001 for product
	 * gem60.
	 */
	private PayActivity payPage() {
		GameSDK.initSDK(game, cb);
		loginSdkUser("u20", "s20", 0);
		PayInfo info = new PayInfo();
		info.setPayId("p1001");
		info.setProductId("gem60");
		info.setCpOrderId("O-1");
		info.setCpServerId("7");
		info.setCpRoleId("r1");
		GameSDK.pay(game, info);
		return launch(PayActivity.class, nextStarted());
	}

	/** Follows the pay page's link to the store's screen; returns the started store activity. */
	private GooglePlayActivity followToStore(PayActivity pay, String link) throws Exception {
		// An earlier store's purchase screen is still on record; only the new store counts.
		shadowOf(app).clearNextStartedActivities();
		// True means the page client takes the link itself instead of letting the WebView load it.
		assertTrue(shadowOf(webView(pay)).getWebViewClient().shouldOverrideUrlLoading(webView(pay), link));
		final Intent[] started = new Intent[1];
		// The store is started asynchronously, so the test polls until a started intent appears.
		await(() -> (started[0] = nextStarted()) != null);
		assertEquals(GooglePlayActivity.class.getName(), started[0].getComponent().getClassName());
		return launch(GooglePlayActivity.class, started[0]);
	}

	private static void answerStore(GooglePlayActivity store, int resultCode, String payload) {
		// GooglePlayActivity starts the purchase flow for a result; the test takes that request
		// and answers it.
		ShadowActivity.IntentForResult flow = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(IabHelper.ACTION_PURCHASE, flow.intent.getAction());
		Intent data = new Intent();
		// A null payload sends an empty result, as for a cancelled purchase; otherwise the
		// purchase data names gem60 and carries the payload as developerPayload.
		if (payload != null)
			data.putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, "{\"productId\":\"gem60\",\"developerPayload\":\"" + payload + "\"}")
					.putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "sig");
		shadowOf(store).receiveResult(flow.intent, resultCode, data);
	}

	@Test
	public void googlePlayPurchaseIsNotifiedAndReported() throws Exception {
		// Without this price the store step fails with an unknown product toast, as in
		// anUnknownPaywayOrProductOpensNoStore.
		server.addProduct("gem60", "0.99", "USD");
		PayActivity pay = payPage();
		String url = shadowOf(webView(pay)).getLastLoadedUrl();
		// The page URL holds the order and user as query parameters plus a 32-digit lowercase hex
		// sign.
		assertTrue(url, url.startsWith(server.url("/sdk/pay/android/2.7/en?")));
		Uri page = Uri.parse(url);
		assertEquals("O-1", page.getQueryParameter("cpOrderId"));
		assertEquals("u20", page.getQueryParameter("muid"));
		assertTrue(page.getQueryParameter("sign").matches("[0-9a-f]{32}"));

		GooglePlayActivity store = followToStore(pay, "jaldabex_paysdk://payway=googleplay&moid=M1");
		GooglePayArgsBean args = (GooglePayArgsBean) store.getIntent().getSerializableExtra("pay_channel_data");
		assertEquals(server.url(SdkServer.NOTIFY_PATH), args.getNotifyUrl());
		assertEquals("gem60", args.getGoogleProductId());
		// The pay page finishes once it hands off to the store.
		assertTrue(pay.isFinishing());

		answerStore(store, Activity.RESULT_OK, "M1");
		// 30 is the success code the game's callback gets; the notify runs in the background, so
		// the test waits for it.
		await(() -> cb.codes.contains(30));
		assertEquals("[M1]", server.notified.toString());
		// The saved notify file is deleted once the server has taken the notify.
		assertFalse(new File(PayHelper.getNotifyFileName("M1")).exists());
		AdjustEvent paid = Adjust.events.get(Adjust.events.size() - 1);
		assertEquals("ev-payment", paid.eventToken);
		assertEquals(0.99, paid.revenue, 1e-6);
		assertEquals("USD", paid.currency);
		// Revenue and currency come from the server's price for gem60, and the order id rides
		// along as a callback parameter.
		assertEquals("M1", paid.callbackParameters.get("my_fee_order_id"));
		assertPayThreadsEnd();
	}

	/** The pay page's thread and the notify's thread end once they have answered. */
	private static void assertPayThreadsEnd() throws InterruptedException {
		// Pay threads are found by class; the pay page's thread is an inner class matched by its
		// binary name.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof PayCallbackThread || thread.getClass().getName().equals(PayActivity.class.getName() + "$PayThread")) {
				// The 5 s bound makes a stuck thread fail the test instead of hanging it.
				thread.join(5000);
				assertFalse(thread.getClass().getName(), thread.isAlive());
			}
	}

	/** A pay plugin that needs no parameters from the server. */
	public static class DirectPlugin extends PayAbstractPlugin {
		/**
		 * Static so the test can read the wrapper the pay page passed in.
		 */
		static PayInfoWrapper started;

		@Override
		public String getPluginName() {
			return "direct";
		}

		@Override
		public Class getPayParameterClass() {
			// With no parameter class the pay page starts the plugin at once, as
			// aPluginWithoutParametersIsStartedAtOnce checks.
			return null;
		}

		@Override
		public void startPay(Context con, PayInfoWrapper wrapper, Object parameters) {
			started = wrapper;
		}
	}

	@Test
	public void aPluginWithoutParametersIsStartedAtOnce() throws Exception {
		// The meta key is the pay prefix plus the plugin name, matching payway=direct in the link.
		meta(PluginManager.MOO_SDK_PLUGIN_PAY_PREFIX + "direct", DirectPlugin.class.getName());
		PayActivity pay = payPage();
		shadowOf(webView(pay)).getWebViewClient().shouldOverrideUrlLoading(webView(pay), "jaldabex_paysdk://payway=direct&moid=M10");
		await(() -> pay.isFinishing());
		assertEquals("M10", DirectPlugin.started.getMoid());
	}

	@Test
	public void anUnpaidPurchaseIsNotReportedAndAForeignOneOnlyAtTheNextVisit() throws Exception {
		server.addProduct("gem60", "0.99", "USD");
		GooglePlayActivity unpaid = followToStore(payPage(), "jaldabex_paysdk://payway=googleplay&moid=M2");
		// A cancelled purchase finishes the store without any notify.
		answerStore(unpaid, Activity.RESULT_CANCELED, null);
		assertTrue(unpaid.isFinishing());

		// Reopens the page for the same order with PayHelper.currentPayInfo, as a new visit.
		PayActivity pay = launch(PayActivity.class, new Intent(app, PayActivity.class).putExtra("pay_info", PayHelper.currentPayInfo));
		GooglePlayActivity foreign = followToStore(pay, "jaldabex_paysdk://payway=googleplay&moid=M3");
		// The purchase's payload M4 is not the store's moid M3, so it is not notified now; the
		// store finishes and the game hears -31.
		answerStore(foreign, Activity.RESULT_OK, "M4");
		// A fixed wait, since there is no event to await for something that must not happen.
		Thread.sleep(300);
		assertFalse(cb.codes.contains(30));
		assertTrue(server.notified.isEmpty());
		assertTrue(foreign.isFinishing());
		assertEquals(Integer.valueOf(-31), cb.last());

		// At the next visit the kept M4 purchase is notified and reported as 30, while the store
		// opened for M9 finishes.
		GooglePlayActivity next = followToStore(launch(PayActivity.class, pay.getIntent()), "jaldabex_paysdk://payway=googleplay&moid=M9");
		await(() -> cb.codes.contains(30));
		assertEquals("[M4]", server.notified.toString());
		assertTrue(next.isFinishing());
	}

	@Test
	public void anUnknownPaywayOrProductOpensNoStore() throws Exception {
		PayActivity pay = payPage();
		// The unknown payway is still taken by the client but only shows a toast and opens
		// nothing.
		assertTrue(shadowOf(webView(pay)).getWebViewClient().shouldOverrideUrlLoading(webView(pay), "jaldabex_paysdk://payway=alipay&moid=M5"));
		assertEquals("It does not support this billing", ShadowToast.getTextOfLatestToast());
		// gem60 was not added to the server here, so the store step toasts the unknown product
		// with 4004 and finishes the page.
		shadowOf(webView(pay)).getWebViewClient().shouldOverrideUrlLoading(webView(pay), "jaldabex_paysdk://payway=googleplay&moid=M5");
		await(() -> pay.isFinishing());
		assertEquals("unknown product: gem60(4004)", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void thePayPageReportsItsResult() {
		PayActivity pay = payPage();
		PayActivity.JavascriptInterface js = page(pay);
		js.payFinish("{\"code\":3000,\"msg\":\"paid\",\"paymentAmount\":\"4.99\",\"paymentUnit\":\"EUR\",\"moid\":\"M6\",\"muid\":\"u20\"}");
		// Code 4100 with close true gives -31 and the URL-decoded message; the earlier 3000 gave
		// 30 and an Adjust event from the result's own paymentAmount and paymentUnit.
		js.payFinish("{\"code\":4100,\"msg\":\"card%20declined\",\"close\":true}");
		assertEquals(Integer.valueOf(30), cb.codes.get(cb.codes.size() - 2));
		assertEquals(Integer.valueOf(-31), cb.last());
		assertEquals("card declined", cb.msgs.get(cb.msgs.size() - 1));
		AdjustEvent paid = Adjust.events.get(Adjust.events.size() - 1);
		assertEquals(4.99, paid.revenue, 1e-6);
		assertEquals("EUR", paid.currency);
		assertTrue(pay.isFinishing());
	}

	/**
	 * Writes both files an unfinished order leaves: the notify file with the full notify URL, moid
	 * and URL-encoded purchase data, and the pay info file with 2.50 USD.
	 */
	private static File leaveOrder(String moid, String notifyUrl) throws Exception {
		FileUtils.createDir(PayHelper.getNotifyPath());
		FileUtils.createDir(PayHelper.getPayInfoPath());
		String data = "{\"purchaseData\":\"{\\\"developerPayload\\\":\\\"" + moid + "\\\"}\",\"dataSignature\":\"sig\"}";
		File notify = new File(PayHelper.getNotifyFileName(moid));
		FileUtils.writeUtf8(notify, notifyUrl + "?moid=" + moid + "&data=" + URLEncoder.encode(data, "UTF-8"));
		FileUtils.writeUtf8(new File(PayHelper.getPayInfoFileName(moid)),
				"{\"moid\":\"" + moid + "\",\"muid\":\"u1\",\"paymentAmount\":\"2.50\",\"paymentUnit\":\"USD\"}");
		return notify;
	}

	@Test
	public void aLeftOrderIsReplayedAtInit() throws Exception {
		File notify = leaveOrder("M7", server.url(SdkServer.NOTIFY_PATH));
		GameSDK.initSDK(game, cb);
		// Init replays left orders in the background; success deletes both files and reports 2.50
		// to Adjust.
		await(() -> !notify.exists());
		assertFalse(new File(PayHelper.getPayInfoFileName("M7")).exists());
		assertEquals("[M7]", server.notified.toString());
		assertEquals(2.5, Adjust.events.get(0).revenue, 1e-6);
	}

	@Test
	public void aFailedReplayKeepsTheOrder() throws Exception {
		// The server does not answer this path, so the replay fails, both files stay and Adjust
		// hears nothing.
		File notify = leaveOrder("M8", server.url("/no/such/notify"));
		PayHelper.payOrderRecover();
		assertTrue(notify.exists());
		assertTrue(new File(PayHelper.getPayInfoFileName("M8")).exists());
		assertTrue(Adjust.events.isEmpty());
	}
}
