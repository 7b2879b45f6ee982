/*
 * Wraps one PayInfo with the extra values the plugin layer fills in: two ids that start empty, an
 * amount and unit copied from pay arguments, and a creation id. PluginManager.statPayActivity sets
 * the amount and unit before the pay plugin starts, and stat plugins later receive the whole
 * wrapper.
 */
package com.jaldabex.pay.bean;

import java.io.Serializable;

public class PayInfoWrapper implements Serializable {
    private PayInfo payInfo;
    /**
     * moid, muid and id start as empty strings, but paymentAmount and paymentUnit start null until
     * PluginManager copies them in.
     */
    private String moid = "";
    private String muid = "";
    private String paymentAmount;
    private String paymentUnit;

    private String id = "";

    public PayInfoWrapper() {
    }

    /**
     * muid is stored as passed, so a null argument replaces the empty default with null.
     */
    public PayInfoWrapper(PayInfo payInfo, String muid) {
        this.payInfo = payInfo;
        this.muid = muid;
        // The id is the creation time in milliseconds, so two wrappers built in the same
        // millisecond get the same id; the no-arg constructor leaves it empty.
        this.id = String.valueOf(System.currentTimeMillis());
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getMoid() {
        return moid;
    }

    public void setMoid(String moid) {
        this.moid = moid;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentUnit() {
        return paymentUnit;
    }

    public void setPaymentUnit(String paymentUnit) {
        this.paymentUnit = paymentUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
