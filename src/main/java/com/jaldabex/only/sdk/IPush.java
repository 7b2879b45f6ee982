/*
 * Push-service contract covering setup and shutdown, version and client id queries, tags, silent
 * periods, switching offline push on and off, feedback reports and alias binding or unbinding.
 * Every method except setName takes a Context. Return types vary: strings for version and client
 * id, an int from setTag, booleans for the switch state, silent time, feedback and alias calls.
 */
package com.jaldabex.only.sdk;

import android.content.Context;

public interface IPush {
	/**
	 * 初始化推送
	 */
	void initPush(Context context);
	/**
	 * 获取推送版本
	 */
	String getVersion(Context context);
	/**
	 * 设置标签
	 */
	int setTag(Context context, String[] tags);
	/**
	 * 设置静默时间
	 */
	boolean setSilentTime(Context context, int begin, int duration);
	/**
	 * 停止推送服务
	 */
	void stopService(Context context);
	/**
	 * 离线消息开关查询
	 */
	boolean isPushTurnedOn(Context context);
	/**
	 * 开启离线功能
	 */
	void turnOnPush(Context context);
	/**
	 * 关闭离线功能
	 */
	void turnOffPush(Context context);
	/**
	 * 发送反馈数据
	 */
	boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId);
	/**
	 * 获取CID
	 */
	String getClientid(Context context);
	/**
	 * 绑定别名
	 */
	boolean bindAlias(Context context, String alias);
	/**
	 * 解绑别名
	 */
	boolean unBindAlias(Context context, String alias, boolean isSelf);
	/**
	 * 设置推送名称
	 */
	void setName(String name);
	
}
