/*
 * Base contract shared by all plugins; the name also keys stat plugins in PluginManager.
 */
package com.jaldabex.plugins;

public interface Plugin {
    String getPluginName();
}
