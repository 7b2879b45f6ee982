/*
 * Checks that the stat component passes game statistics to TalkingData (account, server, level,
 * custom events, missions, charges, installs) and how MgCallback maps SDK result codes to channel
 * codes. The tests read TalkingDataGA's calls list and events map and TDGAAccount's current
 * account.
 */
package com.jaldabex.only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.only.channel.jaldabex.MgCallback;
import com.jaldabex.only.plugin.stat.PackageReceiver;
import com.jaldabex.only.sdk.CurrencyType;
import com.jaldabex.only.sdk.components.OnlyStat;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;

import java.util.Collections;

public class OnlyStatTest extends ChannelTestCase {

	@Test
	public void statsReachTalkingDataWithTheAccount() {
		startChannel();
		// Cleared after init so the comparisons below see only this test's calls.
		TalkingDataGA.calls.clear();
		OnlyStat stat = OnlyStat.getInstance();
		stat.onAccountLoginSuccess("p1");
		stat.onEnterGameServer("p1", "s7", "r3", 12);
		stat.onRoleUpgrade(13);
		stat.onEvent("xsyd_3", Collections.<String, Object>singletonMap("Step", "2"));
		stat.onMissionBegin("m1");
		stat.onMissionCompleted("m1");
		stat.onMissionFailed("m2", "boss");

		TDGAAccount account = TDGAAccount.getCurrent();
		assertEquals("p1", account.getAccountId());
		// onEnterGameServer sets the account's server and records enter_game_server with the role
		// and the level as the string "12".
		assertEquals("s7", account.gameServer);
		// onRoleUpgrade(13) replaces the level 12 given at server entry.
		assertEquals(13, account.level);
		assertEquals("{Step=2}", String.valueOf(TalkingDataGA.events.get("xsyd_3")));
		assertEquals("r3", TalkingDataGA.events.get("enter_game_server").get("roleId"));
		assertEquals("12", TalkingDataGA.events.get("enter_game_server").get("level"));
		assertEquals("p1", TalkingDataGA.events.get("account_login_success").get("userId"));
		// Only the last three calls, the mission ones, are compared; earlier stat calls may also
		// add entries.
		assertEquals("[onBegin m1, onCompleted m1, onFailed m2, boss]",
				TalkingDataGA.calls.subList(TalkingDataGA.calls.size() - 3, TalkingDataGA.calls.size()).toString());
	}

	@Test
	public void chargesInCentsBecomeUnitsForCnyUsdAndTwdOnly() {
		startChannel();
		TalkingDataGA.calls.clear();
		OnlyStat stat = OnlyStat.getInstance();
		// Amounts are cents: 648 becomes 6.48 for USD and for RMB, which is sent as CNY; KLB and
		// the unknown type 99, sent as ABC, keep 648.0. The virtual amount 60 becomes 60.0 in all
		// four.
		stat.onChargeRequest("o1", "gem", 648, CurrencyType.USD.getType(), 60, "gp");
		stat.onChargeRequest("o2", "gem", 648, CurrencyType.RMB.getType(), 60, "gp");
		stat.onChargeRequest("o3", "gem", 648, CurrencyType.KLB.getType(), 60, "gp");
		stat.onChargeRequest("o4", "gem", 648, 99, 60, "gp");
		assertEquals("[onChargeRequest o1, gem, 6.48, USD, 60.0, gp, onChargeRequest o2, gem, 6.48, CNY, 60.0, gp,"
				+ " onChargeRequest o3, gem, 648.0, KLB, 60.0, gp, onChargeRequest o4, gem, 648.0, ABC, 60.0, gp]",
				TalkingDataGA.calls.toString());
	}

	@Test
	public void anInstallIsRecorded() {
		// An INSTALL_REFERRER intent without a referrer extra still records package_install.
		new PackageReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
		assertTrue(TalkingDataGA.events.containsKey("package_install"));
	}

	@Test
	public void sdkCodesAreMappedToChannelCodes() {
		startChannel();
		int[] sdk = { ResultCode.INIT_FAIL, ResultCode.LOGIN_FAIL, ResultCode.LOGIN_ACCOUNT_PLUGIN_NOT_CONFIG, ResultCode.PAY_SUCCESS,
				ResultCode.PAY_USER_NOT_LOGON, ResultCode.PAY_ACTIVITY_CLOSED, ResultCode.UC_SUCCESS, ResultCode.UC_NOT_LOGON,
				ResultCode.UC_BIND_THIRD_ACCOUNT_SUCCESS, ResultCode.UC_BIND_THIRD_ACCOUNT_FAILURE, ResultCode.UC_SOCIAL_NOT_SUPPORT,
				ResultCode.UC_SOCIAL_SHARE_SUCCESS, ResultCode.UC_SOCIAL_SHARE_FAILURE, ResultCode.UC_SOCIAL_INVITE_SUCCESS,
				ResultCode.UC_SOCIAL_INVITE_FAILURE, ResultCode.UNZIP_SUCCESS };
		// Cleared to drop the 1 that init added.
		heard.clear();
		for (int code : sdk)
			new MgCallback().onCallback(code, "m", null);
		// Sixteen codes give fourteen calls: UNZIP_SUCCESS and one of the two pay failure codes
		// give none, both login failures give 5, and the social codes give 25 and 21 to 24.
		assertEquals("[2, 5, 5, 10, 11, 12, 13, 19, 20, 25, 21, 22, 23, 24]", heard.toString());
	}
}
