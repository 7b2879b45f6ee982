/*
 * Lazily created singleton that shows short toasts by delegating to SDKTools.toast; it keeps no
 * state of its own.
 */
package com.jaldabex.only.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.jaldabex.util.SDKTools;

/**
 * Toasts for the channel layer.
 */
public class ToastHelper {

	private static ToastHelper instance;

	public static ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void shortToast(Context context, String text) {
		SDKTools.toast(context, text, Toast.LENGTH_SHORT);
	}
}
