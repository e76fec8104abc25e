package org.dranotra.teaservlet;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.ContextSource;
import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.tea.engine.TemplateSource;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.teaservlet.assets.AssetEngine;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.util.cluster.ClusterManager;
import org.dranotra.teaservlet.util.cluster.TeaServletClusterHook;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.log.LogEvent;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.Plugin;
import org.dranotra.trove.util.plugin.PluginConfigSupport;
import org.dranotra.trove.util.plugin.PluginContext;

/**
 * The engine of the servlet: it holds the applications in an ApplicationDepot and the templates in
 * a TeaServletTemplateSource, and makes the transactions that run the templates.
 */
public class TeaServletEngineImpl implements TeaServletEngine {
    private PropertyMap mProperties;
    private ServletContext mServletContext;
    private String mServletName;
    private Log mLog;
    private List mLogEvents;
    private PluginContext mPluginContext;
    private ApplicationDepot mApplicationDepot;
    private TeaServletTemplateSource mTemplateSource;
    private AssetEngine mAssetEngine;
    private TeaServletClusterHook mClusterHook;
    private ClusterManager mClusterManager;
    private int mSpilloverThreshold;

    public void startEngine(PropertyMap properties, ServletContext servletContext,
                            String servletName, Log log, List memLog, PluginContext plug)
        throws ServletException {
        mProperties = properties;
        mServletContext = new org.dranotra.teaservlet.util.FilteredServletContext(servletContext);
        mServletName = servletName;
        mLog = log;
        mLogEvents = memLog;
        mPluginContext = plug;
        mSpilloverThreshold = properties.getInt("response.spillover.threshold", 65536);
        plug.addPlugin(new EngineAccessPlugin(this));
        loadPlugins(properties.subMap("plugins"));
        TeaServletRequestStats.getInstance().applyProperties(properties.subMap("stats"));
        mApplicationDepot = new ApplicationDepot(this, TeaServletInvocationStats.getInstance());
        mTemplateSource = createTemplateSource();
        mAssetEngine = new AssetEngine();
        PropertyMap assetProps = properties.subMap("assets");
        assetProps.put("servletContext", servletContext);
        mAssetEngine.init(log, assetProps);
        startCluster(properties.subMap("cluster"));
        log.info("Engine started with templates: " + mTemplateSource.getKnownTemplateCount());
    }

    /**
     * Creates, initialises and adds the plugins that the properties list: each has a "class" and
     * may have "init" properties. The PluginContext tells each of the others.
     */
    private void loadPlugins(PropertyMap pluginProps) throws ServletException {
        for (String name : pluginProps.subMapKeySet()) {
            String className = pluginProps.getString(name + ".class");
            try {
                Plugin plugin = (Plugin) Class.forName(className).getDeclaredConstructor().newInstance();
                plugin.init(new PluginConfigSupport(name, pluginProps.subMap(name + ".init"),
                                                    new Log(name, mLog)));
                mPluginContext.addPlugin(plugin);
            } catch (Exception e) {
                throw new ServletException("Plugin " + name + " could not be started", e);
            }
        }
    }

    /**
     * Joins the cluster that the properties name, if any; its peers can reload this server's
     * templates.
     */
    private void startCluster(PropertyMap clusterProps) {
        String clusterName = clusterProps.getString("name");
        if (clusterName == null) {
            return;
        }
        try {
            String serverName = clusterProps.getString(
                "serverName", java.net.InetAddress.getLocalHost().getHostName());
            mClusterHook = new TeaServletClusterHook(clusterName, serverName,
                                                     new TeaServletAdmin(this));
            mClusterManager = ClusterManager.createClusterManager(clusterProps, mClusterHook);
            mClusterManager.launchAuto();
            mClusterManager.joinCluster();
        } catch (Exception e) {
            mLog.error(e);
        }
    }

    /**
     * Returns the hook by which this server takes part in its cluster, or null when the properties
     * name no cluster.
     */
    public TeaServletClusterHook getClusterHook() {
        return mClusterHook;
    }

    public AssetEngine getAssetEngine() {
        return mAssetEngine;
    }

    /**
     * Makes the template source of the current context source and compiles all its template
     * sources.
     */
    private TeaServletTemplateSource createTemplateSource() {
        TeaServletTemplateSource source = TeaServletTemplateSource.createTemplateSource(
            mServletContext, (TeaServletContextSource) mApplicationDepot.getContextSource(),
            mProperties, mLog);
        source.compileTemplates(null, true, true, null);
        return source;
    }

    /**
     * Lets external classes use the HttpContext for their own, possibly
     * malicious purposes.
     */
    public HttpContext createHttpContext(ApplicationRequest req, ApplicationResponse resp) {
        return createHttpContext(req, resp, mApplicationDepot.getContextSource());
    }

    public HttpContext createHttpContext(ApplicationRequest req, ApplicationResponse resp,
                                         ContextSource cs) {
        HttpContextImpl context = new HttpContextImpl(mServletContext, mLog, req, resp);
        if (resp instanceof ApplicationResponseImpl) {
            ((ApplicationResponseImpl) resp).setHttpContext(context);
        }
        return context;
    }

    /**
     * Creates a TeaServletTransaction instance for the given request/response
     * pair and returns it.
     */
    public TeaServletTransaction createTransaction(HttpServletRequest request,
                                                   HttpServletResponse response)
        throws IOException {
        return createTransaction(request, response, false);
    }

    public TeaServletTransaction createTransaction(HttpServletRequest request,
                                                   HttpServletResponse response,
                                                   boolean lookupTemplate)
        throws IOException {
        ApplicationResponseImpl appResponse = new ApplicationResponseImpl(response, mSpilloverThreshold);
        TemplateLoader.Template template = null;
        if (lookupTemplate) {
            // During an include, the included path; the request's own path is the includer's.
            String uri = (String) request.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO);
            if (uri == null) {
                uri = request.getPathInfo();
            }
            if (uri == null) {
                uri = request.getServletPath();
            }
            try {
                template = findTemplate(uri, request, appResponse);
            } catch (ServletException e) {
                mLog.error(e);
            }
        }
        ApplicationRequestImpl appRequest = new ApplicationRequestImpl(
            request, Collections.EMPTY_MAP, template);
        createHttpContext(appRequest, appResponse);
        return new RequestAndResponse(appRequest, appResponse);
    }

    /**
     * Finds a template based on the given URI. If path ends in a slash, revert
     * to loading default template. If default not found or not specified,
     * return null.
     */
    public TeaServletTemplate findTemplate(String uri, HttpServletRequest request,
                                           HttpServletResponse response)
        throws ServletException, IOException {
        return findTemplate(uri, request, response, mTemplateSource);
    }

    public TeaServletTemplate findTemplate(String uri, HttpServletRequest request,
                                           HttpServletResponse response,
                                           TemplateSource templateSrc)
        throws ServletException, IOException {
        if (uri == null || uri.indexOf('.') >= 0) {
            return null;
        }
        TeaServletTemplateSource source = templateSrc instanceof TeaServletTemplateSource
            ? (TeaServletTemplateSource) templateSrc : mTemplateSource;
        if (uri.endsWith("/")) {
            String def = source.getDefaultTemplateName();
            if (def == null) {
                return null;
            }
            uri = uri + def;
        }
        String name = uri.replace('/', '.');
        while (name.startsWith(".")) {
            name = name.substring(1);
        }
        if (name.length() == 0) {
            return null;
        }
        try {
            TemplateLoader.Template template = templateSrc.getTemplate(name);
            return template instanceof TeaServletTemplate ? (TeaServletTemplate) template
                : new TeaServletTemplate(template, source);
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
            return null;
        }
    }

    /**
     * Returns the ApplicationDepot, which is used by the admin functions.
     */
    public ApplicationDepot getApplicationDepot() {
        return mApplicationDepot;
    }

    public TeaServletTemplateSource getTemplateSource() {
        return mTemplateSource;
    }

    /**
     * This method performs the steps necessary to load a new/updated
     * context source. It does not swap the mTemplateSource member
     * until it is fully initialized (its templates have been
     * compiled).
     */
    public synchronized TemplateCompilationResults reloadContextAndTemplates(boolean all)
        throws Exception {
        mApplicationDepot.reloadContextSource();
        TeaServletTemplateSource source = TeaServletTemplateSource.createTemplateSource(
            mServletContext, (TeaServletContextSource) mApplicationDepot.getContextSource(),
            mProperties, mLog);
        // The templates compiled before are kept where not compiled again.
        TemplateCompilationResults results = source.compileTemplates(
            mTemplateSource.getClassInjector(), all, true, null);
        mTemplateSource = source;
        return results;
    }

    public String[] getTemplatePaths() {
        return TeaServletTemplateSource.split(mProperties.getString("template.path"));
    }

    /**
     * Returns the lines that have been written to the log file. This is used
     * by the admin functions.
     */
    public LogEvent[] getLogEvents() {
        synchronized (mLogEvents) {
            return (LogEvent[]) mLogEvents.toArray(new LogEvent[mLogEvents.size()]);
        }
    }

    /**
     * Returns initialization parameters in an easier to use map format.
     */
    public PropertyMap getProperties() {
        return mProperties;
    }

    /**
     * Returns the name of this application, which is the same as the log's
     * name.
     */
    public String getName() {
        return mLog.getName();
    }

    /**
     * Returns a log object that this application should use for reporting
     * information pertaining to the operation of the application.
     */
    public Log getLog() {
        return mLog;
    }

    /**
     * Returns a plugin by name.
     */
    public Plugin getPlugin(String name) {
        return mPluginContext.getPlugin(name);
    }

    /**
     * Returns a mapping of all plugins by their names.
     */
    public Map getPlugins() {
        return mPluginContext.getPlugins();
    }

    public ServletContext getServletContext() {
        return mServletContext;
    }

    public String getServletName() {
        return mServletName;
    }

    public String getInitParameter(String name) {
        return mProperties.getString(name);
    }

    public Enumeration getInitParameterNames() {
        return Collections.enumeration(mProperties.keySet());
    }

    /**
     * Destroys the TeaServlet and the user's application.
     */
    public void destroy() {
        if (mClusterManager != null) {
            mClusterManager.destroy();
        }
        if (mApplicationDepot != null) {
            mApplicationDepot.destroy();
        }
        if (mPluginContext != null) {
            for (Plugin plugin : mPluginContext.getPlugins().values()) {
                plugin.destroy();
            }
        }
    }
}
