package com.jaldabex.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP calls to the SDK servers; run them off the main thread.
 */
public class HttpUtil {

	/**
	 * Applies to connecting and to each read separately, so one call can take longer than 15 s in
	 * total.
	 */
	private static final int TIMEOUT_MS = 15000;

	/**
	 * The reply's text, or null on any failure or a status other than 200.
	 */
	public static String doHttpGet(String url) {
		return request("GET", url, null);
	}

	/**
	 * Posts body as UTF-8 JSON; the reply's text, or null on failure.
	 */
	public static String doHttpPost(String body, String url) {
		return request("POST", url, body);
	}

	private static String request(String method, String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			// Only a non-null body makes the request send one; GET passes null.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status but 200, other 2xx codes included, gives null, so null means either a
			// refusal or a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("MOOGAMESDK", method + " " + url + " answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the reply declares.
			return reply.toString("UTF-8");
		} catch (Exception e) {
			Log.e("MOOGAMESDK", method + " " + url + " error", e);
			return null;
		} finally {
			// Runs on every path, the early returns and exceptions included.
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * "a=1&b=x%20y" gives {a=1, b=x y}; a pair without '=' maps to "".
	 */
	public static Map<String, String> getParamsMapFromUrlArgs(String args) {
		Map<String, String> map = new HashMap<String, String>();
		if (args == null)
			return map;
		// split drops trailing empty strings, and the check below skips the empty pairs from "&&"
		// or a leading "&".
		for (String pair : args.split("&")) {
			if (pair.length() == 0)
				continue;
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			try {
				// A repeated key keeps its last value.
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (Exception e) {
				// A malformed escape such as "%zz" keeps the raw key and value instead of dropping
				// the pair.
				map.put(key, value);
			}
		}
		return map;
	}
}
