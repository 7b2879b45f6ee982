package com.jaldabex.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldabex.gamesdk.GameSDK;

/**
 * Keeps the SDK pages' links in their view, shows the SDK's error page when a page fails, and
 * passes SSL errors only when the moo_web_view_ssl_error_ploy meta-data says "proceed".
 */
public class MyWebViewClient extends WebViewClient {

	protected final Activity activity;

	public MyWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same view instead of leaving the SDK pages.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.e("MOOGAMESDK", "page error " + errorCode + " " + description + " url:" + failingUrl);
		// Shows the SDK's own error page in place of the failed one.
		view.loadUrl(GameSDK.ERROR_PAGE);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any other value, null included, cancels the page load.
		if ("proceed".equalsIgnoreCase(GameSDK.WEB_VIEW_SSL_ERROR_PLOY))
			handler.proceed();
		else
			handler.cancel();
	}
}
