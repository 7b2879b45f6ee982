/*
 * String constants naming game events, each equal to its own constant name. The interface declares
 * only these constants, each described by a short Chinese comment on entering or exiting the game,
 * role creation and upgrade, friends, sharing and VIP level.
 */
package com.jaldabex.only.sdk;

public interface EventId {
	/**
	 * 进入游戏
	 */
	String EVENT_ID_ENTER_GAME = "EVENT_ID_ENTER_GAME";
	/**
	 * 退出游戏
	 */
	String EVENT_ID_EXIT_GAME = "EVENT_ID_EXIT_GAME";
	/**
	 * 创建角色
	 */
	String EVENT_ID_ROLE_CREATE = "EVENT_ID_ROLE_CREATE";
	/**
	 * 角色升级
	 */
	String EVENT_ID_ROLE_LEVEL_UPGRADE = "EVENT_ID_ROLE_LEVEL_UPGRADE";
	/**
	 * 好友排行
	 */
	String EVENT_ID_FRIEND_RANK = "EVENT_ID_FRIEND_RANK";
	/**
	 * 分享
	 */
	String EVENT_ID_SHARED = "EVENT_ID_SHARED";
	/**
	 * 邀请好友
	 */
	String EVENT_ID_INVITE_FRIEND = "EVENT_ID_INVITE_FRIEND";
	/**
	 * 玩家VIP等级变更
	 */
	String EVENT_ID_VIP = "EVENT_ID_VIP";	
	
}
