/*
 * SDK progress states, each storing a code: 0 for DEFAULT, otherwise the matching ResultCode
 * success value.
 */
package com.jaldabex.gamesdk;

/**
 * SDK初始化 登陆 支付等各种状态
 */
public enum SDKState {
	DEFAULT(0),INITIALIZED(ResultCode.INIT_SUCCESS),LOGON(ResultCode.LOGIN_SUCCESS);
	
	private final int state;
	
	private SDKState(int state) {
		this.state = state;
	}
	
	public int getState() {
		return state;
	}
}
