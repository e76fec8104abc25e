/*
 * Stand-in for the utility library's PluginConfig implementation: a plugin's name, properties
 * and log.
 */
package org.dranotra.trove.util.plugin;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;

public class PluginConfigSupport implements PluginConfig {
    private final String mName;
    private final PropertyMap mProperties;
    private final Log mLog;

    public PluginConfigSupport(String name, PropertyMap properties, Log log) {
        mName = name;
        mProperties = properties;
        mLog = log;
    }

    public String getName() {
        return mName;
    }

    public PropertyMap getProperties() {
        return mProperties;
    }

    public Log getLog() {
        return mLog;
    }
}
