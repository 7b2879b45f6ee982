package com.jaldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.android.vending.billing.util.IabHelper;
import com.facebook.jaldabex.JaldabexFacebookActivity;
import com.facebook.jaldabex.JaldabexFacebookSocialActivity;
import com.facebook.login.LoginManager;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.db.DBCenter;
import com.jaldabex.floatview.MooWindowManager;
import com.jaldabex.gamesdk.Callback;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.PayHelper;
import com.jaldabex.server.SdkServer;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;
import com.jaldabex.war.only2.UnityPlayerNativeActivity;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What every test of the app needs: the SDK server stand-in, the game's activity, a callback that
 * records the SDK's codes, and ways to play the SDK's pages and other screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

	/**
	 * Static; reset() on each set-up clears what the previous test left on it.
	 */
	protected static SdkServer server;
	protected Application app;
	protected Activity game;
	/**
	 * JUnit builds one instance per test, so each test gets a fresh Recorder.
	 */
	protected final Recorder cb = new Recorder();

	/** Records each code the SDK answers, with its message. */
	public static class Recorder implements Callback<Void> {
		public final List<Integer> codes = new ArrayList<Integer>();
		public final List<String> msgs = new ArrayList<String>();

		@Override
		public synchronized void onCallback(int code, String msg, Void extraData) {
			codes.add(code);
			msgs.add(msg);
		}

		public synchronized Integer last() {
			return codes.isEmpty() ? null : codes.get(codes.size() - 1);
		}
	}

	@Before
	public void setUpSdk() throws Exception {
		server = SdkServer.start();
		server.reset();
		app = RuntimeEnvironment.getApplication();
		// Mounted storage, so code that writes to external storage, such as the obb unzip, finds
		// it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// process-wide state of the app that a new process would not carry over
		DBCenter db = ReflectionHelpers.getStaticField(DBCenter.class, "instance");
		if (db != null)
			db.close();
		ReflectionHelpers.setStaticField(DBCenter.class, "instance", null);
		ReflectionHelpers.setStaticField(MooWindowManager.class, "smallWindow", null);
		ReflectionHelpers.setStaticField(MooWindowManager.class, "bigWindow", null);
		ReflectionHelpers.setStaticField(SDKTools.class, "TOAST_LAST_TEXT", "");
		GameSDK.fBean = new ArrayList<>();
		PayHelper.currentPayInfo = null;
		// Logs out on the application, since the game activity is only built below.
		GameSDK.logout(app);
		// These libraries keep records in static lists; clearing them lets each test assert from
		// index 0.
		ReflectionHelpers.<List<?>>getStaticField(IabHelper.class, "owned").clear();
		Adjust.events.clear();
		TalkingDataGA.calls.clear();
		TalkingDataGA.events.clear();
		UnityPlayer.messages.clear();
		// Built last, after every static is reset, so its creation sees a clean state.
		game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
	}

	protected void meta(String key, String value) {
		// Edits the installed package's metadata in place for this test; a null value removes the
		// key so the code sees it as missing.
		ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		if (value == null)
			info.metaData.remove(key);
		else
			info.metaData.putString(key, value);
	}

	protected Intent nextStarted() {
		// Each call consumes one started activity; null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(ResUtil.getId(activity, "webview"));
	}

	/** The object a page reaches as "sdk". */
	@SuppressWarnings("unchecked")
	protected static <T> T page(Activity activity) {
		// null if the activity added no interface under that name; the cast is unchecked and
		// follows the caller's type.
		return (T) shadowOf(webView(activity)).getJavascriptInterface("sdk");
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// nanoTime is monotonic, so a clock change cannot shorten or stretch the ten seconds.
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			// Idling first lets posted work run before the check, so a condition that already
			// holds returns without a sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			// Fails the test rather than looping forever.
			assertTrue("timed out", System.nanoTime() < end);
			// A real sleep gives background threads time to finish.
			Thread.sleep(20);
		}
	}

	/** Plays the login page of an SDK account; returns the page's activity. */
	protected MooActivity loginSdkUser(String userId, String session, int newUser) {
		GameSDK.login(game);
		MooActivity moo = launch(MooActivity.class, nextStarted());
		MooActivity.JavascriptInterface js = page(moo);
		// The JSON is built by hand, so userId and session must hold no quote; user name and
		// password are derived from userId.
		js.loginSuccess("{\"userName\":\"" + userId + "@mail\",\"password\":\"pw-" + userId + "\",\"session\":\"" + session
				+ "\",\"userId\":\"" + userId + "\",\"newUser\":" + newUser + "}");
		return moo;
	}

	protected static String tp(String tpname, String type) {
		// ppurl points the third-party flow at the server's verify path.
		return "{\"tpname\":\"" + tpname + "\",\"type\":\"" + type + "\",\"ppurl\":\"" + server.url(SdkServer.VERIFY_PATH) + "\"}";
	}

	/**
	 * Plays the Facebook login that caller started for a result, answered with resultCode; hands
	 * the Facebook activity's result back to caller and returns that activity.
	 */
	protected static JaldabexFacebookActivity facebookFrom(Activity caller, int resultCode, String fbUserId, String token) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		// The caller must have started the Facebook activity with request code 100.
		assertEquals(100, started.requestCode);
		final JaldabexFacebookActivity fb = launch(JaldabexFacebookActivity.class, started.intent);
		Intent screen = shadowOf(fb).getNextStartedActivityForResult().intent;
		assertEquals(LoginManager.ACTION_LOGIN, screen.getAction());
		// Answers the Facebook login screen with the given user id and token as extras.
		shadowOf(fb).receiveResult(screen, resultCode,
				new Intent().putExtra(LoginManager.EXTRA_USER_ID, fbUserId).putExtra(LoginManager.EXTRA_TOKEN, token));
		// Handling the answer can take more than one looper pass, so wait for the activity to
		// finish.
		await(() -> fb.isFinishing());
		// Hands fb's result code to the caller with no data.
		shadowOf(caller).receiveResult(started.intent, shadowOf(fb).getResultCode(), null);
		return fb;
	}

	protected MooActivity loginPage() {
		GameSDK.login(game);
		return launch(MooActivity.class, nextStarted());
	}

	/** Logs in with Facebook through the login page, the SDK already initialised. */
	protected void loginFacebook(String fbUserId) throws Exception {
		MooActivity moo = loginPage();
		((MooActivity.JavascriptInterface) page(moo)).useThirdPartySdk(tp("facebook", "login"));
		facebookFrom(moo, Activity.RESULT_OK, fbUserId, "tok");
		// Drops the activities the login started, so the next nextStarted() sees only what the
		// test starts.
		shadowOf(app).clearNextStartedActivities();
	}

	/** Answers the Facebook dialog that the social activity just started opens; returns its screen. */
	protected Intent answerDialog(String action, int resultCode) {
		Activity social = launch(JaldabexFacebookSocialActivity.class, nextStarted());
		Intent dialog = shadowOf(social).getNextStartedActivityForResult().intent;
		assertEquals(action, dialog.getAction());
		shadowOf(social).receiveResult(dialog, resultCode, new Intent());
		// The social activity must finish once its dialog is answered.
		assertTrue(social.isFinishing());
		return dialog;
	}
}
