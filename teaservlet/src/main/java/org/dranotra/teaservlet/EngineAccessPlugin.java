package org.dranotra.teaservlet;

import org.dranotra.trove.util.plugin.Plugin;
import org.dranotra.trove.util.plugin.PluginConfig;
import org.dranotra.trove.util.plugin.PluginEvent;

/**
 * The plugin through which the engine is offered to other code: the engine adds it to the
 * PluginContext under the name {@link #NAME}.
 */
public class EngineAccessPlugin implements Plugin, EngineAccess {
    public static final String NAME = "TeaServletEngine";

    private final TeaServletEngine mEngine;

    public EngineAccessPlugin(TeaServletEngine engine) {
        mEngine = engine;
    }

    public void init(PluginConfig conf) {
    }

    public String getName() {
        return NAME;
    }

    public TeaServletEngine getTeaServletEngine() {
        return mEngine;
    }

    public void pluginAdded(PluginEvent pe) {
    }

    public void destroy() {
    }
}
