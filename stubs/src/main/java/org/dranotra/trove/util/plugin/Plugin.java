/*
 * Stand-in for the utility library's Plugin: a named component that a PluginContext holds.
 */
package org.dranotra.trove.util.plugin;

public interface Plugin extends PluginListener {
    public void init(PluginConfig config) throws Exception;

    public String getName();

    public void destroy();
}
