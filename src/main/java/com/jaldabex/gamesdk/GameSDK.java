/*
 * Static entry point that a game drives in a fixed order. initSDK reads manifest meta values and
 * the per-dc host config, then marks the SDK INITIALIZED. login opens MooActivity, and a verified
 * login (for example through verifyAccount3rd) ends in sdkLoginSuccess, which stores CURRENT_USER
 * and moves the state to LOGON. pay and the user center refuse to run until then. Results go to
 * the one callback stored by initSDK, through safeCallback, while unzipping keeps its own
 * callback. Because everything lives in static fields, logout only drops the state back to
 * INITIALIZED and clears the user, so login can follow again without another init.
 */
package com.jaldabex.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jaldabex.Version;
import com.jaldabex.activity.MooActivity;
import com.jaldabex.activity.UnZipActivity;
import com.jaldabex.bean.FloatBean;
import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.bean.ThirdPartyAuthResultBean;
import com.jaldabex.bean.UnZipInfo;
import com.jaldabex.floatview.FloatService;
import com.jaldabex.floatview.MooWindowManager;
import com.jaldabex.pay.activity.PayActivity;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.AccountPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.HttpUtil;
import com.jaldabex.util.MooUtil;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;
import com.jaldabex.util.ZipUtils;

import java.io.File;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every member is static, so the configuration, state and user are shared by all callers of this
 * class.
 */
public class GameSDK {

	public static final String SDK_NAME = "MOOGAMESDK";
	private final static String ERROR_PAGE_NAME_FORMAT = "error_{0}.html";
	private final static String ERROR_PAGE_DEFAULT = "error_en.html";
	private final static String ERROR_PAGE_PREFIX = "file:///android_asset/html/";
	private final static String ERROR_PAGE_ASSETS_ROOT = "html";
	private final static String META_MOO_LANG = "moo_lang";
	private final static String META_MOO_DC = "moo_dc";
	private final static String META_MOO_APP_ID = "moo_appId";
	private final static String META_MOO_ENV_SANDBOX = "moo_env_sandbox";
	private final static String META_MOO_WEB_VIEW_SSL_ERROR_PLOY = "moo_web_view_ssl_error_ploy";
	private final static String DC_CONF_FILE = "jaldabex_sdk_dc.json";
	private final static String SDK_PASSPORT_HOST_SANDBOX = "http://testgw.gamevendor.example:50080";
	private final static String SDK_PAY_HOST_SANDBOX = "http://testgw.gamevendor.example:17010";
	private final static String SDK_SERVER_HOST_SANDBOX = "http://testgw.gamevendor.example:20510";
	/**
	 * Prod hosts start empty and are filled only by initDC; the host getters call initDC again
	 * while theirs is still empty.
	 */
	private static String SDK_SERVER_HOST_PROD = "";
	private static String SDK_PAY_HOST_PROD = "";
	private static String SDK_PASSPORT_HOST_PROD = "";

	/**
	 * Any other state value in a third-party verify response is handled as a failure.
	 */
	private final static int ACCOUNT_3RD_LOGIN_SUCCESS = 0;
	private final static int ACCOUNT_3RD_BIND_HAD = 204;// 该第三方账号已被绑定

	public final static String PAY_INFO_INTENT_EXTRA_KEY = "pay_info";
	public final static String PAY_CHANNEL_DATA_INTENT_EXTRA_KEY = "pay_channel_data";
	public final static String UNZIP_INFO_INTENT_EXTRA_KEY = "unzip_info";

	/**
	 * Must be non-empty for initSDK to pass, and it is sent as "version" in the third-party verify
	 * request.
	 */
	public static String VERSION = "2.7";
			
	/**
	 * Both stay null until initSDK passes every check; getFloatList and verifyAccount3rd put them
	 * into requests as they are.
	 */
	public static String LANG = null;
	public static String APP_ID = null;
	
	/**
	 * Written by initSDK on success or lazily by getDc, and read by the host getters when a prod
	 * host is missing.
	 */
	public static String JALDABEX_DC = "";
	public static String ERROR_PAGE = "";
	
	/**
	 * Copied as is from the manifest after the other checks, so it may be null when the meta key
	 * is absent.
	 */
	public static String WEB_VIEW_SSL_ERROR_PLOY = "";
	
	public static boolean IS_SANDBOX = false;

	/**
	 * Replaced only when a float list response parses to a non-null list; an empty list makes
	 * showFloat and stopFloat do nothing.
	 */
	public static List<FloatBean> fBean = new ArrayList<FloatBean>();

	/**
	 * Compared through getState(): login needs at least INITIALIZED, while pay, the user center
	 * and isLogon need at least LOGON.
	 */
	private static SDKState sdkState = SDKState.DEFAULT;

	/**
	 * Starts as an EmptyCallback instance rather than null, so login can report LOGIN_NOT_INIT
	 * before initSDK has run.
	 */
	private static Callback<Void> CALL_BACK = new EmptyCallback();

	/**
	 * Set as soon as a non-null callback arrives, before the parameters are checked, so it holds
	 * the latest caller even when that call fails.
	 */
	public static UnZipCallback UNZIP_CALL_BACK = null;
	
	/**
	 * Set by sdkLoginSuccess and cleared by logout; pay and the user center read it together with
	 * sdkState.
	 */
	private static LoginResultBean CURRENT_USER;
	
	private static Application application = null;
	
	public static void setApplication(Application app){
		application = app;
	}
	
	public static Application getApplication(){
		return application;
	}
	
	public static LoginResultBean getCurrentUser() {
		return CURRENT_USER;
	}

	/**
	 * In sandbox the fixed test host is returned. Otherwise, if the prod host is still empty, the
	 * config for JALDABEX_DC is loaded here with no callback, so a failure is only logged and the
	 * returned host stays empty.
	 */
	public static String getSdkServerHost(Context context) {
		String sdk_server = "";
		if (IS_SANDBOX)
			sdk_server = SDK_SERVER_HOST_SANDBOX;
		else {
			if (SDKTools.isEmpty(SDK_SERVER_HOST_PROD))
				initDC(context, JALDABEX_DC, null);
			sdk_server = SDK_SERVER_HOST_PROD;
		}
		return sdk_server;
	}

	public static String getSdkPayHost(Context context) {
		String sdk_pay_server = "";
		if (IS_SANDBOX)
			sdk_pay_server = SDK_PAY_HOST_SANDBOX;
		else {
			// All three prod hosts come from one initDC call, so a missing pay host also refreshes
			// the other two.
			if (SDKTools.isEmpty(SDK_PAY_HOST_PROD))
				initDC(context, JALDABEX_DC, null);
			sdk_pay_server = SDK_PAY_HOST_PROD;
		}

		return sdk_pay_server;
	}

	public static String getSdkPassportHost(Context context) {

		String sdk_passport_server = "";
		if (IS_SANDBOX)
			sdk_passport_server = SDK_PASSPORT_HOST_SANDBOX;
		else {
			if (SDKTools.isEmpty(SDK_PASSPORT_HOST_PROD))
				initDC(context, JALDABEX_DC, null);
			sdk_passport_server = SDK_PASSPORT_HOST_PROD;
		}
		return sdk_passport_server;
	}

	/**
	 * Reads the manifest directly, so it does not depend on IS_SANDBOX; only a case-insensitive
	 * "true" counts.
	 */
	public static boolean isConfigSandBoxEnv(Context context) {
		boolean isSandBox = false;
		String sandboxTag = SDKTools.getMetaData(context, META_MOO_ENV_SANDBOX);
		if (sandboxTag != null && sandboxTag.equalsIgnoreCase("true"))
			isSandBox = true;
		return isSandBox;
	}

	/**
	 * Uses the cached JALDABEX_DC when set. Otherwise it reads the manifest meta value and caches
	 * it, which may store null.
	 */
	private static String getDc(Context context) {
		String dc = null;
		if (!SDKTools.isEmpty(JALDABEX_DC))
			dc = JALDABEX_DC;
		else {
			JALDABEX_DC = readConfigDC(context);
			dc = JALDABEX_DC;
		}
		return dc;
	}

	/**
	 * The host getters pass a null callback, so their failures are only logged, while initSDK
	 * failures also reach the game and show a toast.
	 */
	private static void error(Context ctx, Callback<Void> cb, String error) {
		if (cb == null)
			Log.e(SDK_NAME, error);
		else{
			cb.onCallback(ResultCode.INIT_FAIL, error, null);
			SDKTools.toast(ctx, error, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Looks up the node named by dc in the asset jaldabex_sdk_dc.json. It counts as success only
	 * when "sdk", "pay" and "passport" are all non-empty. Every failure path reports through
	 * error() and returns false.
	 */
	private static boolean initDC(Context context, String dc,
			Callback<Void> cb) {
		boolean success = false;
		try {
			String dcConf = SDKTools.getAssetConfigs(context, DC_CONF_FILE);
			if (SDKTools.isEmpty(dcConf)) {
				error(context, cb, "may be jaldabex_sdk_dc.json not in asserts");
				return success;
			}
			JSONObject jo = new JSONObject(dcConf);
			// A dc name with no object under it in the JSON gives null here and takes the error
			// branch.
			JSONObject node = jo.optJSONObject(dc);

			if (node == null) {
				error(context, cb, "can't read any config for dc:" + dc);
			} else {
				// Each value is assigned before the emptiness check, so a node with "sdk" but no
				// "pay" leaves the server host set and the pay host empty, and getSdkPayHost
				// retries initDC later.
				SDK_SERVER_HOST_PROD = node.optString("sdk", "");
				SDK_PAY_HOST_PROD = node.optString("pay", "");
				SDK_PASSPORT_HOST_PROD = node.optString("passport", "");
				if (SDKTools.isEmpty(SDK_PASSPORT_HOST_PROD)
						|| SDKTools.isEmpty(SDK_PAY_HOST_PROD)
						|| SDKTools.isEmpty(SDK_SERVER_HOST_PROD)) {
					error(context, cb, "can't read dc node for dc:" + dc);
				} else
					success = true;
			}
		} catch (Exception e) {
			// Covers unreadable JSON as well as any failure while reading the asset.
			Log.e(SDK_NAME, "initDC error", e);
			error(context, cb, "initDC error");
		}
		return success;
	}

	private static String readConfigDC(Context context) {
		return SDKTools.getMetaData(context, META_MOO_DC);
	}

	/**
	 * Each check returns early with a -10 code before any public field is assigned. LANG, APP_ID,
	 * ERROR_PAGE and the INITIALIZED state are committed only after every check has passed. A null
	 * callback is refused before anything is stored.
	 */
	public static void initSDK(final Context mContext,
			final Callback<Void> callback) {

		if (callback == null) {
			SDKTools.toast(mContext, "callback can not null", Toast.LENGTH_SHORT);
			Log.e(SDK_NAME, "callback can not null");
			return;
		}
		// Stored before any check, so safeCallback reaches this callback even if initialization
		// then fails.
		CALL_BACK = callback;
		try {
			String mooLang = SDKTools.getMetaData(mContext, META_MOO_LANG);
			String mooAppId = SDKTools.getMetaData(mContext, META_MOO_APP_ID);
			String envSandBox = SDKTools.getMetaData(mContext,
					META_MOO_ENV_SANDBOX);
			String dc = readConfigDC(mContext);
			boolean isConfigOK = true;
			// The dc is checked separately below so that a missing dc gets its own message and
			// toast.
			if (SDKTools.isEmpty(VERSION) || SDKTools.isEmpty(mooLang)
					|| SDKTools.isEmpty(mooAppId)
					|| SDKTools.isEmpty(envSandBox)) {
				isConfigOK = false;
			}
			if (!isConfigOK) {
				callback.onCallback(ResultCode.INIT_FAIL, "config meta error", null);
				return;
			}

			// A dc of "default", in any case, is treated the same as no dc at all.
			if (SDKTools.isEmpty(dc) || dc.equalsIgnoreCase("default")) {
				callback.onCallback(ResultCode.INIT_FAIL, "config meta error,not set dc", null);
				SDKTools.toast(mContext, "not config dc", Toast.LENGTH_SHORT);
				return;
			}
			// IS_SANDBOX and, through initDC, the prod hosts are already written if a later check
			// fails; only the fields below wait for every check.
			IS_SANDBOX = envSandBox.equalsIgnoreCase("true");// meta中定义sandbox环境
			if (!initDC(mContext, dc, callback))
				return;

			String errorPage = null;
			// An IOException from the asset listing ends in the catch block below with "init
			// exception".
			String[] allErrorPages = mContext.getAssets().list(
					ERROR_PAGE_ASSETS_ROOT);
			String pageName = MessageFormat.format(ERROR_PAGE_NAME_FORMAT,
					mooLang);

			// An exact language match stops the search, and the default page is only remembered.
			// With mooLang "fr" and assets ["error_en.html", "error_fr.html"], the loop first
			// keeps error_en.html, then picks error_fr.html and stops. With only error_en.html
			// present, that page is used.
			for (String temp : allErrorPages) {

				if (temp.equals(pageName)) {
					errorPage = temp;
					break;
				} else if (temp.equals(ERROR_PAGE_DEFAULT)) {
					errorPage = ERROR_PAGE_DEFAULT;
				}
			}

			if (errorPage == null) {
				callback.onCallback(ResultCode.INIT_FAIL, "not have errorPage in assert/html",
						null);
				return;
			}
			// Checked last, so a failing stat plugin leaves LANG, APP_ID and ERROR_PAGE untouched.
			if (!PluginManager.isInitStatPluginsSuccess()) {
				callback.onCallback(ResultCode.INIT_FAIL, "init stat plugins failure", null);
				return;
			}

			JALDABEX_DC = dc;
			LANG = mooLang;
			APP_ID = mooAppId;
			ERROR_PAGE = ERROR_PAGE_PREFIX + errorPage;

			WEB_VIEW_SSL_ERROR_PLOY = SDKTools.getMetaData(mContext, META_MOO_WEB_VIEW_SSL_ERROR_PLOY);
			sdkState = SDKState.INITIALIZED;
			// Success is reported before the pending pay order recovery and the sandbox dialog
			// run.
			callback.onCallback(ResultCode.INIT_SUCCESS, "success", null);
			
			// The context must be an Activity here, because it is cast for the pay order recovery.
			PayHelper.startPayOrderRecover((Activity)mContext);
			sandboxWarning(mContext);
		} catch (Exception e) {
			callback.onCallback(ResultCode.INIT_FAIL, "init exception", null);
			Log.e(SDK_NAME, "initSDK Exception", e);
		}
	}

	/**
	 * Shows nothing outside sandbox; the dialog is built on the context given to initSDK.
	 */
	private static void sandboxWarning(Context context){
		if(IS_SANDBOX){
			String msg = "当前是sandbox环境,上线前请关闭!\n"
					+ "Current sandbox environment!\n"
					+ "SDK Version: 2.7\n"
					+ "DC: " + JALDABEX_DC;
			new AlertDialog.Builder(context)
				.setTitle("Sandbox Warning")
				.setMessage(msg)
				.setPositiveButton("OK", null).show();
		}
	}
	
	/**
	 * Fails for empty input or before initSDK; ERROR_PAGE keeps the page chosen at init.
	 */
	public static boolean changeLang(String newLang) {
		if (newLang == null || newLang.length() == 0
				|| sdkState == SDKState.DEFAULT)
			return false;
		LANG = newLang;
		return true;
	}

	public static void login(Context mContext) {
		// The failure goes to CALL_BACK, which before initSDK is still the EmptyCallback.
		if (sdkState.getState() < SDKState.INITIALIZED.getState()) {
			CALL_BACK.onCallback(ResultCode.LOGIN_NOT_INIT, "must call initSDK first", null);
			return;
		}
		mContext.startActivity(new Intent(mContext.getApplicationContext(),
				MooActivity.class));
	}

	public static void pay(Context mContext, PayInfo payInfo) {
		// A null payInfo is only toasted and logged, with no callback.
		if (payInfo == null) {
			SDKTools.toast(mContext, "payInfo or callback must set", Toast.LENGTH_SHORT);
			Log.e(SDK_NAME, "payInfo or callback must set");
			return;
		}
		if (sdkState.getState() < SDKState.LOGON.getState()
				|| getCurrentUser() == null) {
			safeCallback(ResultCode.PAY_USER_NOT_LOGON, "not login", null);
			return;
		}
		PayInfoWrapper payInfoWrapper = null;
		try {
			payInfoWrapper = new PayInfoWrapper(payInfo, getCurrentUser()
					.getUserId());
			Intent intent = new Intent(mContext, PayActivity.class);
			Bundle payBundle = new Bundle();
			payBundle.putSerializable(PAY_INFO_INTENT_EXTRA_KEY, payInfoWrapper);
			intent.putExtras(payBundle);
			mContext.startActivity(intent);
			// Recorded only after startActivity returns, so a launch failure leaves the previous
			// currentPayInfo in place.
			PayHelper.currentPayInfo = payInfoWrapper;
		} catch (Exception e) {
			Log.e(SDK_NAME, "pay error", e);
			safeCallback(ResultCode.PAY_FAIL, "pay error", null);
		}
	}

	/**
	 * An empty _type opens the user center and "bind" opens account binding. Users with a
	 * non-empty tpname are refused, and UC_SUCCESS is sent before the page is opened.
	 */
	private static void enterUserCenter(Context mContext,String _type) {
		if (sdkState.getState() < SDKState.LOGON.getState()
				|| getCurrentUser() == null) {
			safeCallback(ResultCode.UC_NOT_LOGON, "not login", null);
			return;
		}
		LoginResultBean user = getCurrentUser();
		if (!SDKTools.isEmpty(user.getTpname())) {
			safeCallback(ResultCode.UC_THIRD_PARTY_NOT_SUPPORT, "third party not support", null);
			return;
		}
		safeCallback(ResultCode.UC_SUCCESS, "success", null);
		Helper.enterPage(mContext, null,_type);
	}

	public static void enterUserCenter(Context mContext) {
		enterUserCenter(mContext,"");
	}
	
	public static void bindThirdAccount(Context mContext) {
		enterUserCenter(mContext,"bind");
	}
	//---------------------社交功能-------------------------

	public static boolean isSocialSupport(Activity activity) {
		AccountPlugin plugin = getAccountPlugin();
		if (plugin == null)
			return false;
		return plugin.isSocialSupport(activity);
	}

	/**
	 * Null when there is no user or no tpname, so social features exist only for third-party
	 * logins.
	 */
	private static AccountPlugin getAccountPlugin() {
		LoginResultBean bean = getCurrentUser();
		return (bean == null || bean.getTpname() == null) ? null : PluginManager
				.getAccountPlugin(bean.getTpname());
	}

	public static void socialShare(Activity activity, String title,
			String content, String url) {
		AccountPlugin plugin = getAccountPlugin();
		if (plugin == null)
			safeCallback(ResultCode.UC_SOCIAL_NOT_SUPPORT, "not support", null);
		else
			plugin.socialShare(activity, title, content, url);
	}

	public static void socialInvite(Activity activity, String appLinkUrl) {
		AccountPlugin plugin = getAccountPlugin();
		if (plugin == null)
			safeCallback(ResultCode.UC_SOCIAL_NOT_SUPPORT, "not support", null);
		else
			plugin.socialInvite(activity, appLinkUrl);
	}

	public static boolean isLogon() {
		return getCurrentUser() != null && sdkState != null
				&& (sdkState.getState() >= SDKState.LOGON.getState());
	}

	/**
	 * The plugin logout runs while the user is still known. fBean is left as it is, so stopFloat
	 * still finds a non-empty list and removes the window.
	 */
	public static void logout(Context mContext) {
		LoginResultBean bean = GameSDK.getCurrentUser();
		if (bean != null) {
			AccountPlugin plugin = PluginManager.getAccountPlugin(bean.getTpname());
			if (plugin != null)
				plugin.logout(mContext);
		}
		// Only lowers the state, so calling logout before init keeps DEFAULT.
		if (sdkState != null && sdkState.getState() > SDKState.INITIALIZED.getState())
			sdkState = SDKState.INITIALIZED;
		CURRENT_USER = null;
		stopFloat(mContext);
	}
	
	public static void sdkLoginSuccess(Activity activity, LoginResultBean user) {
		// Bind operations skip login statistics. The name and password are blanked before the bean
		// is kept in memory.
		boolean isTpBindOp = Helper.isAccountBindOp(user.getType());
		if (!isTpBindOp)
			PluginManager.statLoginData(user);
		user.setUserName("");
		user.setPassword("");

		CURRENT_USER = user;
		sdkState = SDKState.LOGON;
		// Remembers the third-party name, which may be null, under "last_tp_name".
		SDKTools.writeSharedPreference(activity, "last_tp_name",
				user.getTpname());
		getFloatList(activity, user.getSession(),"");
	}

	public static void getFloatList(final Activity act, final String sessionId,final String tpname_ex) {
		if (Version.isOpenFloatButton()) {
			try {
				// For example, LANG "en", APP_ID "12" and session "a b" give host +
				// "/sdk/user/buoy/android/en?appId=12&session=a+b". The session is URL-encoded,
				// but tpname_ex is appended as is.
				String url = GameSDK.getSdkServerHost(act)
						+ "/sdk/user/buoy/android/" + GameSDK.LANG + "?appId="
						+ GameSDK.APP_ID
						+ "&session="
						+ URLEncoder.encode(sessionId, "utf-8");
				if(!SDKTools.isEmpty(tpname_ex))
					url +="&tpname="+tpname_ex;//额外的tpname参数
				String result = HttpUtil.doHttpGet(url);
				Log.i(SDK_NAME, result);
				List<FloatBean> floatBeanList = JSONArray.parseArray(result,
						FloatBean.class);
				// A null parse keeps the previous list, and any exception is only logged, so the
				// float button state does not change on failure.
				if (floatBeanList != null) {
					fBean = floatBeanList;
					showFloat(act);
				}
			} catch (Exception e) {
				Log.e(SDK_NAME, "getFloatList error", e);
			}
		}
	}

	private static boolean isEmptyFloatButton() {
		if (fBean == null || fBean.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Starts FloatService only when the feature is on and at least one float entry exists.
	 */
	public static void showFloat(final Activity act) {
		if (Version.isOpenFloatButton()) {
			if (isEmptyFloatButton())
				return;
			Intent show = new Intent(act, FloatService.class);
			act.startService(show);
			Log.i(SDK_NAME, "open FloatView");
		}
	}

	public static void stopFloat(final Context context) {
		if (Version.isOpenFloatButton()) {
			if (isEmptyFloatButton())
				return;
			MooWindowManager.removeWindow(context);
		}
	}

	public static boolean verifyAccount3rd(Activity activity,
			String thirdPartyData, String tpName, String tpAppId,
			String verifyUrl, String opType) {
		boolean isSucc = false;
		// The body carries the third-party data, appId, lang, tpname and version, plus tpAppId and
		// type when set. For bind operations it also carries the current session, which is part of
		// the sign as well; logins sign with an empty session.
		boolean isTpBindOp = Helper.isAccountBindOp(opType);
		try {
			JSONObject jo = new JSONObject();
			jo.put("data", thirdPartyData);
			jo.put("appId", APP_ID);
			jo.put("lang", LANG);
			jo.put("tpname", tpName);
			jo.put("version", VERSION);
			if (!SDKTools.isEmpty(tpAppId))
				jo.put("tpAppId", tpAppId);
			if (!SDKTools.isEmpty(opType))
				jo.put("type", opType);
			String session = "";
			if (isTpBindOp) {
				LoginResultBean user = GameSDK.getCurrentUser();
				// A bind with no logged-in user throws here and ends in the catch block as a bind
				// failure.
				session = user.getSession();
				jo.put("session", session);
			}
			String sign = MooUtil.getAccount3rdSign(tpName, tpAppId, opType,
					session, thirdPartyData);
			jo.put("sign", sign);
			String result = HttpUtil.doHttpPost(jo.toString(), verifyUrl);
			ThirdPartyAuthResultBean bean = JSON
					.parseObject(result, ThirdPartyAuthResultBean.class);
			// Logins report LOGIN_FAIL with the server message, or "login failure" when it is
			// empty. Binds first log out of the plugin and toast, then report
			// UC_BIND_THIRD_ACCOUNT_FAILURE.
			if (bean.getState() != ACCOUNT_3RD_LOGIN_SUCCESS) {
				if (!isTpBindOp)
					safeCallback(
							ResultCode.LOGIN_FAIL,
							SDKTools.ifEmptyThen(bean.getMsg(),
									"login failure"), null);
				else {
					bindFailure(activity, bean.getState(), bean.getMsg(),
							tpName);
					safeCallback(ResultCode.UC_BIND_THIRD_ACCOUNT_FAILURE,
							SDKTools.ifEmptyThen(bean.getMsg(), "bind failure"),
							null);
				}
				return false;
			}
			LoginResultBean user = new LoginResultBean();
			user.setNewUser(bean.getNewUser());
			user.setSession(bean.getSession());
			user.setTpname(tpName);
			user.setUserId(bean.getMgUserId());
			// The type is kept on the user so that sdkLoginSuccess can skip login statistics for
			// bind operations.
			user.setType(opType);

			GameSDK.sdkLoginSuccess(activity, user);
			if (!isTpBindOp)
				safeCallback(ResultCode.LOGIN_SUCCESS, "success", null);
			else {
				toastBindSuccess(activity, tpName);
				safeCallback(ResultCode.UC_BIND_THIRD_ACCOUNT_SUCCESS, "success", null);
			}
			isSucc = true;

		} catch (Exception e) {
			Log.e(SDK_NAME, "verifyAccount3rd error", e);
			try {
				if (!isTpBindOp)
					safeCallback(ResultCode.LOGIN_FAIL, "login exception", null);
				else {
					// 999 only fills the state slot of the failure message, because no server
					// state is known here.
					bindFailure(activity, 999, "", tpName);
					safeCallback(ResultCode.UC_ERROR, "bind Account3rd error", null);
				}
			} catch (Exception ex) {
				Log.e(SDK_NAME, "verifyAccount3rd error", ex);
			}
		}
		return isSucc;
	}

	/**
	 * Exceptions thrown by the game's callback are logged and swallowed, so SDK flows continue
	 * after reporting.
	 */
	public static void safeCallback(int stateCode, String tips, Void v) {
		if (CALL_BACK != null) {
			try {
				CALL_BACK.onCallback(stateCode, tips, v);
			} catch (Exception e) {
				Log.e(SDK_NAME, "", e);
			}
		}
	}

	private static void toastBindSuccess(Activity activity, String tpName) {

		try {
			String success_tips = activity.getResources().getString(
					ResUtil.getStringId(activity, "jaldabex_sdk_bind3rd_success"));
			if (success_tips == null || success_tips.length() == 0)
				return;
			// The resource string is used as a MessageFormat pattern with tpName as {0}.
			success_tips = MessageFormat.format(success_tips, tpName);
			SDKTools.toast(activity, success_tips, Toast.LENGTH_LONG);
		} catch (Exception e) {
			Log.e(SDK_NAME, "", e);
		}
	}

	private static void bindFailure(Activity activity, int state, String err_msg,
			String tpName) {

		try {
			AccountPlugin plugin = PluginManager.getAccountPlugin(tpName);
			if (plugin != null)
				plugin.logout(activity);
		} catch (Exception e) {
			Log.e(SDK_NAME, "bind failure to logout error", e);
		}

		// A server message is preferred over the resource text, and either one is formatted with
		// the state as {0}. A pattern such as "bind failed ({0})" with state 204 gives "bind
		// failed (204)".
		String errorTips = err_msg;
		try {
			if (errorTips == null || errorTips.length() == 0)
				errorTips = activity.getResources().getString(
						ResUtil.getStringId(activity, "jaldabex_sdk_bind3rd_failure"));

			if (errorTips == null || errorTips.length() == 0)
				return;
			errorTips = MessageFormat.format(errorTips, String.valueOf(state));
			SDKTools.toast(activity, errorTips, Toast.LENGTH_LONG);
		} catch (Exception e) {
			Log.e(SDK_NAME, "", e);
		}
	}

	public static void unzipExtFile2SpecificFolder(Context context,UnZipInfo unZipInfo,
								UnZipCallback unZipCallback){
		try{
			if(unZipCallback==null){
				Log.e(SDK_NAME,"unzipExtFile2SpecificFolder callback is null");
				return;
			}
			UNZIP_CALL_BACK = unZipCallback;
			
			if (unZipInfo == null || !unZipInfo.passCheck()) {
				unZipCallback.onCallback(ResultCode.UNZIP_PARAMS_ERROR, "params error", null);
				return;
			}
			String srcFileName = ZipUtils.getMainObbFileName(context);
			if(SDKTools.isEmpty(srcFileName)){
				unZipCallback.onCallback(ResultCode.UNZIP_ZIP_SOURCE_FILE_NOT_EXIST, "zip source file not exist", null);
				return;
			}
			// Only the last path segment is compared, so "/a/b/main.obb" is matched as "main.obb"
			// against the name saved in default preferences.
			String thisObbName = 
				srcFileName.substring(srcFileName.lastIndexOf(File.separator)+1);
			String saveObbName = PreferenceManager
						.getDefaultSharedPreferences(context)
						.getString(ZipUtils.UNZIP_HAVE_INIT_KEY, ""); 
			Log.i(SDK_NAME,"saveObbName: "+saveObbName+" thisObbName: "+thisObbName);
			boolean unZipInit = saveObbName.equals(thisObbName);
			// The unzip is skipped only when the same file was already recorded and the callback
			// does not ask for another run; otherwise UnZipActivity gets the info and reports
			// through UNZIP_CALL_BACK.
			if(unZipInit && !unZipCallback.whenDoUnZip()){
				Log.i(SDK_NAME,"not to do unzip");
				unZipCallback.onCallback(ResultCode.UNZIP_SUCCESS, "had unzip success", null);
				return;
			}
			Log.i(SDK_NAME,"to start unzip activity");
			Intent intent = new Intent(context, UnZipActivity.class);
			Bundle tpBundle = new Bundle() ;
			tpBundle.putSerializable(UNZIP_INFO_INTENT_EXTRA_KEY, unZipInfo);
			intent.putExtras(tpBundle);
			context.startActivity(intent);
		}catch (Exception e) {
			Log.e(SDK_NAME,"unzipExtFile2SpecificFolder error",e);
		}
	}
	
	public static void exit(final Activity context) {
		// Uses an empty title and looks up the message and button texts through ResUtil against
		// the application.
		exit(context, "", getText(context,"jaldabex_sdk_exit_tips"), getText(context,"jaldabex_sdk_ok"), getText(context,"jaldabex_sdk_no"));
	}

	private static String getText(final Activity context,String text_id){
		return context.getResources().getString(ResUtil.getStringId(context.getApplication(), text_id));
	}
	
	private static void exit(final Activity context, String title, String message,
			String positiveTips, String negativeTips) {
		AlertDialog alert = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveTips,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Confirming ends the whole app process at once, without finishing
								// activities, and the negative button only closes the dialog.
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						})
				.setNegativeButton(negativeTips,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		alert.show();
	}
	
}
