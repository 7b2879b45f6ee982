/*
 * Statistics contract: lifecycle forwarding, account tracking across login, server selection and
 * entry, role level, virtual-currency charges and rewards, item purchase and use, mission progress
 * and custom events. The account methods return the IStatAccount being tracked, so callers can
 * update it further.
 */
package com.jaldabex.only.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IStat {
	
	void initStat(Context context);
	
	void onResume(Activity activity);
	
    void onPause(Activity activity);
    
    IStatAccount onAccountLoginSuccess(String userId);
    
    IStatAccount onSelectSever(String userId, String serverId);
    
    /**
     * Order here is serverId then roleId, as OnlyStat passes them.
     */
    IStatAccount onEnterGameServer(String userId, String serverId, String roleId, int level);

    IStatAccount getIStatAccount();
    
    /**
     * Binds the tracked account to userId, whereas getIStatAccount only reads it, or in
     * TalkingData's case creates it if it is missing.
     */
    IStatAccount setAccount(String userId);
    
    void onRoleUpgrade(int level);
    
    /**
     * priceCent is an integer amount; the TalkingData implementation divides it by 100 only for
     * currency types 0, 3 and 4, so other types pass through unchanged.
     */
    void onChargeRequest(String orderId, String iapId, int priceCent, int currencyType, int gameMoney, String paymentType);
    
    void onChargeSuccess(String orderId);
    
    void onReward(int gameMoney, String reason);
    
	void onPurchase(String item, int number, int priceInGameMoney);
	
	void onUse(String item, int number);
	
	void onMissionBegin(String missionId);
	
	void onMissionCompleted(String missionId);
	
	void onMissionFailed(String missionId, String cause);
	
	void onEvent(String eventId, Map<String, Object> eventData);
	
	void onEvent(String eventId);
	
}
