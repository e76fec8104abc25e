/*
 * Checks that starting the engine creates each plugin named under "plugins.<name>.class", hands it
 * its name and its "init" properties, and registers an EngineAccess plugin in the given context
 * that leads back to the engine.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.Plugin;
import org.dranotra.trove.util.plugin.PluginConfig;
import org.dranotra.trove.util.plugin.PluginContext;
import org.dranotra.trove.util.plugin.PluginEvent;
import org.junit.Test;

public class EnginePluginsTest {
    /**
     * Keeps the name and "greeting" property it is given so the test can read them back; its other
     * callbacks do nothing.
     */
    public static class Recorder implements Plugin {
        String mName;
        String mGreeting;

        public void init(PluginConfig config) {
            mName = config.getName();
            mGreeting = config.getProperties().getString("greeting");
        }

        public String getName() {
            return mName;
        }

        public void pluginAdded(PluginEvent e) {
        }

        public void destroy() {
        }
    }

    @Test
    public void listedPluginsStartBesideTheEngine() throws Exception {
        PropertyMap props = new PropertyMap();
        props.put("plugins.first.class", Recorder.class.getName());
        // The "init" block reaches the plugin with that prefix removed, as property "greeting";
        // "second" has no such block.
        props.put("plugins.first.init.greeting", "hello");
        props.put("plugins.second.class", Recorder.class.getName());
        PluginContext plugins = new PluginContext();
        TeaServletEngineImpl engine = new TeaServletEngineImpl();
        // The plugin properties, a log and the plugin context are what this test depends on.
        engine.startEngine(props, null, "test", new Log("test", null), new ArrayList(), plugins);

        assertEquals("hello", ((Recorder) engine.getPlugin("first")).mGreeting);
        assertEquals("second", engine.getPlugin("second").getName());
        // The engine puts a plugin under EngineAccessPlugin.NAME into the passed context, and that
        // plugin returns this same engine instance.
        assertSame(engine, ((EngineAccess) plugins.getPlugin(EngineAccessPlugin.NAME)).getTeaServletEngine());
    }
}
