/*
 * Checks the channel layer over the SDK: that init wires the user, pay and stat components, how
 * login, logout, pay, social events, the user centre and exit reach the game's listener, and what
 * a bad or missing configuration does. Every test calls startChannel once, after any meta or
 * static overrides it needs, so the recording listener is in place before init. Result codes pile
 * up in heard in arrival order, so each string comparison checks both which codes came and their
 * order. Web pages are driven by launching the started activity and calling its JavaScript
 * interface directly.
 */
package com.jaldabex.only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.activity.UserActivity;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.SDKState;
import com.jaldabex.only.channel.jaldabex.MgPay;
import com.jaldabex.only.channel.jaldabex.MgUser;
import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.PayParams;
import com.jaldabex.only.sdk.components.OnlyPay;
import com.jaldabex.only.sdk.components.OnlyUser;
import com.jaldabex.only.plugin.stat.TalkingData;
import com.jaldabex.pay.activity.PayActivity;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

public class OnlySDKTest extends ChannelTestCase {

	@Test
	public void initCreatesTheComponentsAndInitialisesTheSdk() {
		startChannel();
		// After init the listener has heard exactly one code, 1.
		assertEquals("[1]", heard.toString());
		// The component fields are read by reflection to check which class the factory chose for
		// user and pay.
		assertTrue(ReflectionHelpers.getField(OnlyUser.getInstance(), "userComponent") instanceof MgUser);
		assertTrue(ReflectionHelpers.getField(OnlyPay.getInstance(), "payComponent") instanceof MgPay);
		// initComponentList(4) returns the stat components; the first must be TalkingData.
		List<Object> stats = ComponentFactory.getInstance().initComponentList(4);
		assertTrue(stats.get(0) instanceof TalkingData);
	}

	@Test
	public void withoutThePayAppIdTheSdkStaysUninitialised() {
		// Static state outlives a single test in the same JVM, so sdkState is set back to DEFAULT
		// before this init.
		ReflectionHelpers.setStaticField(GameSDK.class, "sdkState", SDKState.DEFAULT);
		// With an empty pay app id, init reports 2 instead of 1, and a later user call such as
		// changeLang returns false.
		meta("moo_pay_appId", "");
		startChannel();
		assertEquals("[2]", heard.toString());
		assertFalse(OnlyUser.getInstance().changeLang("th"));
	}

	@Test
	public void aBadComponentIsSkippedAndNoComponentMeansNoCall() {
		// The first class name in the list cannot be loaded; it is skipped, so the list holds only
		// TalkingData.
		meta("JALDABEX_COMPONENT_4", "com.example.Missing, com.jaldabex.only.plugin.stat.TalkingData");
		// With the pay slot's meta removed, pay below starts no activity.
		meta("JALDABEX_COMPONENT_2", null);
		startChannel();
		List<Object> stats = ComponentFactory.getInstance().initComponentList(4);
		assertEquals(1, stats.size());
		assertTrue(stats.get(0) instanceof TalkingData);
		// initComponent(5) gives null here rather than throwing.
		assertNull(ComponentFactory.getInstance().initComponent(5));
		// A full login comes first, so only the missing pay component keeps pay from starting
		// anything.
		OnlyUser.getInstance().login();
		MooActivity moo = launch(MooActivity.class, nextStarted());
		((MooActivity.JavascriptInterface) page(moo)).loginSuccess("{\"userId\":\"u1\",\"session\":\"s1\"}");
		OnlyPay.getInstance().pay(order());
		assertNull(nextStarted());
	}

	@Test
	public void loginHandsTheGameALoginResult() {
		startChannel();
		OnlyUser.getInstance().login();
		MooActivity moo = launch(MooActivity.class, nextStarted());
		((MooActivity.JavascriptInterface) page(moo)).loginSuccess("{\"userName\":\"ann\",\"password\":\"pw\",\"userId\":\"u40\",\"session\":\"s40\"}");
		// The sid handed to the game is JSON built from the page's login data: userId comes out as
		// uid, session keeps its name, and userName is carried along.
		JSONObject sid = JSONObject.parseObject(logins.get(0).getSid());
		assertEquals("u40", sid.getString("uid"));
		assertEquals("s40", sid.getString("session"));
		assertTrue(sid.containsKey("userName"));
		// The expansion is the fixed channel name.
		assertEquals("jaldabex", logins.get(0).getExpansion());

		OnlyUser.getInstance().logout();
		// Logout adds code 8 after init's 1 and clears the SDK's logon flag.
		assertEquals("[1, 8]", heard.toString());
		assertFalse(GameSDK.isLogon());

		OnlyUser.getInstance().login();
		((MooActivity.JavascriptInterface) page(launch(MooActivity.class, nextStarted()))).backGame();
		// Leaving the login page with backGame adds code 5.
		assertEquals("[1, 8, 5]", heard.toString());
	}

	/**
	 * Sets every field the channel checks before paying; eachMissingPayValueIsToldAndOpensNothing
	 * blanks one of them at a time.
	 */
	private static PayParams order() {
		PayParams p = new PayParams();
		p.setRoleId("r1");
		p.setOrderId("O-9");
		p.setServerId("3");
		p.setNotifyUrl("https://game.example/notify");
		p.setProductId("gem60");
		p.setUserId("g-user");
		p.setExtension("ext");
		p.setGameName("Only War");
		return p;
	}

	@Test
	public void payOpensThePayPageWithTheOrder() {
		startChannel();
		loginSdkUser("u41", "s41", 0);
		OnlyPay.getInstance().pay(order());
		PayActivity pay = launch(PayActivity.class, nextStarted());
		PayInfoWrapper wrapper = (PayInfoWrapper) pay.getIntent().getSerializableExtra(GameSDK.PAY_INFO_INTENT_EXTRA_KEY);
		PayInfo info = wrapper.getPayInfo();
		// The wrapper carries the SDK user as muid, not the game's userId g-user.
		assertEquals("u41", wrapper.getMuid());
		assertEquals("p1001", info.getPayId());
		// The eight PayParams values arrive one to one in PayInfo, joined with "|" to check them
		// in one assertion.
		assertEquals("r1|O-9|3|https://game.example/notify|gem60|g-user|ext|Only War", String.join("|", info.getCpRoleId(),
				info.getCpOrderId(), info.getCpServerId(), info.getCpNotifyUrl(), info.getProductId(), info.getCpUserId(), info.getCpExt(), info.getGameName()));

		PayActivity.JavascriptInterface js = page(pay);
		// Page code 3000 becomes channel code 10; the other page code (1) and a direct SDK
		// callback with -30 both become 11.
		js.payFinish("{\"code\":3000,\"msg\":\"ok\"}");
		js.payFinish("{\"code\":1,\"msg\":\"no\"}");
		GameSDK.safeCallback(-30, "cancel", null);
		assertEquals("[1, 10, 11, 11]", heard.toString());
	}

	@Test
	public void eachMissingPayValueIsToldAndOpensNothing() {
		startChannel();
		loginSdkUser("u42", "s42", 0);
		// Messages are in the order of the if-chain below, so index i names the field blanked;
		// whitespace only, null and "" all count as missing.
		String[] messages = { "roleId must set value", "orderId must set value", "serverId must set number value",
				"notifyUrl must set value", "productId must set value" };
		for (int i = 0; i < messages.length; i++) {
			PayParams p = order();
			if (i == 0) p.setRoleId(" ");
			if (i == 1) p.setOrderId(null);
			if (i == 2) p.setServerId("");
			if (i == 3) p.setNotifyUrl(null);
			if (i == 4) p.setProductId("");
			OnlyPay.getInstance().pay(p);
			// Each missing value is shown as a toast and no activity starts.
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			assertNull(nextStarted());
		}
	}

	@Test
	public void userCentreAndSocialEventsAfterAFacebookLogin() throws Exception {
		startChannel();
		// Social support is off until a Facebook login.
		assertFalse(OnlyUser.getInstance().isSocialSupport());
		loginFacebook("fb-50");
		assertTrue(OnlyUser.getInstance().isSocialSupport());

		EventParams invite = new EventParams();
		invite.setEventId("EVENT_ID_INVITE_FRIEND");
		OnlyUser.getInstance().event(invite);
		// An invite without APP_URL in its extra data opens no dialog.
		assertNull(nextStarted());
		invite.setExtraData(Collections.<String, Object>singletonMap("APP_URL", "https://fb.example/app"));
		OnlyUser.getInstance().event(invite);
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK);
		OnlyUser.getInstance().event(invite);
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_CANCELED);
		EventParams share = new EventParams();
		share.setEventId("EVENT_ID_SHARED");
		share.setExtraData(invite.getExtraData());
		OnlyUser.getInstance().event(share);
		answerDialog(ShareDialog.ACTION_SHARE, Activity.RESULT_OK);
		OnlyUser.getInstance().event(share);
		answerDialog(ShareDialog.ACTION_SHARE, Activity.RESULT_CANCELED);
		// Invite OK and cancel give 23 and 24; share OK and cancel give 21 and 22, in the order
		// answered.
		assertEquals("[1, 23, 24, 21, 22]", heard.toString());

		// The Facebook session is logged out and an SDK user logged in; entering the user centre
		// then starts UserActivity and reports 12.
		GameSDK.logout(game);
		loginSdkUser("u51", "s51", 0);
		OnlyUser.getInstance().enterUserCenter();
		assertEquals(UserActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(Integer.valueOf(12), heard.get(heard.size() - 1));
	}

	@Test
	public void exitShowsTheSdkDialog() {
		startChannel();
		OnlyUser.getInstance().exit();
		// exit shows an alert rather than closing at once.
		assertEquals("Leave the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
