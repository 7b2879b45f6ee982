package com.jaldabex.util;

import android.content.Context;

/**
 * Looks resources up by name in the context's package, so the SDK needs no generated R class.
 * An unknown name gives 0.
 */
public class ResUtil {

	private static int getIdentifier(Context context, String name, String type) {
		// Looked up in the host app's package, so the resources must be shipped there under
		// exactly these names.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}
}
