/*
 * Implements the IStat adapter on top of TalkingData. Account calls, role upgrades and charge
 * requests go to the TalkingDataSDK singleton, which holds the one StatAccount they all share.
 * Charge success, rewards, item, mission and custom events go straight to TalkingData's static
 * APIs with their arguments unchanged. onResume and onPause pass on the Activity they receive, not
 * the one stored at construction.
 */
package com.jaldabex.only.plugin.stat;

import android.app.Activity;

import com.jaldabex.only.sdk.IStatAccount;
import com.jaldabex.only.sdk.IStatAdapter;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class TalkingData extends IStatAdapter {
	
	/**
	 * Only getActivity reads this field; the lifecycle methods use their own Activity argument.
	 */
	private Activity activity;
	
	public TalkingData(Activity activity){
		this.activity = activity;
	}
	
	public Activity getActivity() {
		return activity;
	}

	@Override
	public void onResume(Activity activity){
		TalkingDataGA.onResume(activity);
	}
	
    @Override
	public void onPause(Activity activity){
		TalkingDataGA.onPause(activity);
	}
    
    @Override
    public IStatAccount onAccountLoginSuccess(String userId) {
    	// Returns the shared account after the login event is sent, or null if setting the account
    	// failed.
    	return TalkingDataSDK.getInstance().onAccountLoginSuccess(userId);
    }
    
    @Override
    public IStatAccount onSelectSever(String userId, String serverId) {
    	return TalkingDataSDK.getInstance().onSelectSever(userId, serverId);
    }
    
    /**
     * Parameter order here is serverId before roleId, as in IStat.
     */
    @Override
    public IStatAccount onEnterGameServer(String userId, String serverId, String roleId, int level) {
    	return TalkingDataSDK.getInstance().onEnterGameServer(userId, serverId, roleId, level);
    }
    
    /**
     * Unlike setAccount, builds an account from the device id, and only when none exists yet.
     */
    @Override
    public IStatAccount getIStatAccount() {
    	return TalkingDataSDK.getInstance().getIStatAccount();
    }
    
    @Override
    public IStatAccount setAccount(String userId) {
    	return TalkingDataSDK.getInstance().setAccount(userId);
    }
    
    /**
     * Updates the level only on an account that already exists; before any account is set, the
     * call has no effect.
     */
    @Override
    public void onRoleUpgrade(int level) {
    	TalkingDataSDK.getInstance().setRoleLevel(level);
    }
    
    /**
     * TalkingDataSDK converts priceCent, e.g. 600 with currency type 0 is sent as 6.0 CNY.
     */
    @Override
    public void onChargeRequest(String orderId, String iapId, int priceCent, int currencyType, int gameMoney, String paymentType) {
    	TalkingDataSDK.getInstance().onChargeRequest(orderId, iapId, priceCent, currencyType, gameMoney, paymentType);
    }
    
    @Override
    public void onChargeSuccess(String orderId) {
    	TDGAVirtualCurrency.onChargeSuccess(orderId);
    }
    
    @Override
    public void onReward(int gameMoney, String reason) {
		TDGAVirtualCurrency.onReward(gameMoney, reason);
	}
    
    @Override
	public void onPurchase(String item, int number, int priceInGameMoney){
		TDGAItem.onPurchase(item, number, priceInGameMoney);
	}
	
    @Override
	public void onUse(String item, int number){
		TDGAItem.onUse(item, number);
	}
	
    @Override
	public void onMissionBegin(String missionId){
		TDGAMission.onBegin(missionId);
	}
	
    @Override
	public void onMissionCompleted(String missionId){
		TDGAMission.onCompleted(missionId);
	}
    
    @Override
	public void onMissionFailed(String missionId, String cause){
		TDGAMission.onFailed(missionId, cause);
	}
    
    @Override
	public void onEvent(String eventId, Map<String, Object> eventData){
		TalkingDataGA.onEvent(eventId, eventData);
	}
	
    @Override
	public void onEvent(String eventId){
		TalkingDataGA.onEvent(eventId);
	}
	
}
