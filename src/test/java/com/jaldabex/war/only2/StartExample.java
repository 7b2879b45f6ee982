/*
 * Plays one scripted session, from launch to a canceled store purchase, and prints what the game
 * and the analytics libraries received. The launcher starts the game activity, and the game then
 * calls Platform to init, log in, send two Decode calls and pay. Each screen that opens is taken
 * from the next started intent and launched by hand, so the steps must run in this order.
 */
package com.jaldabex.war.only2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.vending.billing.jaldabex.GooglePlayActivity;
import com.jaldabex.SdkTestCase;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.only.channel.jaldabex.MgMainActivity;
import com.jaldabex.pay.activity.PayActivity;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start, run by README's start command (not a test): Android launches the app under
 * Robolectric, then this plays the game's script against Platform and prints what the game got.
 */
public class StartExample extends SdkTestCase {

	@Test
	public void run() throws Exception {
		// Registers gem60 before the Pay call that names it as its product.
		server.addProduct("gem60", "0.99", "USD");
		Robolectric.buildActivity(MgMainActivity.class).setup();
		Intent gameIntent = nextStarted();
		System.out.println("launcher started " + gameIntent.getComponent().getClassName());
		Activity unity = launch(UnityPlayerNativeActivity.class, gameIntent);

		Platform.Init(unity, unity);
		Platform.LogIn("");
		// Runs the main looper's queued work so that the login screen has been started before the
		// next started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Calls the login page's bridge directly with a JSON account, as if the page had signed
		// the user in.
		MooActivity login = launch(MooActivity.class, nextStarted());
		((MooActivity.JavascriptInterface) page(login)).loginSuccess(
				"{\"userName\":\"ann\",\"password\":\"secret\",\"userId\":\"u100\",\"session\":\"s100\",\"newUser\":1}");
		Platform.Decode("201", "player-100", "", "", "");
		Platform.Decode("8", "s1", "Server 1", "role-7", "3");
		Platform.Pay("order-1", "6", "sign", "token", "https://game.example/notify", "gem60", "0", "", "", "60 gems", "Ann");
		shadowOf(Looper.getMainLooper()).idle();
		PayActivity pay = launch(PayActivity.class, nextStarted());
		WebView page = webView(pay);
		// Hands the pay page's client the URL it gets when Google Play is picked, with moid M100.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jaldabex_paysdk://payway=googleplay&moid=M100");
		final Intent[] store = new Intent[1];
		// Polls until an intent has been started, because it is not there at once. The one-element
		// array lets the lambda pass the intent out, since a lambda can capture only effectively
		// final locals.
		await(() -> (store[0] = nextStarted()) != null);
		GooglePlayActivity billing = launch(GooglePlayActivity.class, store[0]);
		Intent purchase = shadowOf(billing).getNextStartedActivityForResult().intent;
		// Cancels the purchase screen with no data, so nothing is paid.
		shadowOf(billing).receiveResult(purchase, Activity.RESULT_CANCELED, null);
		System.out.println("store closed unpaid: " + billing.isFinishing());

		// Prints what Unity, TalkingData and Adjust recorded during the run.
		for (String message : UnityPlayer.messages)
			System.out.println("game received " + message);
		System.out.println("s_LogInMessage " + Platform.s_LogInMessage);
		System.out.println("s_LogInMessage2 " + Platform.s_LogInMessage2);
		for (String call : TalkingDataGA.calls)
			System.out.println("TalkingData " + call);
		for (AdjustEvent event : Adjust.events)
			System.out.println("Adjust " + event.eventToken + " " + event.callbackParameters);
	}
}
