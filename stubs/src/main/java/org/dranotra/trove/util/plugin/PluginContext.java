/*
 * Stand-in for the utility library's PluginContext: holds plugins by name, tells every plugin
 * and listener of each plugin that is added, and tells the added plugin of those already there.
 */
package org.dranotra.trove.util.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginContext {
    private final Map<String, Plugin> mPlugins = new HashMap<String, Plugin>();
    private final List<PluginListener> mListeners = new ArrayList<PluginListener>();

    public void addPluginListener(PluginListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    public void addPlugin(Plugin plugin) {
        PluginListener[] listeners;
        Plugin[] existing;
        synchronized (mListeners) {
            existing = mPlugins.values().toArray(new Plugin[mPlugins.size()]);
            mPlugins.put(plugin.getName(), plugin);
            listeners = mListeners.toArray(new PluginListener[mListeners.size()]);
            mListeners.add(plugin);
        }
        PluginEvent event = new PluginEvent(this, plugin);
        for (PluginListener listener : listeners) {
            listener.pluginAdded(event);
        }
        for (Plugin other : existing) {
            plugin.pluginAdded(new PluginEvent(this, other));
        }
    }

    public Plugin getPlugin(String name) {
        synchronized (mListeners) {
            return mPlugins.get(name);
        }
    }

    public Map<String, Plugin> getPlugins() {
        synchronized (mListeners) {
            return new HashMap<String, Plugin>(mPlugins);
        }
    }
}
