/*
 * Stand-in for the utility library's PluginContext: holds plugins by name and tells every plugin
 * and listener of each plugin that is added.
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
        synchronized (mListeners) {
            mPlugins.put(plugin.getName(), plugin);
            mListeners.add(plugin);
            listeners = mListeners.toArray(new PluginListener[mListeners.size()]);
        }
        PluginEvent event = new PluginEvent(this, plugin);
        for (PluginListener listener : listeners) {
            listener.pluginAdded(event);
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
