/*
 * Wraps the pay component built by ComponentFactory behind one lazily created instance; pay
 * forwards its parameters only after init has loaded a component, and does nothing otherwise.
 */
package com.jaldabex.only.sdk.components;

import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.IPay;
import com.jaldabex.only.sdk.PayParams;

public class OnlyPay {
    private static OnlyPay instance;

    private IPay payComponent = null;

    private OnlyPay() {
    }

    public static OnlyPay getInstance() {
        if (instance == null) {
            instance = new OnlyPay();
        }
        return instance;
    }

    public void init() {
        payComponent = (IPay) ComponentFactory.getInstance().initComponent(2);
    }

    public void pay(final PayParams data) {

        if (payComponent != null) {
            payComponent.pay(data);
        }
    }
}
