/*
 * Integer result codes passed to SDK callbacks, grouped in bands of ten by area: init near 10,
 * login 20, pay 30, user center and social 40, and resource unzip 50. Within a band, failures are
 * negative and successes positive, for example LOGIN_FAIL is -21 and LOGIN_SUCCESS is 20;
 * MgCallback switches on these values.
 */
package com.jaldabex.gamesdk;

public interface ResultCode {

	// 初始化结果返回码范围-10-10
	int INIT_FAIL = -10;
	int INIT_SUCCESS = 10;

	// 登陆结果返回码范围-20-20
	int LOGIN_NOT_INIT = -20;
	int LOGIN_FAIL = -21;
	int LOGIN_CANCEL = -22;
	int LOGIN_ACCOUNT_PLUGIN_NOT_CONFIG = -23;
	int LOGIN_SUCCESS = 20;

	// 支付结果返回码范围-30-30
	int PAY_CANCEL = -30;
	int PAY_FAIL = -31;
	int PAY_GOOGLE_QUERY_ORDER_NOW = -32;
	int PAY_GOOGLE_SETUP_FAILURE = -33;
	int PAY_USER_NOT_LOGON = -34;
	int PAY_ACTIVITY_CLOSED = -35;
	int PAY_SUCCESS = 30;

	// 用户中心返回码范围-40-40
	int UC_THIRD_PARTY_NOT_SUPPORT = -40;
	int UC_NOT_LOGON = -41;
	int UC_BIND_THIRD_ACCOUNT_FAILURE = -42;
	int UC_ERROR = -43;
	// 社交返回码范围-40-40
	int UC_SOCIAL_NOT_SUPPORT = -44;
	int UC_SOCIAL_INVITE_FAILURE = -45;
	int UC_SOCIAL_SHARE_FAILURE = -46;
	int UC_SUCCESS = 40;
	int UC_BIND_THIRD_ACCOUNT_SUCCESS = 41;
	int UC_SOCIAL_INVITE_SUCCESS = 42;
	int UC_SOCIAL_SHARE_SUCCESS = 43;

	// 资源解压失败范围-50-50
	int UNZIP_PARAMS_ERROR = -50;
    int UNZIP_ZIP_SOURCE_FILE_NOT_EXIST = -51;
	int UNZIP_ERROR = -52;
	int UNZIP_SUCCESS = 50;

}
