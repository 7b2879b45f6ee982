/*
 * Process-wide singleton that initialises TalkingData from metadata read through SDKTools and
 * keeps the single StatAccount that the stat calls share. setAccount creates that account on first
 * use and rebinds it on later calls. The login, server-selection and server-entry methods build on
 * setAccount, update the account and send a TalkingData event whose parameters carry the raw
 * channel id string. Most methods catch exceptions, log them and return null or nothing.
 */
package com.jaldabex.only.plugin.stat;

import android.app.Application;
import android.util.Log;

import com.jaldabex.only.sdk.CurrencyType;
import com.jaldabex.only.sdk.IStatAccount;
import com.jaldabex.util.SDKTools;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataSDK {
	
	private static TalkingDataSDK instance;
	private Application application;
	private StatAccount account;
	/**
	 * Stays 0 until initTalkingData parses a numeric channel id; setAccount and getIStatAccount
	 * copy it onto the account.
	 */
	private int intChannelId = 0;
	private String channelId;
	
	public static TalkingDataSDK getInstance(){
		if (instance == null) {
			instance = new TalkingDataSDK();
		}
		return instance;
	}
	
	/**
	 * TalkingData is initialised before the channel id is parsed, so a non-numeric channel id
	 * only leaves intChannelId at 0.
	 */
	public void initTalkingData(Application application){
		try {
			this.application = application;
			String talkingDataAppId = SDKTools.getMetaData(application, "stat_talkingData_appId");
			channelId = SDKTools.getMetaData(application, "JALDABEX_CHANNEL_ID");
			TalkingDataGA.init(application, talkingDataAppId, channelId);
			if (channelId != null 
					&& channelId.length() > 0) {
				// Parses base 10, so "0012" gives 12. A parse failure jumps to the catch, so the
				// finish log below is not written.
				intChannelId = Integer.valueOf(channelId);
			}
			
			Log.i("u8sdk", "talkingData init finish: " + "talkingDataAppId = " + talkingDataAppId
							+ ", channelId = " 
							+ channelId);
		} catch (NumberFormatException e) {
			Log.i("u8sdk", "init TalkingData error", e);
		}
	}
	
	/**
	 * Keeps one StatAccount. The first call constructs it; each call binds it to the new
	 * TDGAAccount, which also replaces its userId, and reapplies the channel id. Returns null if
	 * any step throws.
	 */
	public IStatAccount setAccount(String userId) {
		try {
			TDGAAccount tdgaAccount = TDGAAccount.setAccount(userId);
			if (account == null) {
				account = new StatAccount(tdgaAccount.getAccountId());
			}
			account.setTdgaAccount(tdgaAccount);
			account.setChannelId(intChannelId);
			return account;
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.setAccount error: ", e);
		}
		return null;
	}
	
	public IStatAccount getIStatAccount() {
		try {
			if (account == null) {
				// With no user set yet, the TalkingData device id serves as the account id.
				TDGAAccount tdgaAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(application));
				account = new StatAccount(tdgaAccount.getAccountId());
				account.setTdgaAccount(tdgaAccount);
				account.setChannelId(intChannelId);
			}
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.getIStatAccount error: ", e);
		}
		// This can still be null if creating the account threw.
		return account;
	}
	
	public StatAccount getAccount() {
		return account;
	}
	
	public IStatAccount onAccountLoginSuccess(String userId) {
		try {
			// If setAccount returns null, the event is still sent and null is returned.
			IStatAccount account = setAccount(userId);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("channelId", channelId);
			params.put("userId", userId);
			TalkingDataGA.onEvent("account_login_success", params);
			return account;
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.onAccountLoginSuccess error: ", e);
		}
		return null;
	}
	
	public IStatAccount onSelectSever(String userId, String serverId) {
		try {
			IStatAccount account = setAccount(userId);
			// If setAccount returned null, this call throws; the catch logs it and null is
			// returned without sending the event.
			account.setServerId(serverId);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("channelId", channelId);
			params.put("userId", userId);
			params.put("serverId", serverId);
			TalkingDataGA.onEvent("select_game_server", params);
			return account;
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.onEnterGameServer error: ", e);
		}
		return null;
	}
	
	public IStatAccount onEnterGameServer(String userId, String serverId, String roleId, int level) {
		try {
			IStatAccount account = setAccount(userId);
			account.setRoleId(roleId);
			account.setServerId(serverId);
			// StatAccount passes server id and level on to its TDGAAccount; the role id stays only
			// in IStatAccount.
			account.setLevel(level);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("channelId", channelId);
			params.put("userId", userId);
			params.put("roleId", roleId);
			params.put("serverId", serverId);
			// The level is sent as a string, e.g. 25 becomes "25".
			params.put("level", String.valueOf(level));
			TalkingDataGA.onEvent("enter_game_server", params);
			return account;
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.onEnterGameServer error: ", e);
		}
		return null;
	}
	
	public void setRoleLevel(int level) {
		try {
			// Before any account exists the level is dropped, not stored for later.
			if (account != null) {
				account.setLevel(level);
			}
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.setRoleLevel error: ", e);
		}
	}
	
	public void onChargeRequest(String orderId, String iapId, int priceCent, int currencyType, int gameMoney, String paymentType) {
		try {
			CurrencyType type = CurrencyType.get(currencyType);
			double price = priceCent;
			String currency = "ABC";
			if (type != null) {
				currency = type.getCurrency();
				// Only these three types are treated as cent amounts. 648 with RMB becomes 6.48
				// CNY, while 648 with KLB stays 648.0. An unknown type keeps 648.0 with the
				// default currency code.
				if (CurrencyType.RMB == type
						|| CurrencyType.USD == type
						|| CurrencyType.TWD == type) {
					price = priceCent / 100.0;
				}
			}
			TDGAVirtualCurrency.onChargeRequest(orderId, iapId, price, currency, gameMoney, paymentType);
		} catch (Exception e) {
			Log.i("u8sdk", "TalkingDataSDK.onChargeRequest error: ", e);
		}
	}
	
}
