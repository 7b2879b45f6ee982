/*
 * Plain holder of an order the game passes to a pay component's pay method: order and product ids,
 * role and server, user ids, URLs and an integer price. Unset strings stay null and priceCent
 * stays 0.
 */
package com.jaldabex.only.sdk;

/**
 * The game's order, as it asks the channel to pay it.
 */
public class PayParams {

	private String orderId;
	private String extension;
	private String accessToken;
	private String notifyUrl;
	private String productId;
	private String productName;
	private String roleId;
	private String roleName;
	private String serverId;
	private String orderCreateUrl;
	private String channelUserId;
	private String userId;
	private String gameName;
	/**
	 * A whole number; the class does no conversion or rounding, so any scaling to this unit must
	 * happen before setPriceCent.
	 */
	private int priceCent;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setOrderCreateUrl(String orderCreateUrl) {
		this.orderCreateUrl = orderCreateUrl;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getPriceCent() {
		return priceCent;
	}

	public void setPriceCent(int priceCent) {
		this.priceCent = priceCent;
	}
}
