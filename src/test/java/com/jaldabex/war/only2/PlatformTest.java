/*
 * Checks Platform, the static bridge the Unity game calls: init, login and logout messages sent
 * back through UnityPlayer, Decode commands chosen by their first argument, Pay, language, exit,
 * reminders through AlarmManager and MyReceiver, and the MD5 sign. Platform keeps its state in
 * static fields, so freshGame resets them before each test. Calls that post to the main looper
 * need runPosted before their effect shows.
 */
package com.jaldabex.war.only2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.facebook.share.widget.AppInviteDialog;
import com.jaldabex.SdkTestCase;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.activity.UserActivity;
import com.jaldabex.pay.activity.PayActivity;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PlatformTest extends SdkTestCase {

	/**
	 * Each message to the game is this prefix, a number and ")"; tests compare whole strings.
	 */
	private static final String TO_GAME = "Game.ReceivePlatFormMessage(";

	@Before
	public void freshGame() {
		// Static fields outlive a test, so each one starts from nothing.
		Platform.s_SP = null;
		Platform.s_SPEditor = null;
		Platform.roleId = "";
		Platform.severId = "";
		Platform.s_UserID = "";
		RecordingComponents.events.clear();
		RecordingComponents.pays.clear();
	}

	private void init() {
		Platform.Init(game, game);
	}

	private static void runPosted() {
		// Runs everything queued on the main looper; LogIn, Logout, Pay, Exit, Center and Decode
		// 4002 queue their work there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void logIn() {
		Platform.LogIn("");
		runPosted();
		MooActivity moo = launch(MooActivity.class, nextStarted());
		((MooActivity.JavascriptInterface) page(moo)).loginSuccess("{\"userName\":\"ann\",\"userId\":\"u60\",\"session\":\"s60\"}");
	}

	@Test
	public void initStartsTheChannelAndReadsTheDevice() throws Exception {
		init();
		assertEquals(1, Platform.S_INITED);
		assertEquals("en", Platform.s_Lan);
		assertEquals("com.jaldabex.war.only2", Platform.s_PackageName);
		assertEquals(0, Platform.s_Binded);
		Platform.LogIn("");
		runPosted();
		assertEquals(MooActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void theGameHearsLoginAndLogout() throws Exception {
		init();
		logIn();
		// Login sends 7 to the game and keeps a login message with the uid plus the expansion.
		assertEquals("[" + TO_GAME + "7)]", UnityPlayer.messages.toString());
		assertTrue(Platform.s_LogInMessage.contains("\"uid\":\"u60\""));
		assertEquals("jaldabex", Platform.s_LogInMessage2);
		assertEquals(0, Platform.s_Binded);
		Platform.Logout("");
		runPosted();
		// Logout sends 12.
		assertEquals(TO_GAME + "12)", UnityPlayer.messages.get(1));
	}

	@Test
	public void aFacebookLoginBindsAndLetsTheGameInviteFriends() throws Exception {
		init();
		loginFacebook("fb-61");
		// A Facebook login marks the account bound; Decode 4002 then invites, and OK sets the
		// friend state to 1, cancel to 2.
		assertEquals(1, Platform.s_Binded);
		Platform.Decode("4002", "", "", "", "");
		runPosted();
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_OK);
		assertEquals(1, Platform.s_FriendState);
		Platform.Decode("4002", "", "", "", "");
		runPosted();
		answerDialog(AppInviteDialog.ACTION_INVITE, Activity.RESULT_CANCELED);
		assertEquals(2, Platform.s_FriendState);
	}

	@Test
	public void anInviteWithoutABoundAccountOpensTheUserCentre() {
		init();
		logIn();
		Platform.Decode("4002", "", "", "", "");
		runPosted();
		// Without a bound account an invite opens UserActivity instead, as Center does.
		assertEquals(UserActivity.class.getName(), nextStarted().getComponent().getClassName());
		Platform.Center("");
		runPosted();
		assertEquals(UserActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	private static void order(String orderId, String fee, String moneyType) {
		// Fee is the second argument and money type the seventh.
		Platform.Pay(orderId, fee, "sig", "token", "https://game.example/notify", "gem60", moneyType, "https://game.example/order", "ch", "Gems", "Ann");
	}

	private static void pay(String fee, String moneyType) {
		order("O-70", fee, moneyType);
		runPosted();
	}

	@Test
	public void payOpensThePayPageWithTheRoleFromDecode8() {
		init();
		logIn();
		pay("6", "0");
		assertNull(nextStarted());
		// No Decode 8 yet means no role, so pay toasts and opens nothing.
		assertEquals("roleId must set value", ShadowToast.getTextOfLatestToast());

		// Decode 8 takes server id, server name, role id and level; s3 and r9 reach the order.
		Platform.Decode("8", "s3", "Server 3", "r9", "2");
		pay("6", "0");
		PayActivity page = launch(PayActivity.class, nextStarted());
		PayInfo info = ((PayInfoWrapper) page.getIntent().getSerializableExtra("pay_info")).getPayInfo();
		assertEquals("O-70 gem60 https://game.example/notify r9 s3", String.join(" ", info.getCpOrderId(), info.getProductId(),
				info.getCpNotifyUrl(), info.getCpRoleId(), info.getCpServerId()));
		((PayActivity.JavascriptInterface) page(page)).payFinish("{\"code\":3000,\"msg\":\"ok\"}");
		// Page code 3000 reaches the game as 2.
		assertTrue(UnityPlayer.messages.contains(TO_GAME + "2)"));
	}

	@Test
	public void eachPayKeepsItsOrderAndItsMoneyTypeDecidesTheCents() {
		// A recording pay component replaces the real one, so orders are captured instead of
		// opened.
		meta("JALDABEX_COMPONENT_2", RecordingComponents.Pay.class.getName());
		init();
		Platform.Decode("8", "s3", "Server 3", "r9", "2");
		// Both orders are queued before the looper runs and each keeps its own id; money type 0
		// gives units (7 becomes 700 cents), type 1 gives cents (600 stays 600).
		order("O-71", "7", "0");
		order("O-72", "600", "1");
		runPosted();
		assertEquals(2, RecordingComponents.pays.size());
		assertEquals("O-71", RecordingComponents.pays.get(0).getOrderId());
		assertEquals(700, RecordingComponents.pays.get(0).getPriceCent());
		assertEquals("O-72", RecordingComponents.pays.get(1).getOrderId());
		assertEquals(600, RecordingComponents.pays.get(1).getPriceCent());
	}

	@Test
	public void decodeRecordsTheGamesStats() {
		init();
		// Decode 201 sets the user id and the TalkingData account; 200 records xsyd_<step> with
		// the name as Step; 12 sets the level; 202 with 1, 2 or 3 begins, completes or fails a
		// mission.
		Platform.Decode("201", "p7", "", "", "");
		assertEquals("p7", Platform.s_UserID);
		assertEquals("p7", TDGAAccount.getCurrent().getAccountId());
		Platform.Decode("200", "3", "tutorial", "", "");
		assertEquals("tutorial", TalkingDataGA.events.get("xsyd_3").get("Step"));
		Platform.Decode("8", "s4", "Server 4", "r4", "5");
		assertEquals("s4", TDGAAccount.getCurrent().gameServer);
		assertEquals("r4", TalkingDataGA.events.get("enter_game_server").get("roleId"));
		assertEquals("5", TalkingDataGA.events.get("enter_game_server").get("level"));
		Platform.Decode("12", "6", "r4", "Ann", "");
		assertEquals(6, TDGAAccount.getCurrent().level);
		TalkingDataGA.calls.clear();
		Platform.Decode("202", "1", "m1", "", "");
		Platform.Decode("202", "2", "m1", "", "");
		Platform.Decode("202", "3", "m2", "boss", "");
		assertEquals("[onBegin m1, onCompleted m1, onFailed m2, boss]", TalkingDataGA.calls.toString());
	}

	@Test
	public void shareAndRankGoToTheUserComponent() {
		meta("JALDABEX_COMPONENT_1", RecordingComponents.User.class.getName());
		init();
		Platform.Decode("4003", "", "", "", "");
		Platform.Decode("4001", "", "", "", "");
		// 4003 and 4001 reach the user component as share and friend rank, in call order.
		assertEquals("[EVENT_ID_SHARED, EVENT_ID_FRIEND_RANK]", RecordingComponents.events.toString());
	}

	@Test
	public void theLanguageChoiceIsKept() {
		init();
		Platform.SaveLan("th");
		// SaveLan sends 15 and stores the choice, so GetLan restores it after s_Lan is cleared.
		assertEquals(TO_GAME + "15)", UnityPlayer.messages.get(0));
		Platform.s_Lan = "";
		Platform.GetLan();
		assertEquals("th", Platform.s_Lan);
	}

	@Test
	public void exitShowsTheDialog() {
		init();
		Platform.Exit("");
		runPosted();
		assertEquals("Leave the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void remindersNotifyOneAfterAnother() {
		init();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		long before = System.currentTimeMillis();
		// Entries split on "#", each as seconds "&" text; the first alarm is 5 s away, within 1 s.
		Platform.Remind("5&Come back#10&Again");
		ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
		assertEquals(5000, first.triggerAtTime - before, 1000);
		Intent broadcast = shadowOf(first.operation).getSavedIntent();
		assertEquals(MyReceiver.class.getName(), broadcast.getComponent().getClassName());

		// Delivering the alarm's intent posts a notification and a toast with the text, then
		// schedules the next entry with its text as the Dec extra.
		new MyReceiver().onReceive(app, broadcast);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(R.drawable.app_icon, n.icon);
		assertEquals("Come back", n.tickerText);
		assertEquals("Only War", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("Come back", ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertEquals("Again", shadowOf(next.operation).getSavedIntent().getStringExtra("Dec"));

		// Clearing cancels both the shown notifications and the pending alarms.
		Platform.ClearRemind("");
		assertEquals(0, shadowOf(nm).size());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void theSignIsTheZeroPaddedMd5OfSignatureRoleChannelAndServer() {
		// The signature is set before init so Platform reads it from the package info.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] { new Signature("00ff1234") };
		init();
		// The result is stored in s_SignStr, not returned, and keeps its leading zero.
		Platform.GetMDString("role-8", "srv9");
		// MD5 of "d7b8e0aed9bc154879500e8031b8ddcf#role-8#100#srv9", the first part being MD5 of "00ff1234"
		assertEquals("0aad0f04a545563ec340210dedffa9db", Platform.s_SignStr);
	}

	@Test
	public void anInstallReferrerReachesTheOtherReceiversAndIsNoReminder() {
		init();
		// The referrer intent reaches the stat receiver, recording package_install, and posts no
		// notification.
		new MyReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad"));
		assertTrue(TalkingDataGA.events.containsKey("package_install"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).size());
	}
}
