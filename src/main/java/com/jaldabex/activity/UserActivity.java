/*
 * Shows the user-center web page inside a WebView and connects its scripts to the SDK. onCreate
 * takes an explicit page URL from the intent extras, or builds one from the logged-in user's
 * session. initWebView sets up the WebView, registers a script bridge, pushes cookies for the URL
 * and loads it. Page scripts call the bridge to store changed credentials in the local database,
 * show toasts, close the screen, or start third-party account binding through an AccountPlugin.
 * The close button, the bridge's backGame and the back key each end in finish().
 */
package com.jaldabex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaldabex.bean.ChangePasswordBean;
import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.bean.ThirdPartyPlatform;
import com.jaldabex.db.DBCenter;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.Helper;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.plugins.AccountPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class UserActivity extends Activity {

	private WebView webView;

	private Button backGameBtn = null;

	/**
	 * Evaluated when the instance is constructed, before onCreate runs; getUserCenterUrl appends
	 * the language segment and query string to it.
	 */
	private String UC_URL_PREFIX = GameSDK.getSdkServerHost(UserActivity.this)
			+ "/sdk/user/auth/android/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// An explicit page URL wins; only when SDKTools.isEmpty reports it empty is the
		// user-center URL generated, optionally carrying a redirect value from the same extras.
		String pageUrl = bundle.getString(Helper.PAGE_URL_DEFAULT, "");
		if (SDKTools.isEmpty(pageUrl)) {
			String redirect = bundle.getString(
					Helper.USER_CENTER_REDIRECT, "");
			pageUrl = getUserCenterUrl(redirect);
		}
		initWebView(pageUrl);
	}

	/**
	 * Returns "" when no user is logged in or when building the URL throws; otherwise yields
	 * prefix + LANG + "?session=…&appId=…&version=…", with &tpname and &redirect added only when
	 * each is non-empty.
	 */
	private String getUserCenterUrl(String redirect) {
		LoginResultBean user = GameSDK.getCurrentUser();
		if (user == null) {
			return "";
		}
		try {
			// Only the session value goes through URLEncoder as UTF-8; tpname and redirect are
			// appended as given.
			String users = UC_URL_PREFIX + GameSDK.LANG + "?session="
					+ URLEncoder.encode(user.getSession(), "UTF-8") + "&appId="
					+ GameSDK.APP_ID + "&version=" + GameSDK.VERSION;
			if (!SDKTools.isEmpty(user.getTpname())) {
				users += "&tpname=" + user.getTpname();
			}
			if (!SDKTools.isEmpty(redirect)) {
				users += "&redirect=" + redirect;
			}
			return users;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * JavaScript must be on for page scripts to reach the "sdk" bridge, hence the lint
	 * suppression.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String url) {
		this.setContentView(ResUtil.getLayoutId(getApplication(),
				"jaldabex_sdk_user_center"));
		webView = (WebView) this.findViewById(ResUtil.getId(getApplication(),
				"webview"));

		WebSettings webSettings = webView.getSettings();
		// Form data and passwords are not saved by the WebView, and LOAD_NO_CACHE makes every load
		// fetch from the server; DOM storage stays on for the page's scripts.
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSavePassword(false);

		webView.setWebViewClient(new MyWebViewClient(this));

		// Page scripts see this object as window.sdk; only methods annotated @JavascriptInterface
		// are callable from them.
		webView.addJavascriptInterface(new JavascriptInterface(),
				"sdk");
		// Cookies are written before loadUrl so the first request already carries them.
		synCookies(getApplicationContext(), url);
		webView.loadUrl(url);
		backGameBtn = (Button) findViewById(ResUtil.getId(getApplication(),
				"btn_back_game"));
		backGameBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBackGame();
			}
		});
	}

	/**
	 * Copies the cookie list of a fresh DefaultHttpClient into the WebView cookie store as the
	 * list's toString() text for the URL, after clearing session cookies. createInstance must
	 * precede CookieSyncManager.getInstance(), which throws otherwise.
	 */
	public static void synCookies(Context context, String url) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		List<Cookie> cookies = httpclient.getCookieStore().getCookies();
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, cookies.toString());
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * WebView calls these methods on a background thread, not the UI thread.
	 */
	public class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void changeUserPassword(String info) {
			try {
				ChangePasswordBean respBean = JSON.parseObject(info,
						ChangePasswordBean.class);
				long time = System.currentTimeMillis();
				DBCenter.getInstance(UserActivity.this)
						.insertOrUpdateLoginUserName(respBean.getUserName(),
								respBean.getPassword(), time);
			} catch (Exception ex) {
				Log.e("MOOGAMESDK", "changeUserPassword error", ex);
			}
		}

		@android.webkit.JavascriptInterface
		public void toast(String msg) {
			SDKTools.toast(UserActivity.this, msg, Toast.LENGTH_SHORT);
		}

		@android.webkit.JavascriptInterface
		public void backGame() {
			doBackGame();
		}

		@android.webkit.JavascriptInterface
		public void useThirdPartySdk(String data) {
			try {
				Log.i("MOOGAMESDK", "useThirdPartySdk bind: " + data);
				ThirdPartyPlatform bean = JSON.parseObject(data,
						ThirdPartyPlatform.class);
				if (!Helper.isAccountBindOp(bean.getType())) {
					SDKTools.toast(UserActivity.this,
							"the data from sdk server error,type must eq bind",
							Toast.LENGTH_SHORT);
				} else {
					AccountPlugin plugin = PluginManager
							.getAccountPlugin(bean.getTpname());
					if (plugin == null) {
						GameSDK.safeCallback(
								ResultCode.LOGIN_ACCOUNT_PLUGIN_NOT_CONFIG,
								"account plugin not config! meta name:jaldabex.sdk.plugin.account.classname."
										+ bean.getTpname(), null);
					} else {
						plugin.startThirdPartySDK(UserActivity.this, bean);
					}
				}
			} catch (Exception ex) {
				Log.e("MOOGAMESDK", "useThirdPartySdk bind error", ex);
				GameSDK.safeCallback(ResultCode.LOGIN_FAIL,
						"useThirdPartySdk bind error", null);
			}
		}
	}

	/**
	 * Shared exit path for the button, the bridge and the back key.
	 */
	private void doBackGame() {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		doBackGame();
	}
}
