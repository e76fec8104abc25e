/*
 * Stand-in for the utility library's plugin listener: told when a plugin joins a PluginContext.
 */
package org.dranotra.trove.util.plugin;

import java.util.EventListener;

public interface PluginListener extends EventListener {
    public void pluginAdded(PluginEvent e);
}
