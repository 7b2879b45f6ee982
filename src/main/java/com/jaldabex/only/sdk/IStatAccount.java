/*
 * Account snapshot for stat components. Only userId is required at construction; server, role,
 * level and channel are filled by setters and otherwise stay null or 0.
 */
package com.jaldabex.only.sdk;

/**
 * The player's account as the stat components know it.
 */
public class IStatAccount {

	protected String userId;
	protected String serverId;
	protected String roleId;
	protected int level;
	protected int channelId;

	public IStatAccount(String userId) {
		this.userId = userId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
