package com.facebook.jaldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.jaldabex.SdkTestCase;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.activity.UserActivity;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.server.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FacebookAccountTest extends SdkTestCase {

	private String tp(String tpname, String type) {
		return "{\"tpname\":\"" + tpname + "\",\"type\":\"" + type + "\",\"ppurl\":\"" + server.url(SdkServer.VERIFY_PATH) + "\"}";
	}

	/** Plays the login page's Facebook button; returns the Facebook activity once it closed. */
	private JaldabexFacebookActivity facebookFrom(Activity caller, int resultCode, String fbUserId, String token) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		final JaldabexFacebookActivity fb = launch(JaldabexFacebookActivity.class, started.intent);
		answerFacebookLogin(fb, resultCode, fbUserId, token);
		await(() -> fb.isFinishing());
		shadowOf(caller).receiveResult(started.intent, shadowOf(fb).getResultCode(), null);
		return fb;
	}

	private MooActivity loginPage() {
		GameSDK.initSDK(game, cb);
		GameSDK.login(game);
		return launch(MooActivity.class, nextStarted());
	}

	private void loginFacebook(String fbUserId, String token) throws Exception {
		MooActivity moo = loginPage();
		((MooActivity.JavascriptInterface) page(moo)).useThirdPartySdk(tp("facebook", "login"));
		facebookFrom(moo, Activity.RESULT_OK, fbUserId, token);
	}

	@Test
	public void facebookLoginIsVerifiedByTheServer() throws Exception {
		MooActivity moo = loginPage();
		((MooActivity.JavascriptInterface) page(moo)).useThirdPartySdk(tp("facebook", "login"));
		JaldabexFacebookActivity fb = facebookFrom(moo, Activity.RESULT_OK, "fb-1", "tok");

		assertEquals(Integer.valueOf(20), cb.last());
		assertEquals("facebook", GameSDK.getCurrentUser().getTpname());
		assertEquals(Activity.RESULT_OK, shadowOf(fb).getResultCode());
		assertTrue(moo.isFinishing());
		assertEquals("fb-1", AccessToken.getCurrentAccessToken().getUserId());
	}

	@Test
	public void aCancelledRefusedOrUnconfiguredLoginFails() throws Exception {
		MooActivity moo = loginPage();
		MooActivity.JavascriptInterface js = page(moo);
		js.useThirdPartySdk(tp("facebook", "login"));
		facebookFrom(moo, Activity.RESULT_CANCELED, null, null);
		js.useThirdPartySdk(tp("facebook", "login"));
		JaldabexFacebookActivity refused = facebookFrom(moo, Activity.RESULT_OK, "fb-2", "");
		js.useThirdPartySdk(tp("twitter", "login"));

		assertEquals("[10, -22, -21, -23]", cb.codes.toString());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
		assertFalse(moo.isFinishing());
		assertFalse(GameSDK.isLogon());
	}

	@Test
	public void logoutLogsTheAccountPluginOut() throws Exception {
		loginFacebook("fb-3", "tok");
		GameSDK.logout(game);
		assertNull(AccessToken.getCurrentAccessToken());
		assertNull(GameSDK.getCurrentUser());
	}

	private UserActivity userCentre() {
		GameSDK.enterUserCenter(game);
		return launch(UserActivity.class, nextStarted());
	}

	@Test
	public void userCentreBindsAFacebookAccount() throws Exception {
		GameSDK.initSDK(game, cb);
		String session = server.openSession("u8");
		loginSdkUser("u8", session, 0);
		UserActivity uc = userCentre();
		assertEquals(server.url("/sdk/user/auth/android/en?session=" + session.replace("+", "%2B") + "&appId=g1001&version=2.7"),
				shadowOf(webView(uc)).getLastLoadedUrl());
		((UserActivity.JavascriptInterface) page(uc)).useThirdPartySdk(tp("facebook", "bind"));
		facebookFrom(uc, Activity.RESULT_OK, "fb-8", "tok");

		assertEquals("[10, 20, 40, 41]", cb.codes.toString());
		assertEquals("Your facebook account is now bound.", ShadowToast.getTextOfLatestToast());
		assertEquals("u8", GameSDK.getCurrentUser().getUserId());

		GameSDK.enterUserCenter(game);
		assertEquals(Integer.valueOf(-40), cb.last());
	}

	@Test
	public void aBindOfAnAccountBoundElsewhereIsRefused() throws Exception {
		GameSDK.initSDK(game, cb);
		loginFacebook("fb-9", "tok");
		GameSDK.logout(game);
		loginSdkUser("u10", server.openSession("u10"), 0);
		UserActivity uc = userCentre();
		((UserActivity.JavascriptInterface) page(uc)).useThirdPartySdk(tp("facebook", "bind"));
		facebookFrom(uc, Activity.RESULT_OK, "fb-9", "tok");

		assertEquals(Integer.valueOf(-42), cb.last());
		assertEquals("The account could not be bound (204).", ShadowToast.getTextOfLatestToast());
		assertNull(AccessToken.getCurrentAccessToken());
		assertEquals("u10", GameSDK.getCurrentUser().getUserId());
	}

	private Intent answerDialog(Class<? extends Activity> type, String action, int requestCode, int resultCode) throws Exception {
		Intent intent = nextStarted();
		final Activity social = launch(JaldabexFacebookSocialActivity.class, intent);
		ShadowActivity.IntentForResult dialog = shadowOf(social).getNextStartedActivityForResult();
		assertEquals(action, dialog.intent.getAction());
		assertEquals(requestCode, dialog.requestCode);
		shadowOf(social).receiveResult(dialog.intent, resultCode, new Intent());
		assertTrue(social.isFinishing());
		return dialog.intent;
	}

	@Test
	public void socialShareAndInviteAfterAFacebookLogin() throws Exception {
		loginFacebook("fb-11", "tok");
		assertTrue(GameSDK.isSocialSupport(game));
		GameSDK.socialShare(game, "title", "content", "https://game.example/share");
		Intent share = answerDialog(JaldabexFacebookSocialActivity.class, ShareDialog.ACTION_SHARE, ShareDialog.REQUEST_CODE, Activity.RESULT_OK);
		assertEquals("https://game.example/share", share.getStringExtra("link"));
		GameSDK.socialShare(game, "title", "content", "https://game.example/share");
		answerDialog(JaldabexFacebookSocialActivity.class, ShareDialog.ACTION_SHARE, ShareDialog.REQUEST_CODE, Activity.RESULT_CANCELED);
		GameSDK.socialInvite(game, "https://fb.example/app");
		answerDialog(JaldabexFacebookSocialActivity.class, AppInviteDialog.ACTION_INVITE, AppInviteDialog.REQUEST_CODE, Activity.RESULT_OK);
		GameSDK.socialInvite(game, "https://fb.example/app");
		answerDialog(JaldabexFacebookSocialActivity.class, AppInviteDialog.ACTION_INVITE, AppInviteDialog.REQUEST_CODE, Activity.RESULT_CANCELED);
		assertEquals("[10, 20, 43, -46, 42, -45]", cb.codes.toString());
	}

	@Test
	public void socialCallsWithoutAFacebookUserAreNotSupported() throws Exception {
		GameSDK.initSDK(game, cb);
		loginSdkUser("u12", "s12", 0);
		assertFalse(GameSDK.isSocialSupport(game));
		GameSDK.socialShare(game, "t", "c", "https://game.example");
		GameSDK.socialInvite(game, "https://fb.example/app");
		assertEquals("[10, 20, -44, -44]", cb.codes.toString());
		assertNull(nextStarted());
	}
}
