package com.jaldabex.only.sdk;

import android.app.Activity;
import android.util.Log;

import com.jaldabex.util.SDKTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the channel's components of a type (1 user, 2 pay, 3 crash, 4 stat, 5 push) from the
 * class names, comma-separated, in the meta-data JALDABEX_COMPONENT_&lt;type&gt;. Each gets the
 * OnlySDK activity as its constructor argument.
 */
public class ComponentFactory {

	private static final String COMPONENT_META_PREFIX = "JALDABEX_COMPONENT_";

	private static ComponentFactory instance;

	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	/**
	 * A class that fails to load or construct is logged and skipped; none configured gives an
	 * empty list.
	 */
	public List<Object> initComponentList(int type) {
		List<Object> components = new ArrayList<Object>();
		// OnlySDK.init must have set the activity first; it is both the meta-data source and the
		// constructor argument.
		Activity activity = OnlySDK.getInstance().getContext();
		String names = SDKTools.getMetaData(activity, COMPONENT_META_PREFIX + type);
		if (SDKTools.isEmpty(names)) {
			Log.i("u8sdk", "no component of type " + type);
			return components;
		}
		// Names are trimmed, so "a.B, c.D" gives the classes a.B and c.D.
		for (String name : names.split(",")) {
			if (SDKTools.isEmpty(name))
				continue;
			try {
				// Each class needs a public constructor taking one Activity; no other constructor
				// is tried.
				components.add(Class.forName(name.trim()).getConstructor(Activity.class).newInstance(activity));
			} catch (Exception e) {
				Log.e("u8sdk", "init component error,class:" + name, e);
			}
		}
		return components;
	}

	/**
	 * The first component of the type, or null.
	 */
	public Object initComponent(int type) {
		List<Object> components = initComponentList(type);
		// Any further configured classes are built too, then dropped.
		return components.isEmpty() ? null : components.get(0);
	}
}
