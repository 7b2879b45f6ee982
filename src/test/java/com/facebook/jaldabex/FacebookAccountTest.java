/*
 * Tests Facebook accounts in the SDK: login, logout, binding from the user centre, and social
 * share and invite. Each test drives a page's "sdk" interface with a third-party request built by
 * tp, plays the Facebook screen with facebookFrom, and then checks the codes in cb, the current
 * user, the activities' results and the Facebook access token.
 */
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FacebookAccountTest extends SdkTestCase {

	/**
	 * JUnit runs the base class's setUpSdk before this, so init runs on reset state and its 10
	 * heads every code list asserted here.
	 */
	@Before
	public void initSdk() {
		GameSDK.initSDK(game, cb);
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
		// An empty token makes the Facebook activity end with RESULT_CANCELED even though Facebook
		// answered OK.
		JaldabexFacebookActivity refused = facebookFrom(moo, Activity.RESULT_OK, "fb-2", "");
		// Played without facebookFrom; the test expects a code from this call with no Facebook
		// screen answered.
		js.useThirdPartySdk(tp("twitter", "login"));

		// After the init's 10, the cancel gives -22, the empty token -21 and the unknown tpname
		// -23, one code per attempt.
		assertEquals("[10, -22, -21, -23]", cb.codes.toString());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
		assertFalse(moo.isFinishing());
		assertFalse(GameSDK.isLogon());
	}

	@Test
	public void logoutLogsTheAccountPluginOut() throws Exception {
		loginFacebook("fb-3");
		GameSDK.logout(game);
		// Logout also clears the Facebook access token, not only the SDK's user.
		assertNull(AccessToken.getCurrentAccessToken());
		assertNull(GameSDK.getCurrentUser());
	}

	private UserActivity userCentre() {
		GameSDK.enterUserCenter(game);
		return launch(UserActivity.class, nextStarted());
	}

	@Test
	public void userCentreBindsAFacebookAccount() throws Exception {
		String session = server.openSession("u8");
		loginSdkUser("u8", session, 0);
		UserActivity uc = userCentre();
		// The session may hold '+', which this URL carries as %2B, so a session a+b appears as
		// a%2Bb; replace builds the same form for the comparison.
		assertEquals(server.url("/sdk/user/auth/android/en?session=" + session.replace("+", "%2B") + "&appId=g1001&version=2.7"),
				shadowOf(webView(uc)).getLastLoadedUrl());
		((UserActivity.JavascriptInterface) page(uc)).useThirdPartySdk(tp("facebook", "bind"));
		facebookFrom(uc, Activity.RESULT_OK, "fb-8", "tok");

		// Init 10, login 20, user centre 40, then 41 for the bind; the bind keeps the SDK user u8
		// logged in.
		assertEquals("[10, 20, 40, 41]", cb.codes.toString());
		assertEquals("Your facebook account is now bound.", ShadowToast.getTextOfLatestToast());
		assertEquals("u8", GameSDK.getCurrentUser().getUserId());

		GameSDK.enterUserCenter(game);
		// A second entry into the user centre after the bind is answered -40.
		assertEquals(Integer.valueOf(-40), cb.last());
	}

	@Test
	public void aBindOfAnAccountBoundElsewhereIsRefused() throws Exception {
		// fb-9 first logs in on its own and logs out, so the bind below uses a Facebook id that
		// already has its own account.
		loginFacebook("fb-9");
		GameSDK.logout(game);
		loginSdkUser("u10", server.openSession("u10"), 0);
		UserActivity uc = userCentre();
		((UserActivity.JavascriptInterface) page(uc)).useThirdPartySdk(tp("facebook", "bind"));
		facebookFrom(uc, Activity.RESULT_OK, "fb-9", "tok");

		// The refusal reports -42 with the server's code 204 in the toast, drops the Facebook
		// token and keeps u10 as the user.
		assertEquals(Integer.valueOf(-42), cb.last());
		assertEquals("The account could not be bound (204).", ShadowToast.getTextOfLatestToast());
		assertNull(AccessToken.getCurrentAccessToken());
		assertEquals("u10", GameSDK.getCurrentUser().getUserId());
	}

	@Test
	public void socialShareAndInviteAfterAFacebookLogin() throws Exception {
		loginFacebook("fb-11");
		assertTrue(GameSDK.isSocialSupport(game));
		GameSDK.socialShare(game, "title", "content", "https://game.example/share");
		Intent share = answerDialog(ShareDialog.ACTION_SHARE, Activity.RESULT_OK);
		assertEquals("https://game.example/share", share.getStringExtra("link"));
		GameSDK.socialShare(game, "title", "content", "https://game.example/share");
		answerDialog(ShareDialog.ACTION_SHARE, Activity.RESULT_CANCELED);
		GameSDK.socialInvite(game, "https://fb.example/app");
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK);
		GameSDK.socialInvite(game, "https://fb.example/app");
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_CANCELED);
		// Share OK gives 43, share cancelled -46, invite OK 42, invite cancelled -45, after the
		// init's 10 and the login's 20.
		assertEquals("[10, 20, 43, -46, 42, -45]", cb.codes.toString());
	}

	@Test
	public void socialCallsWithoutAFacebookUserAreNotSupported() throws Exception {
		loginSdkUser("u12", "s12", 0);
		// An SDK account without Facebook reports no social support; each social call answers -44
		// and starts no screen.
		assertFalse(GameSDK.isSocialSupport(game));
		GameSDK.socialShare(game, "t", "c", "https://game.example");
		GameSDK.socialInvite(game, "https://fb.example/app");
		assertEquals("[10, 20, -44, -44]", cb.codes.toString());
		assertNull(nextStarted());
	}
}
