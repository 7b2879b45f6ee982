/*
 * Finds plugin classes through application meta-data and keeps one instance of each in static
 * maps. Application listeners and stat plugins are created eagerly by the init methods from
 * comma-separated class lists. Account and pay plugins are created on first lookup under a
 * prefixed meta-data key, then cached. The stat methods fan login, payment and lifecycle events
 * out to the stat plugins, and pause and resume also hide or show the SDK float.
 */
package com.jaldabex.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jaldabex.bean.LoginResultBean;
import com.jaldabex.gamesdk.ApplicationListener;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.pay.bean.ChannelPayArgsBean;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.util.SDKTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    public static final String MOO_SDK_APP_LISTENER_LIST = "jaldabex.sdk.plugin.app.classname.all";
    public static final String MOO_SDK_STAT_PLUGINS = "jaldabex.sdk.plugin.stat.classname.all";
    /**
     * The plugin name is appended to this prefix; for example, getPayPlugin("card") reads the key
     * jaldabex.sdk.plugin.pay.classname.card.
     */
    public static final String MOO_SDK_PLUGIN_PAY_PREFIX = "jaldabex.sdk.plugin.pay.classname.";
    public static final String MOO_SDK_PLUGIN_ACCOUNT_PREFIX = "jaldabex.sdk.plugin.account.classname.";
    public static final String ACCOUNT_3RD_TP_DATA = "tpdata";
    /**
     * Used only to serialize lazy creation in getPlugin.
     */
    private static final Object lock = new byte[0];
    private static Map<String, AccountPlugin> accountPlugins = new HashMap<>();
    private static Map<String, PayPlugin> payPlugins = new HashMap<>();
    /**
     * Account and pay maps are keyed by the requested name, while stat plugins are keyed by
     * getPluginName, so a later stat plugin with the same name replaces the earlier one after both
     * have run init.
     */
    private static Map<String, StatPlugin> statPlugins = new HashMap<>();

    private static List<ApplicationListener> applicationListenerList = new ArrayList<>();
    /**
     * Starts true and turns false after any stat plugin fails to load or init; nothing sets it
     * back to true.
     */
    private static boolean INIT_STAT_PLUGINS_SUCCESS = true;

    /**
     * Returns the shared list itself, not a copy, so changes made by callers affect every later
     * reader.
     */
    public static List<ApplicationListener> getApplicationListenerList() {
        return applicationListenerList == null ? new ArrayList<ApplicationListener>() : applicationListenerList;
    }


    /**
     * Each call appends, so calling it twice registers each listener twice. Every class needs a
     * public no-arg constructor. Entries are not trimmed: "a.A, b.B" yields " b.B", which fails
     * Class.forName and is only logged.
     */
    public static void initApplicationListener(Context con) {
        String value = SDKTools.getMetaData(con, MOO_SDK_APP_LISTENER_LIST);
        if (SDKTools.isEmpty(value)) {
            Log.i("MOOGAMESDK", "meta:" + MOO_SDK_APP_LISTENER_LIST + " is null");
        } else {
            Log.i("MOOGAMESDK", "meta:" + MOO_SDK_APP_LISTENER_LIST + " value:" + value);
            String[] values = value.split(",");
            for (String v : values) {
                // An empty entry, as between two adjacent commas, is skipped.
                if (SDKTools.isEmpty(v)) continue;
                try {
                    Class<?> clazz = Class.forName(v);
                    ApplicationListener listener = (ApplicationListener) clazz.newInstance();
                    applicationListenerList.add(listener);
                } catch (Exception ex) {
                    Log.e("MOOGAMESDK", "initApplicationListener error,class:" + v);
                }
            }
        }
    }

    public static boolean isInitStatPluginsSuccess() {
        return INIT_STAT_PLUGINS_SUCCESS;
    }


    /**
     * A plugin whose init returns false is still registered and receives events; only the success
     * flag records the failure.
     */
    public static void initStatPlugins(Context con) {
        String value = SDKTools.getMetaData(con, MOO_SDK_STAT_PLUGINS);
        if (SDKTools.isEmpty(value)) {
            Log.i("MOOGAMESDK", "meta:" + MOO_SDK_STAT_PLUGINS + " is null");
        } else {
            Log.i("MOOGAMESDK", "meta:" + MOO_SDK_STAT_PLUGINS + " value:" + value);
            String[] values = value.split(",");
            for (String v : values) {
                if (SDKTools.isEmpty(v)) continue;
                try {
                    Class<?> clazz = Class.forName(v);
                    StatPlugin plugin = (StatPlugin) clazz.newInstance();
                    if (!plugin.init(con)) {
                        INIT_STAT_PLUGINS_SUCCESS = false;
                    }
                    statPlugins.put(plugin.getPluginName(), plugin);
                } catch (Exception ex) {
                    Log.e("MOOGAMESDK", "initStatPlugins error,class:" + v);
                    INIT_STAT_PLUGINS_SUCCESS = false;
                }
            }
        }

    }

    // Lazily instantiates the plugin class named in the manifest meta-data under metaKeyPrefix + pluginName
    private static <T> T getPlugin(String pluginName, Map<String, T> pluginsMap, String metaKeyPrefix) {
        // An empty name returns null without touching the map or meta-data.
        if (SDKTools.isEmpty(pluginName))
            return null;
        T t = pluginsMap.get(pluginName);
        if (t == null) {
            // The map is read again inside the lock, so two threads missing together create the
            // plugin only once.
            synchronized (lock) {
                t = pluginsMap.get(pluginName);
                if (t == null) {
                    String key = metaKeyPrefix + pluginName;
                    String value = SDKTools.getMetaData(GameSDK.getApplication(), key);
                    // A missing key returns null and caches nothing, so every later lookup reads
                    // the meta-data again.
                    if (SDKTools.isEmpty(value))
                        return null;
                    Class clazz;
                    try {
                        clazz = Class.forName(value);
                        // The cast is unchecked, so a class of the wrong type is cached and then
                        // fails with ClassCastException at the caller's typed assignment.
                        t = (T) clazz.newInstance();
                    } catch (Exception ex) {
                        Log.e("MOOGAMESDK", "init account plugin error,class:" + value, ex);
                        // A failed creation is not cached, so the next lookup tries again.
                        return null;
                    }
                    pluginsMap.put(pluginName, t);
                }
            }
        }

        return t;
    }

    /**
     * Precondition: payPluginName must resolve to a configured pay plugin, and wrapper must be
     * non-null when parameters is a ChannelPayArgsBean, since both are used without a null check.
     */
    public static void statPayActivity(Context con, final PayInfoWrapper wrapper, String payPluginName, Object parameters) {
        final PayPlugin plugin = PluginManager.getPayPlugin(payPluginName);
        // The amount and unit are copied onto the wrapper before startPay, so onSuccess passes
        // them on to statPayData.
        if (parameters != null && parameters instanceof ChannelPayArgsBean) {
            ChannelPayArgsBean paramBean = (ChannelPayArgsBean)parameters;
            wrapper.setPaymentAmount(paramBean.getPaymentAmount());
            wrapper.setPaymentUnit(paramBean.getPaymentUnit());
        }

        plugin.startPay(con, wrapper, parameters);
    }


    public static AccountPlugin getAccountPlugin(String pluginName) {
        return getPlugin(pluginName, accountPlugins, MOO_SDK_PLUGIN_ACCOUNT_PREFIX);
    }

    public static PayPlugin getPayPlugin(String pluginName) {
        return getPlugin(pluginName, payPlugins, MOO_SDK_PLUGIN_PAY_PREFIX);
    }

    public static void statLoginData(LoginResultBean authData) {
        // Each plugin has its own try, so a throwing plugin does not stop the plugins after it.
        for (StatPlugin plugin : statPlugins.values()) {
            try {
                plugin.loginData(authData);
            } catch (Exception ex) {
                Log.e("MOOGAMESDK", "stat loginData error", ex);
            }
        }
    }

    /**
     * A null wrapper is ignored. Unlike statLoginData, one try wraps the whole loop, so a throwing
     * plugin stops the ones after it, in the map's unspecified order.
     */
    public static void statPayData(PayInfoWrapper wrapper) {
        if (wrapper != null) {
            try {
                for (StatPlugin plugin : statPlugins.values()) {
                    plugin.payData(wrapper);
                }
            } catch (Exception ex) {
                Log.e("MOOGAMESDK", "stat payData error", ex);
            }
        }
    }


    /**
     * Like statPayData, one exception ends the loop for the remaining plugins.
     */
    public static void statOnApplicationCreate(Application application) {
        try {
            for (StatPlugin plugin : statPlugins.values()) {
                plugin.onCreate(application);
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "stat statOnApplicationCreated error", ex);
        }
    }

    /**
     * An exception here skips the remaining plugins and is only logged.
     */
    public static void statOnActivityCreate(Activity activity, Bundle savedInstanceState) {
        try {
            for (StatPlugin plugin : statPlugins.values()) {
                plugin.onCreate(activity, savedInstanceState);
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "stat statOnActivityCreate error", ex);
        }
    }

    public static void statOnActivityPause(Activity activity) {
        try {
            for (StatPlugin plugin : statPlugins.values()) {
                plugin.onPause(activity);
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "stat statOnActivityPause error", ex);
        }
        // The float is hidden even when a stat plugin's onPause throws.
        GameSDK.stopFloat(activity);
    }

    public static void statOnActivityResume(Activity activity) {
        try {
            for (StatPlugin plugin : statPlugins.values()) {
                plugin.onResume(activity);
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "stat statOnActivityResume error", ex);
        }
        // On resume the float is shown when logged in, even when a stat plugin threw first.
        if (GameSDK.isLogon()) {
            GameSDK.showFloat(activity);
        }
    }

}
