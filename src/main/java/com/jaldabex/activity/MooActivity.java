/*
 * Shows the passport server's login page in a WebView and handles the calls its script makes on
 * the injected "sdk" object. A login is parsed, saved locally, passed to GameSDK and reported as
 * LOGIN_SUCCESS, or reported as LOGIN_FAIL if any step throws; the page closes either way.
 * Third-party logins go to the account plugin named in the request. Back, from the page or the
 * device, reports LOGIN_CANCEL and closes.
 */
package com.jaldabex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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

/**
 * The login page: the passport server's page logs the user in and calls back through the "sdk"
 * interface.
 */
public class MooActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LANG, APP_ID and VERSION are appended without URL encoding, so they go into the URL
		// exactly as stored.
		initWebView(GameSDK.getSdkPassportHost(this) + "/sdk/user/login/android/" + GameSDK.LANG + "?appId="
				+ GameSDK.APP_ID + "&version=" + GameSDK.VERSION);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String url) {
		setContentView(ResUtil.getLayoutId(getApplication(), "jaldabex_sdk_web"));
		webView = (WebView) findViewById(ResUtil.getId(getApplication(), "webview"));

		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// Each open fetches the page from the server instead of a cached copy.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSavePassword(false);

		webView.setWebViewClient(new MyWebViewClient(this));
		// Registered before loadUrl because the object is injected on the next page load. Its
		// methods are called on a WebView background thread, not the UI thread.
		webView.addJavascriptInterface(new JavascriptInterface(), "sdk");
		webView.loadUrl(url);
	}

	public class JavascriptInterface {
		@android.webkit.JavascriptInterface
		public void loginSuccess(String info) {
			try {
				LoginResultBean user = JSON.parseObject(info, LoginResultBean.class);
				// Saved before GameSDK hears of the login, so a throw here skips sdkLoginSuccess
				// and reports LOGIN_FAIL.
				DBCenter.getInstance(MooActivity.this).insertOrUpdateLoginUserName(user.getUserName(),
						user.getPassword(), System.currentTimeMillis());
				GameSDK.sdkLoginSuccess(MooActivity.this, user);
				GameSDK.safeCallback(ResultCode.LOGIN_SUCCESS, "success", null);
			} catch (Exception ex) {
				Log.e("MOOGAMESDK", "loginSuccess error", ex);
				GameSDK.safeCallback(ResultCode.LOGIN_FAIL, "login error", null);
			}
			// Runs after success and failure alike, so the page never stays open after
			// loginSuccess.
			finish();
		}

		@android.webkit.JavascriptInterface
		public void useThirdPartySdk(String data) {
			try {
				Log.i("MOOGAMESDK", "useThirdPartySdk: " + data);
				ThirdPartyPlatform bean = JSON.parseObject(data, ThirdPartyPlatform.class);
				AccountPlugin plugin = PluginManager.getAccountPlugin(bean.getTpname());
				// When no plugin is registered under tpname, the error names the meta-data key to
				// configure and the page stays open.
				if (plugin == null) {
					GameSDK.safeCallback(ResultCode.LOGIN_ACCOUNT_PLUGIN_NOT_CONFIG,
							"account plugin not config! meta name:jaldabex.sdk.plugin.account.classname."
									+ bean.getTpname(), null);
				} else {
					plugin.startThirdPartySDK(MooActivity.this, bean);
				}
			} catch (Exception ex) {
				Log.e("MOOGAMESDK", "useThirdPartySdk error", ex);
				GameSDK.safeCallback(ResultCode.LOGIN_FAIL, "useThirdPartySdk error", null);
			}
		}

		@android.webkit.JavascriptInterface
		public void toast(String msg) {
			SDKTools.toast(MooActivity.this, msg, Toast.LENGTH_SHORT);
		}

		@android.webkit.JavascriptInterface
		public void backGame() {
			doBackGame();
		}
	}

	private void doBackGame() {
		GameSDK.safeCallback(ResultCode.LOGIN_CANCEL, "cancel", null);
		finish();
	}

	@Override
	public void onBackPressed() {
		doBackGame();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful third-party result closes the page; any other result or request code
		// leaves the user on the login page.
		if (requestCode == Helper.USER_THIRD_PARTY_REQUEST_CODE && resultCode == RESULT_OK) {
			finish();
		}
	}
}
