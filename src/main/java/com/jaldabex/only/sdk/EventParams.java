/*
 * Plain holder of an event's id, optional extra data and share texts, plus the role, server and
 * user fields the game sets. Unset strings stay null and roleLevel stays 0.
 */
package com.jaldabex.only.sdk;

import java.util.Map;

/**
 * A game event for the channel (see EventId), with what the game knows of the player.
 */
public class EventParams {

	/**
	 * eventId is a free string; nothing in this class checks it against EventId.
	 */
	private String eventId;
	/**
	 * Held by reference, so later changes the caller makes to the map show here; it may be null.
	 */
	private Map<String, Object> extraData;
	private String shareTitle;
	private String shareContent;
	private String gameName;
	private String roleId;
	private int roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	private String userId;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public Map<String, Object> getExtraData() {
		return extraData;
	}

	public void setExtraData(Map<String, Object> extraData) {
		this.extraData = extraData;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * A plain int with no range check.
	 */
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
