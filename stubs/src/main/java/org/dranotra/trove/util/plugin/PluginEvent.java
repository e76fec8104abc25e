/*
 * Stand-in for the utility library's PluginEvent: names the plugin that was added.
 */
package org.dranotra.trove.util.plugin;

import java.util.EventObject;

public class PluginEvent extends EventObject {
    private final Plugin mPlugin;

    public PluginEvent(PluginContext source, Plugin plugin) {
        super(source);
        mPlugin = plugin;
    }

    public Plugin getPlugin() {
        return mPlugin;
    }
}
