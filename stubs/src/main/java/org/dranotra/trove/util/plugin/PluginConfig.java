/*
 * Stand-in for the utility library's PluginConfig: the Config a plugin is initialised with.
 */
package org.dranotra.trove.util.plugin;

import org.dranotra.trove.util.Config;

public interface PluginConfig extends Config {
    public String getName();
}
