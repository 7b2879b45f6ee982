/*
 * Tests GameSDK's public calls against the test server: init from manifest meta data, the Adjust
 * start, SDK login and registration with their reports and float button, cancel, logout, calls
 * made in the wrong state, the user centre's password change and the exit dialog. Most tests init
 * first, then play pages through the base class's helpers and check the codes in cb, the database
 * and the started activities or services.
 */
package com.jaldabex.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import com.adjust.sdk.Adjust;
import com.jaldabex.SdkTestCase;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.activity.UserActivity;
import com.jaldabex.db.DBCenter;
import com.jaldabex.floatview.FloatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class GameSDKTest extends SdkTestCase {

	@Test
	public void initReadsTheManifestAndTheDcFile() {
		GameSDK.initSDK(game, cb);
		assertEquals(Integer.valueOf(10), cb.last());
		assertEquals("en", GameSDK.LANG);
		assertEquals("g1001", GameSDK.APP_ID);
		// All three hosts resolve to the test server's root URL under the default setup.
		assertEquals(server.url(""), GameSDK.getSdkServerHost(game));
		assertEquals(server.url(""), GameSDK.getSdkPayHost(game));
		assertEquals(server.url(""), GameSDK.getSdkPassportHost(game));
		assertEquals("file:///android_asset/html/error_en.html", GameSDK.ERROR_PAGE);
	}

	@Test
	public void initRefusesAnUnknownOrMissingDcAndMissingMeta() {
		// Meta changes stay for the rest of the test, so moo_dc goes back to local before
		// moo_appId is removed; each of the three inits fails with -10.
		meta("moo_dc", "mars");
		GameSDK.initSDK(game, cb);
		meta("moo_dc", "default");
		GameSDK.initSDK(game, cb);
		meta("moo_dc", "local");
		meta("moo_appId", null);
		GameSDK.initSDK(game, cb);
		assertEquals("[-10, -10, -10]", cb.codes.toString());
	}

	@Test
	public void theApplicationStartsAdjustFromItsMetaData() {
		assertEquals("adjust-token-placeholder", Adjust.config.appToken);
		assertEquals("production", Adjust.config.environment);
		int resumes = Adjust.resumes;
		// setup() resumes the activity once, which Adjust counts; the pause after it adds no
		// resume.
		Robolectric.buildActivity(MooActivity.class).setup().pause();
		assertEquals(resumes + 1, Adjust.resumes);
	}

	@Test
	public void sdkLoginRemembersTheUserAndShowsTheFloatButton() throws Exception {
		server.addFloatItem("center");
		GameSDK.initSDK(game, cb);
		// The session holds a space, which the float item's URL below encodes as +.
		MooActivity moo = loginSdkUser("u5", "sess 5", 0);

		assertEquals(Integer.valueOf(20), cb.last());
		assertTrue(GameSDK.isLogon());
		// The user held in memory keeps an empty name and password, while the password is stored
		// in the login_user table under the mail address.
		assertEquals("", GameSDK.getCurrentUser().getUserName());
		assertEquals("", GameSDK.getCurrentUser().getPassword());
		assertTrue(moo.isFinishing());
		try (Cursor c = DBCenter.getInstance(app).getReadableDatabase().rawQuery(
				"SELECT password FROM login_user WHERE user_name = ?", new String[] { "u5@mail" })) {
			assertTrue(c.moveToFirst());
			assertEquals("pw-u5", c.getString(0));
		}
		// The login is reported to Adjust with the user id as a callback parameter.
		assertEquals("ev-login", Adjust.events.get(0).eventToken);
		assertEquals("u5", Adjust.events.get(0).callbackParameters.get("my_user_id"));
		assertEquals(server.url("/sdk/user/center/android/en?session=sess+5"), GameSDK.fBean.get(0).getUrl());
		// The float item added to the server makes login start FloatService.
		assertEquals(FloatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aNewUserIsReportedAsARegistrationAndNoFloatWithoutItems() {
		GameSDK.initSDK(game, cb);
		loginSdkUser("u6", "s6", 1);
		assertEquals("ev-register", Adjust.events.get(0).eventToken);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void backGameOnTheLoginPageCancels() {
		GameSDK.initSDK(game, cb);
		GameSDK.login(game);
		MooActivity moo = launch(MooActivity.class, nextStarted());
		// The login page URL carries the app id and SDK version as query parameters.
		assertEquals(server.url("/sdk/user/login/android/en?appId=g1001&version=2.7"), shadowOf(webView(moo)).getLastLoadedUrl());
		((MooActivity.JavascriptInterface) page(moo)).backGame();
		assertEquals(Integer.valueOf(-22), cb.last());
		assertTrue(moo.isFinishing());
		assertFalse(GameSDK.isLogon());
	}

	@Test
	public void logoutReturnsToInitialized() {
		GameSDK.initSDK(game, cb);
		loginSdkUser("u7", "s7", 0);
		GameSDK.logout(game);
		assertFalse(GameSDK.isLogon());
		assertNull(GameSDK.getCurrentUser());
		GameSDK.login(game);
		// Logout returns to the initialised state, so login opens the login page again.
		assertEquals(MooActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void callsThatNeedAStateAreRefusedBeforeIt() {
		// Forces the never-initialised state and sets the callback directly, so refusals before
		// init are recorded.
		ReflectionHelpers.setStaticField(GameSDK.class, "sdkState", SDKState.DEFAULT);
		ReflectionHelpers.setStaticField(GameSDK.class, "CALL_BACK", cb);
		assertFalse(GameSDK.changeLang("th"));
		GameSDK.login(game);
		GameSDK.initSDK(game, cb);
		GameSDK.pay(game, new com.jaldabex.pay.bean.PayInfo());
		GameSDK.enterUserCenter(game);
		GameSDK.socialInvite(game, "https://app.link");
		// Login before init gives -20, then init 10; after init but before login, pay gives -34,
		// the user centre -41 and invite -44.
		assertEquals("[-20, 10, -34, -41, -44]", cb.codes.toString());
		assertTrue(GameSDK.changeLang("th"));
		assertEquals("th", GameSDK.LANG);
		assertNull(nextStarted());
	}

	@Test
	public void userCentreOpensOnTheSessionAndStoresANewPassword() {
		GameSDK.initSDK(game, cb);
		loginSdkUser("u9", "s9", 0);
		GameSDK.enterUserCenter(game);
		assertEquals(Integer.valueOf(40), cb.last());
		UserActivity uc = launch(UserActivity.class, nextStarted());
		assertEquals(server.url("/sdk/user/auth/android/en?session=s9&appId=g1001&version=2.7"), shadowOf(webView(uc)).getLastLoadedUrl());
		((UserActivity.JavascriptInterface) page(uc)).changeUserPassword("{\"userName\":\"u9@mail\",\"password\":\"new-pw\"}");
		try (Cursor c = DBCenter.getInstance(app).getReadableDatabase().rawQuery(
				"SELECT password FROM login_user WHERE user_name = ?", new String[] { "u9@mail" })) {
			assertTrue(c.moveToFirst());
			assertEquals("new-pw", c.getString(0));
			assertFalse(c.moveToNext());
		}
	}

	@Test
	public void exitAsksWithTheResourceTexts() {
		// Exit needs no init; the dialog's texts come from the app's resources.
		GameSDK.exit(game);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the game?", shadowOf(dialog).getMessage().toString());
		assertEquals("Leave", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Stay", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
