/*
 * Stand-in for the utility library's PluginConfig implementation: a plugin's name, properties,
 * log and the PluginContext it joins.
 */
package org.dranotra.trove.util.plugin;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;

public class PluginConfigSupport implements PluginConfig {
    private final String mName;
    private final PropertyMap mProperties;
    private final Log mLog;
    private final PluginContext mContext;

    public PluginConfigSupport(String name, PropertyMap properties, Log log, PluginContext context) {
        mName = name;
        mProperties = properties;
        mLog = log;
        mContext = context;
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

    public PluginContext getPluginContext() {
        return mContext;
    }
}
