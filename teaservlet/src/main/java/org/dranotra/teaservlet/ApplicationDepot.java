package org.dranotra.teaservlet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.dranotra.tea.engine.ContextSource;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.MergedClass;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.Plugin;

/**
 * The ApplicationDepot stores the Applications that were specified in the
 * props file. The ApplicationDepot is also responsible for creating logs for
 * each Application.
 * <p>
 * depot -- a place for storing goods
 */
public class ApplicationDepot {
    private final TeaServletEngine mEngine;
    private final MergedClass.InvocationEventObserver mObserver;
    private final List<String> mNames = new ArrayList<String>();
    private final List<Application> mApplications = new ArrayList<Application>();
    private ContextSource mContextSource;
    private ContextSource mGenericContextSource;

    /**
     * Creates and initialises the applications that the engine's properties list under
     * "applications": each has a "class" and may have "init" properties.
     */
    public ApplicationDepot(TeaServletEngine engine, MergedClass.InvocationEventObserver observer)
        throws ServletException {
        mEngine = engine;
        mObserver = observer;
        PropertyMap appProps = engine.getProperties().subMap("applications");
        for (String name : appProps.subMapKeySet()) {
            String className = appProps.getString(name + ".class");
            if (className == null) {
                engine.getLog().warn("No class given for application " + name);
                continue;
            }
            Application app;
            try {
                app = (Application) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                engine.getLog().error(e);
                continue;
            }
            app.init(new Config(name, appProps.subMap(name + ".init")));
            mNames.add(name);
            mApplications.add(app);
        }
        reloadContextSource();
        reloadGenericContextSource();
    }

    /**
     * Ensures that name only contains valid Java identifiers by converting
     * non identifier characters to '$' characters. If name begins with a
     * numeral, name is prefixed with an underscore.
     */
    public static String cleanName(String name) {
        StringBuilder sb = new StringBuilder(name.length() + 1);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(Character.isJavaIdentifierPart(c) ? c : '$');
        }
        if (sb.length() > 0 && Character.isDigit(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    public Application[] getApplications() {
        return mApplications.toArray(new Application[mApplications.size()]);
    }

    public String[] getApplicationNames() {
        return mNames.toArray(new String[mNames.size()]);
    }

    /**
     * Returns the prefix of each application's functions: its cleaned name and a '$'.
     */
    public String[] getContextPrefixNames() {
        String[] prefixes = new String[mNames.size()];
        for (int i = 0; i < prefixes.length; i++) {
            prefixes[i] = cleanName(mNames.get(i)) + '$';
        }
        return prefixes;
    }

    public Application getApplicationForClassName(String className) {
        for (Application app : mApplications) {
            if (app.getClass().getName().equals(className)) {
                return app;
            }
        }
        return null;
    }

    /**
     * The context source of the templates: the HttpContext and every application's context.
     */
    public ContextSource getContextSource() {
        return mContextSource;
    }

    public void setContextSource(ContextSource contextSource) {
        mContextSource = contextSource;
    }

    /**
     * The context source of the applications' contexts alone.
     */
    public ContextSource getGenericContextSource() {
        return mGenericContextSource;
    }

    public Class getContextType() throws Exception {
        return mContextSource.getContextType();
    }

    public ContextSource reloadContextSource() {
        List<ContextSource> sources = new ArrayList<ContextSource>();
        sources.add(new HttpContextSource());
        for (Application app : mApplications) {
            sources.add(new ApplicationContextSource(app));
        }
        mContextSource = new TeaServletContextSource(
            sources.toArray(new ContextSource[sources.size()]), mObserver);
        return mContextSource;
    }

    public ContextSource reloadGenericContextSource() {
        ContextSource[] sources = new ContextSource[mApplications.size()];
        for (int i = 0; i < sources.length; i++) {
            sources[i] = new ApplicationContextSource(mApplications.get(i));
        }
        mGenericContextSource = new TeaServletContextSource(sources, mObserver);
        return mGenericContextSource;
    }

    /**
     * This method destroys the ApplicationDepot.
     */
    public void destroy() {
        for (Application app : mApplications) {
            try {
                app.destroy();
            } catch (RuntimeException e) {
                mEngine.getLog().error(e);
            }
        }
    }

    /**
     * The ApplicationConfig of one application: its own init properties and a child log of the
     * engine's, with the servlet config and plugins of the engine.
     */
    private class Config implements ApplicationConfig {
        private final String mName;
        private final PropertyMap mProperties;
        private final Log mLog;

        Config(String name, PropertyMap properties) {
            mName = name;
            mProperties = properties;
            mLog = new Log(name, mEngine.getLog());
        }

        public PropertyMap getProperties() {
            return mProperties;
        }

        public String getName() {
            return mName;
        }

        public Log getLog() {
            return mLog;
        }

        public Plugin getPlugin(String name) {
            return mEngine.getPlugin(name);
        }

        public Map getPlugins() {
            return mEngine.getPlugins();
        }

        public String getServletName() {
            return mEngine.getServletName();
        }

        public ServletContext getServletContext() {
            return mEngine.getServletContext();
        }

        public String getInitParameter(String name) {
            Object value = mProperties.get(name);
            return value == null ? null : value.toString();
        }

        public Enumeration getInitParameterNames() {
            return java.util.Collections.enumeration(mProperties.keySet());
        }
    }
}
