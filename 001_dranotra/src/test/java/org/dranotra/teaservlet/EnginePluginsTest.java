package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.Plugin;
import org.dranotra.trove.util.plugin.PluginConfig;
import org.dranotra.trove.util.plugin.PluginContext;
import org.dranotra.trove.util.plugin.PluginEvent;
import org.junit.Test;

public class EnginePluginsTest {
    public static class Recorder implements Plugin {
        String mName;
        String mGreeting;
        final List<String> mHeardOf = new ArrayList<String>();

        public void init(PluginConfig config) {
            mName = config.getName();
            mGreeting = config.getProperties().getString("greeting");
        }

        public String getName() {
            return mName;
        }

        public void pluginAdded(PluginEvent e) {
            mHeardOf.add(e.getPlugin().getName());
        }

        public void destroy() {
        }
    }

    @Test
    public void listedPluginsStartAndHearOfEachOther() throws Exception {
        PropertyMap props = new PropertyMap();
        props.put("plugins.first.class", Recorder.class.getName());
        props.put("plugins.first.init.greeting", "hello");
        props.put("plugins.second.class", Recorder.class.getName());
        PluginContext plugins = new PluginContext();
        TeaServletEngineImpl engine = new TeaServletEngineImpl();
        engine.startEngine(props, null, "test", new Log("test", null), new ArrayList(), plugins);

        Recorder first = (Recorder) engine.getPlugin("first");
        Recorder second = (Recorder) engine.getPlugin("second");
        assertEquals("hello", first.mGreeting);
        assertEquals(Set.of(EngineAccessPlugin.NAME, "second"), new HashSet<String>(first.mHeardOf));
        assertEquals(Set.of(EngineAccessPlugin.NAME, "first"), new HashSet<String>(second.mHeardOf));
        assertSame(engine, ((EngineAccess) plugins.getPlugin(EngineAccessPlugin.NAME)).getTeaServletEngine());
    }
}
