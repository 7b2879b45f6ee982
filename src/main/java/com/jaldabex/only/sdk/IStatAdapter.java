/*
 * Abstract IStat base with no abstract methods: every void method is empty and every method
 * returning IStatAccount returns null. TalkingData extends it and overrides every method except
 * initStat, so initStat stays a no-op there. Subclasses override only what they support.
 */
package com.jaldabex.only.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public abstract class IStatAdapter implements IStat {
	
	/**
	 * TalkingData does not override this; its setup runs from TalkingDataApplication's proxy
	 * create hook instead.
	 */
	@Override
	public void initStat(Context context){}
	
	@Override
	public IStatAccount getIStatAccount() {
		// Null means no account is tracked; callers that rely on these defaults must check for it.
		return null;
	}
	
	@Override
	public IStatAccount setAccount(String userId) {
		return null;
	}
	
	@Override
	public void onResume(Activity activity){}
	
	@Override
	public void onPause(Activity activity){}
    
    @Override
    public IStatAccount onAccountLoginSuccess(String userId) {
    	// Returns null by default, so callers cannot update an account unless a subclass supplies
    	// one.
    	return null;
    }
    
    @Override
    public IStatAccount onSelectSever(String userId, String serverId) {
    	return null;
    }
    
    /**
     * Keeps the interface's serverId-then-roleId order; overrides in subclasses are matched by
     * position only.
     */
    @Override
    public IStatAccount onEnterGameServer(String userId, String serverId, String roleId
    		, int level) {
    	return null;
    }
    
    /**
     * Level changes are ignored unless a subclass overrides this.
     */
    @Override
    public void onRoleUpgrade(int level) {}
    
    @Override
    public void onChargeRequest(String orderId, String iapId, int priceCent, int currencyType, int gameMoney, String paymentType) {}
    
    @Override
    public void onChargeSuccess(String orderId) {}
    
    @Override
    public void onReward(int gameMoney, String reason) {}
    
    @Override
	public void onPurchase(String item, int number, int priceInGameMoney) {}
	
    @Override
	public void onUse(String item, int number) {}
	
    @Override
	public void onMissionBegin(String missionId) {}
	
    @Override
	public void onMissionCompleted(String missionId){}
    
    @Override
	public void onMissionFailed(String missionId, String cause){}
    
    @Override
	public void onEvent(String eventId, Map<String, Object> eventData){}
	
    @Override
	public void onEvent(String eventId){}
	
}
