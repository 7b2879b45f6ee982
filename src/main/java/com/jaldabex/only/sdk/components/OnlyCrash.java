/*
 * Holds one lazily created wrapper around the crash component that ComponentFactory builds; init
 * must run before initCrash, or initCrash does nothing.
 */
package com.jaldabex.only.sdk.components;

import android.content.Context;

import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.ICrash;

public class OnlyCrash {

    private static OnlyCrash instance;

    /**
     * Stays null until init runs, and stays null if the factory returns null.
     */
    private ICrash buglyComponent = null;

    private OnlyCrash() {
    }

    public static OnlyCrash getInstance() {
        if (instance == null) {
            instance = new OnlyCrash();
        }
        return instance;
    }

    public void init() {
        buglyComponent = (ICrash) ComponentFactory.getInstance().initComponent(3);
    }

    public void initCrash(Context context) {
        if (buglyComponent != null) {
            buglyComponent.initCrash(context);
        }
    }
}
