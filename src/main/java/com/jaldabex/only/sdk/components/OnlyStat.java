/*
 * Fans analytics events out to every stats component that ComponentFactory lists, kept in one
 * lazily created instance. init builds the list; each other method returns early while the list is
 * null or empty, and otherwise calls the same method on each component in list order. Methods that
 * yield an IStatAccount either stop at the first component that gives one (getIStatAccount) or
 * call every component and keep the first non-null result.
 */
package com.jaldabex.only.sdk.components;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.IStat;
import com.jaldabex.only.sdk.IStatAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlyStat {

    private static OnlyStat instance;

    /**
     * Null until init finds at least one component; entries are never null because init filters
     * them out.
     */
    private List<IStat> statComponentList = null;

    private OnlyStat() {
    }

    /**
     * Shared guard for every forwarding method, treating a list that was never built and an empty
     * one alike.
     */
    private boolean isEmpty() {
        return statComponentList == null || statComponentList.size() == 0;
    }

    public static OnlyStat getInstance() {
        if (instance == null) {
            instance = new OnlyStat();
        }
        return instance;
    }

    /**
     * If the factory returns null or nothing, this returns before touching statComponentList, so a
     * list from an earlier init stays in place; otherwise a fresh list replaces it.
     */
    public void init() {
        List<Object> componentObjectList = ComponentFactory.getInstance().initComponentList(4);
        if (componentObjectList == null || componentObjectList.size() == 0) {
            return;
        }
        statComponentList = new ArrayList<IStat>();

        for (Object statComponent : componentObjectList) {
            if (statComponent != null) {
                // A factory entry that is not an IStat throws ClassCastException here; it is
                // logged and skipped so the remaining components still load.
                try {
                    IStat istat = (IStat) statComponent;
                    if (istat != null) {
                        statComponentList.add(istat);
                    }
                } catch (Exception e) {
                    Log.e("u8sdk", "init statComponentList error", e);
                }
            }


        }
    }

    public void initStat(Context context) {
        if (isEmpty()) {
            return;
        }

        for (IStat component : statComponentList) {
            component.initStat(context);
        }
    }

    /**
     * Unlike the account methods below, this stops at the first component returning an account, so
     * later components are not asked at all.
     */
    public IStatAccount getIStatAccount() {
        if (isEmpty()) {
            return null;
        }

        for (IStat component : statComponentList) {

            IStatAccount account = component.getIStatAccount();
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    public void onResume(Activity activity) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onPause(activity);
        }
    }

    public IStatAccount onAccountLoginSuccess(String userID) {
        IStatAccount account = null;
        if (isEmpty()) {
            return account;
        }

        // Every component gets the login call even after an account is found, and only the first
        // non-null result is kept; with components A, B, C returning null, X, Y, all three are
        // called and X is returned.
        for (IStat component : statComponentList) {
            IStatAccount tmp = component.onAccountLoginSuccess(userID);
            if (account == null) {
                account = tmp;
            }
        }

        return account;
    }


    /**
     * Same call-all, keep-first-non-null rule as onAccountLoginSuccess.
     */
    public IStatAccount onSelectSever(String userID, String serverID) {
        IStatAccount account = null;
        if (isEmpty()) {
            return account;
        }

        for (IStat component : statComponentList) {
            IStatAccount tmp = component.onSelectSever(userID, serverID);
            if (account == null) {
                account = tmp;
            }
        }

        return account;
    }

    /**
     * level is forwarded unchanged; the result follows the call-all, keep-first-non-null rule.
     */
    public IStatAccount onEnterGameServer(String userId, String serverId, String roleId, int level) {
        IStatAccount account = null;
        if (isEmpty()) {
            return account;
        }

        for (IStat component : statComponentList) {
            IStatAccount tmp = component.onEnterGameServer(userId, serverId, roleId, level);
            if (account == null) {
                account = tmp;
            }
        }

        return account;
    }


    /**
     * Returns null both when no component is loaded and when every component returned null.
     */
    public IStatAccount setAccount(String userId) {
        IStatAccount account = null;
        if (isEmpty()) {
            return account;
        }

        for (IStat component : statComponentList) {
            IStatAccount tmp = component.setAccount(userId);
            if (account == null) {
                account = tmp;
            }
        }

        return account;
    }

    public void onRoleUpgrade(int level) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onRoleUpgrade(level);
        }

    }


    /**
     * All six values go to each component untouched; price, currency type and amount are not
     * validated here.
     */
    public void onChargeRequest(String orderid, String productid, int price, int currencytype, int amount, String paytype) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onChargeRequest(orderid, productid, price, currencytype, amount, paytype);
        }
    }

    public void onChargeSuccess(String orderID) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onChargeSuccess(orderID);
        }
    }


    /**
     * Forwards the count and reason to each component in list order, with no check on the count's
     * sign.
     */
    public void onReward(int iNumber, String strReason) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onReward(iNumber, strReason);
        }
    }

    public void onPurchase(String item, int number, int price) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onPurchase(item, number, price);
        }
    }

    public void onUse(String item, int number) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onUse(item, number);
        }
    }

    public void onMissionBegin(String missionID) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onMissionBegin(missionID);
        }
    }

    public void onMissionCompleted(String missionID) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onMissionCompleted(missionID);
        }
    }

    public void onMissionFailed(String missionID, String cause) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onMissionFailed(missionID, cause);
        }
    }

    /**
     * The same attributes map is handed to every component in turn, so a component that changes it
     * affects what later ones see.
     */
    public void onEvent(String eventID, Map<String, Object> attributes) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onEvent(eventID, attributes);
        }
    }

    public void onEvent(String eventID) {
        if (isEmpty()) {
            return;
        }
        for (IStat component : statComponentList) {
            component.onEvent(eventID);
        }
    }

}
