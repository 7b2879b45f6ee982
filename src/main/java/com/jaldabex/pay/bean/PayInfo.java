/*
 * Serializable holder of ten string fields that describe one payment request. Each field has a
 * plain getter and setter with no checks, and each stays null until set. PayInfoWrapper carries
 * one instance together with the amount, unit and ids that the plugin layer adds.
 */
package com.jaldabex.pay.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field makes older serialized forms unreadable.
 */
public class PayInfo implements Serializable {
    private String payId;
    private String productId;
    private String gameName;
    private String channel;
    private String cpUserId;
    private String cpServerId;
    private String cpRoleId;
    private String cpOrderId;
    private String cpExt;
    private String cpNotifyUrl;


    public String getPayId() {
        return payId;
    }

    /**
     * Setters store the value as given, null included; nothing is trimmed or checked, so any check
     * belongs to the caller or the pay plugin.
     */
    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCpUserId() {
        return cpUserId;
    }

    public void setCpUserId(String cpUserId) {
        this.cpUserId = cpUserId;
    }

    public String getCpServerId() {
        return cpServerId;
    }

    public void setCpServerId(String cpServerId) {
        this.cpServerId = cpServerId;
    }

    public String getCpRoleId() {
        return cpRoleId;
    }

    public void setCpRoleId(String cpRoleId) {
        this.cpRoleId = cpRoleId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }
}
