package org.dranotra.teaservlet;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.teaservlet.util.cluster.Clustered;
import org.dranotra.teaservlet.util.cluster.Restartable;
import org.dranotra.teaservlet.util.cluster.TeaServletClusterHook;
import org.dranotra.teatools.TeaToolsUtils;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.log.LogEvent;

/**
 * The Admin object which contains all administrative information. This object
 * is meant to be used by the Admin page of the TeaServlet.
 */
public class TeaServletAdmin implements Restartable {
    /** Orders the known templates by their "ordering" name, "name" or "weight". */
    private static final String ORDER_BY_WEIGHT = "weight";

    private static String cVersion;
    private static String cTeaVersion;

    private final TeaServletEngine mEngine;
    private volatile String mTemplateOrdering;
    private ApplicationInfo[] mApplications;

    public TeaServletAdmin(TeaServletEngine engine) {
        mEngine = engine;
    }

    /**
     * The version of this build, from the version resource that the build writes.
     */
    public String getTeaServletVersion() {
        if (cVersion == null) {
            cVersion = readVersion(TeaServletAdmin.class);
        }
        return cVersion;
    }

    /**
     * The version of the template runtime, from the version resource beside its TemplateLoader.
     */
    public String getTeaVersion() {
        if (cTeaVersion == null) {
            cTeaVersion = readVersion(TemplateLoader.class);
        }
        return cTeaVersion;
    }

    /**
     * Reads the "version" of the version.properties resource beside the given class.
     */
    private String readVersion(Class beside) {
        Properties props = new Properties();
        try (InputStream in = beside.getResourceAsStream("version.properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            mEngine.getLog().warn(e);
        }
        return props.getProperty("version");
    }

    /**
     * The class of the servlet that runs this engine, as the servlet context registers it, or
     * null when the context doesn't tell.
     */
    public Class getTeaServletClass() {
        try {
            ServletRegistration reg = getServletContext().getServletRegistration(
                mEngine.getServletName());
            if (reg != null && reg.getClassName() != null) {
                return Class.forName(reg.getClassName(), false,
                                     TeaServletAdmin.class.getClassLoader());
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            mEngine.getLog().warn(e.toString());
        }
        return null;
    }

    public Log getLog() {
        return mEngine.getLog();
    }

    public LogEvent[] getLogEvents() {
        return mEngine.getLogEvents();
    }

    public String[] getTemplatePaths() {
        return mEngine.getTemplatePaths();
    }

    /**
     * Returns the templates that have been loaded since the last reload.
     */
    public TemplateLoader.Template[] getTemplates() {
        return mEngine.getTemplateSource().getLoadedTemplates();
    }

    public Date getTimeOfLastReload() {
        return mEngine.getTemplateSource().getTimeOfLastReload();
    }

    /**
     * Returns the applications, in the order of the properties.
     */
    public synchronized ApplicationInfo[] getApplications() {
        if (mApplications == null) {
            ApplicationDepot depot = mEngine.getApplicationDepot();
            Application[] apps = depot.getApplications();
            String[] names = depot.getApplicationNames();
            String[] prefixes = depot.getContextPrefixNames();
            ApplicationInfo[] infos = new ApplicationInfo[apps.length];
            for (int i = 0; i < apps.length; i++) {
                infos[i] = new ApplicationInfo(
                    names[i], apps[i], prefixes[i],
                    mEngine.getProperties().subMap("applications").subMap(names[i] + ".init"));
            }
            mApplications = infos;
        }
        return mApplications.clone();
    }

    /**
     * Returns information about all functions available to the templates: those of the
     * HttpContext (with no provider) and those of each application's context, sorted by name.
     */
    public FunctionInfo[] getFunctions() {
        List<FunctionInfo> list = new ArrayList<FunctionInfo>();
        try {
            for (MethodDescriptor md :
                     new TeaToolsUtils().getTeaContextMethodDescriptors(HttpContext.class)) {
                list.add(new FunctionInfo(md, null));
            }
        } catch (IntrospectionException e) {
            mEngine.getLog().warn(e);
        }
        for (ApplicationInfo app : getApplications()) {
            list.addAll(Arrays.asList(app.getContextFunctions()));
        }
        FunctionInfo[] functions = list.toArray(new FunctionInfo[list.size()]);
        Arrays.sort(functions);
        return functions;
    }

    /**
     * Returns the function of the given name, or null if the templates have none. With
     * overloads, the one of fewest parameters.
     */
    public FunctionInfo getFunction(String methodDesc) {
        FunctionInfo found = null;
        for (FunctionInfo function : getFunctions()) {
            if (function.getName().equals(methodDesc)
                && (found == null || function.getDescriptor().getMethod().getParameterCount()
                    < found.getDescriptor().getMethod().getParameterCount())) {
                found = function;
            }
        }
        return found;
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

    /**
     * Returns the peers of this server's cluster, or null when it is in none.
     */
    public Clustered[] getClusteredServers() {
        TeaServletClusterHook hook = mEngine.getClusterHook();
        return hook == null ? null : hook.getKnownPeers();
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
     * Returns the initialization parameters of the engine: the properties it was started with.
     */
    public NameValuePair[] getInitParameters() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (Enumeration e = mEngine.getInitParameterNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            list.add(new NameValuePair(name, mEngine.getInitParameter(name)));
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
        TemplateWrapper[] wrappers = wrap(mEngine.getTemplateSource().getKnownTemplateNames());
        if (ORDER_BY_WEIGHT.equals(mTemplateOrdering)) {
            Arrays.sort(wrappers, Comparator.comparingDouble(TemplateWrapper::getWeight).reversed());
        } else {
            Arrays.sort(wrappers);
        }
        return wrappers;
    }

    /**
     * Sets the order of the known templates: "weight" puts the heaviest first; "name" or any
     * other value orders them by name.
     */
    public void setTemplateOrdering(String orderBy) {
        mTemplateOrdering = orderBy;
    }

    /**
     * Returns the templates that a reload would compile: those whose sources are new or changed,
     * and those whose sources are gone.
     */
    public TemplateWrapper[] getReloadableTemplates() {
        return wrap(mEngine.getTemplateSource().listTouchedTemplates());
    }

    /**
     * Wraps the named templates.
     */
    private static TemplateWrapper[] wrap(String[] names) {
        TemplateWrapper[] wrappers = new TemplateWrapper[names.length];
        for (int i = 0; i < names.length; i++) {
            wrappers[i] = new TemplateWrapper(names[i]);
        }
        return wrappers;
    }

    /**
     * Checks the template sources for changes and compiles the changed ones, or all of them with
     * forceAll, into the current template source.
     *
     * @param templateNames the templates to check, or null for all the sources
     */
    public TemplateCompilationResults checkTemplates(boolean forceAll, String[] templateNames) {
        return mEngine.getTemplateSource().checkTemplates(null, forceAll, templateNames);
    }

    /**
     * Reloads the templates of this server only; a Boolean TRUE reloads all of them. Returns the
     * compilation results, or the exception that the reload failed with.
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
     * A known template, by its name.
     */
    public static class TemplateWrapper implements Comparable {
        private final String mName;

        public TemplateWrapper(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        /**
         * The weight of the template: its cumulative service time in ms, 0 if it never ran.
         */
        public double getWeight() {
            TemplateStats stats = TeaServletRequestStats.getInstance().getStatisticsMap().get(mName);
            return stats == null ? 0.0 : stats.getCumulativeServiceTime();
        }

        public int compareTo(Object other) {
            return mName.compareTo(((TemplateWrapper) other).mName);
        }

        public String toString() {
            return mName;
        }
    }
}
