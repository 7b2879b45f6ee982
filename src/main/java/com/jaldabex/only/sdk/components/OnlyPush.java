/*
 * Fronts the push component that ComponentFactory builds, reached through one lazily created
 * instance. init loads the component, and every other method forwards its arguments to it when it
 * exists. Before init, or if the factory gave nothing, the action methods do nothing and queries
 * return a neutral value: null for strings, 0 for setTag, false for booleans.
 */
package com.jaldabex.only.sdk.components;

import android.content.Context;

import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.IPush;

public class OnlyPush {

    private static OnlyPush instance;

    /**
     * Null until init succeeds; each method checks it, so callers need no guard of their own.
     */
    private IPush pushComponent = null;

    public static OnlyPush getInstance() {
        if (instance == null) {
            instance = new OnlyPush();
        }
        return instance;
    }

    public void init() {
        pushComponent = (IPush) ComponentFactory.getInstance().initComponent(5);
    }

    public void initPush(Context context) {
        if(pushComponent != null) {
            pushComponent.initPush(context);
        }
    }

    public String getVersion(Context context) {
        if (pushComponent != null) {
            return pushComponent.getVersion(context);
        }
        return null;
    }

    /**
     * Returns the component's result code unchanged; 0 is also what comes back when no component
     * is loaded.
     */
    public int setTag(Context context, String[] tags) {
        if (pushComponent != null) {
            return pushComponent.setTag(context, tags);
        }
        return 0;
    }

    /**
     * Passes beginHour and duration through unchecked; any range rule is left to the component.
     */
    public boolean setSilentTime(Context context, int beginHour, int duration) {
        if (pushComponent != null) {
            return pushComponent.setSilentTime(context, beginHour, duration);
        }
        return false;
    }

    public void stopService(Context context) {
        if(pushComponent != null) {
            pushComponent.stopService(context);
        }
    }

    public boolean isPushTurnedOn(Context context) {
        if(pushComponent != null) {
            return pushComponent.isPushTurnedOn(context);
        }
        return false;
    }

    public void turnOnPush(Context context) {
        if(pushComponent != null) {
            pushComponent.turnOnPush(context);
        }
    }

    public void turnOffPush(Context context) {
        if(pushComponent != null) {
            pushComponent.turnOffPush(context);
        }
    }

    /**
     * The task, message and action ids are forwarded as given; false is returned without
     * forwarding when no component is loaded.
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (pushComponent != null) {
            return pushComponent.sendFeedbackMessage(context, taskid, messageid, actionid);
        }
        return false;
    }

    public String getClientid(Context context) {
        if (pushComponent != null) {
            return pushComponent.getClientid(context);
        }
        return null;
    }

    /**
     * As with unBindAlias, false is returned without forwarding when no component is loaded.
     */
    public boolean bindAlias(Context context, String alias) {
        if (pushComponent != null) {
            return pushComponent.bindAlias(context, alias);
        }
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (pushComponent != null) {
            return pushComponent.unBindAlias(context, alias, isSelf);
        }
        return false;
    }

    public void setName(String name) {
        if (pushComponent != null) {
            pushComponent.setName(name);
        }
    }
}
