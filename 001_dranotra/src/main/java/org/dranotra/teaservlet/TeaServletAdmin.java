package org.dranotra.teaservlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.teaservlet.util.cluster.Clustered;
import org.dranotra.teaservlet.util.cluster.Restartable;

/**
 * The Admin object which contains all administrative information. This object
 * is meant to be used by the Admin page of the TeaServlet.
 */
public class TeaServletAdmin implements Restartable {
    private static String cVersion;

    private final TeaServletEngine mEngine;

    public TeaServletAdmin(TeaServletEngine engine) {
        mEngine = engine;
    }

    /**
     * The version of this build, from the version resource that the build writes.
     */
    public String getTeaServletVersion() {
        if (cVersion == null) {
            Properties props = new Properties();
            try (InputStream in = TeaServletAdmin.class.getResourceAsStream("version.properties")) {
                if (in != null) {
                    props.load(in);
                }
            } catch (IOException e) {
                mEngine.getLog().warn(e);
            }
            cVersion = props.getProperty("version");
        }
        return cVersion;
    }

    /**
     * Returns the links of each application that has admin pages.
     */
    public AppAdminLinks[] getAdminLinks() {
        List<AppAdminLinks> links = new ArrayList<AppAdminLinks>();
        for (Application app : mEngine.getApplicationDepot().getApplications()) {
            if (app instanceof AdminApp) {
                links.add(((AdminApp) app).getAdminLinks());
            }
        }
        return links.toArray(new AppAdminLinks[links.size()]);
    }

    public Clustered[] getClusteredServers() {
        return new Clustered[0];
    }

    public ServletContext getServletContext() {
        return mEngine.getServletContext();
    }

    /**
     * Returns the attributes of the servlet context.
     */
    public NameValuePair[] getAttributes() {
        ServletContext context = getServletContext();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (Enumeration e = context.getAttributeNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            list.add(new NameValuePair(name, context.getAttribute(name)));
        }
        return sorted(list);
    }

    /**
     * Returns the initialization parameters of the servlet context.
     */
    public NameValuePair[] getInitParameters() {
        ServletContext context = getServletContext();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (Enumeration e = context.getInitParameterNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            list.add(new NameValuePair(name, context.getInitParameter(name)));
        }
        return sorted(list);
    }

    private static NameValuePair[] sorted(List<NameValuePair> list) {
        NameValuePair[] array = list.toArray(new NameValuePair[list.size()]);
        java.util.Arrays.sort(array);
        return array;
    }

    /**
     * Provides an ordered array of available templates using a
     * handy wrapper class.
     */
    public TemplateWrapper[] getKnownTemplates() {
        TeaServletTemplateSource source = mEngine.getTemplateSource();
        String[] names = source.getKnownTemplateNames();
        TemplateWrapper[] wrappers = new TemplateWrapper[names.length];
        for (int i = 0; i < names.length; i++) {
            TemplateLoader.Template loaded;
            try {
                loaded = source.getTemplate(names[i]);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                loaded = null;
            }
            wrappers[i] = new TemplateWrapper(names[i], loaded);
        }
        return wrappers;
    }

    /**
     * Reloads the templates; a Boolean TRUE reloads all of them.
     */
    public Object restart(Object paramObj) {
        try {
            return mEngine.reloadContextAndTemplates(Boolean.TRUE.equals(paramObj));
        } catch (Exception e) {
            mEngine.getLog().error(e);
            return e;
        }
    }

    /**
     * A known template: its name, and the loaded template when it could be loaded.
     */
    public static class TemplateWrapper implements Comparable {
        private final String mName;
        private final TemplateLoader.Template mLoadedTemplate;

        public TemplateWrapper(String name, TemplateLoader.Template loaded) {
            mName = name;
            mLoadedTemplate = loaded;
        }

        public String getName() {
            return mName;
        }

        public TemplateLoader.Template getLoadedTemplate() {
            return mLoadedTemplate;
        }

        public double getWeight() {
            return 0.0;
        }

        public int compareTo(Object other) {
            return mName.compareTo(((TemplateWrapper) other).mName);
        }

        public String toString() {
            return mName;
        }
    }
}
