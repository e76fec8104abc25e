/*
 * Stand-in for the utility library's PluginEvent: tells that a plugin joined its PluginContext.
 */
package org.dranotra.trove.util.plugin;

import java.util.EventObject;

public class PluginEvent extends EventObject {
    public PluginEvent(PluginContext source) {
        super(source);
    }
}
