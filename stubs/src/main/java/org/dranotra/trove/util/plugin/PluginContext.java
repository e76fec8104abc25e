/*
 * Stand-in for the utility library's PluginContext: holds plugins by name, tells every plugin of
 * each plugin that is added, and tells the added plugin of those already there.
 */
package org.dranotra.trove.util.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginContext {
    private final Map<String, Plugin> mPlugins = new HashMap<String, Plugin>();

    public void addPlugin(Plugin plugin) {
        Plugin[] existing;
        synchronized (mPlugins) {
            existing = mPlugins.values().toArray(new Plugin[mPlugins.size()]);
            mPlugins.put(plugin.getName(), plugin);
        }
        PluginEvent event = new PluginEvent(this);
        for (Plugin other : existing) {
            other.pluginAdded(event);
            plugin.pluginAdded(event);
        }
    }

    public Plugin getPlugin(String name) {
        synchronized (mPlugins) {
            return mPlugins.get(name);
        }
    }

    public Map<String, Plugin> getPlugins() {
        synchronized (mPlugins) {
            return new HashMap<String, Plugin>(mPlugins);
        }
    }
}
