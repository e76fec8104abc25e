/*
 * Serves templates over HTTP. init loads the properties resource, picks the development or plain
 * engine by the "template.dev" flag, starts it with a log whose listener keeps recent events in a
 * bounded list, and publishes a PluginContext in the servlet context. Each request becomes an
 * engine transaction: a path with no template is answered with an asset or a 404. A template gets
 * its parameters from the request, runs against a context from the engine's context source, is
 * timed into per-template stats, and its buffered response is written out by finish.
 */
package org.dranotra.teaservlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.DynamicContextSource;
import org.dranotra.tea.runtime.Context;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.teaservlet.assets.Asset;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.log.LogEvent;
import org.dranotra.trove.log.LogListener;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.PluginContext;

/**
 * The servlet that serves templates: the template a.b.C answers at the path /a/b/C. Its init
 * parameter "properties.file" names the properties file, a resource of the web application.
 */
public class TeaServlet extends HttpServlet {
    /** How many log events the console can list. */
    private static final int LOG_EVENT_LIMIT = 100;

    private TeaServletEngine mEngine;
    private Log mLog;
    /**
     * Shared with the engine through startEngine and guarded by its own monitor; holds at most
     * LOG_EVENT_LIMIT events.
     */
    private final List mLogEvents = new ArrayList();

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        mLog = new Log(config.getServletName(), null);
        mLog.addLogListener(new LogListener() {
            public void logMessage(LogEvent e) {
                synchronized (mLogEvents) {
                    // When the list is full, the oldest event at index 0 is dropped before the
                    // add, so the list stays at 100 entries.
                    if (mLogEvents.size() >= LOG_EVENT_LIMIT) {
                        mLogEvents.remove(0);
                    }
                    mLogEvents.add(e);
                }
                getServletContext().log(e.toString(), e.getException());
            }
        });
        PropertyMap properties = loadProperties(config);
        PluginContext plugins = new PluginContext();
        // Other servlets of the web application find the engine through this PluginContext.
        getServletContext().setAttribute(PluginContext.class.getName(), plugins);
        // The "template.dev" property defaults to false, which selects the plain engine.
        TeaServletEngineImpl engine = properties.getBoolean("template.dev", false)
            ? new TeaServletEngineImplDev() : new TeaServletEngineImpl();
        engine.startEngine(properties, getServletContext(), config.getServletName(),
                           mLog, mLogEvents, plugins);
        // Assigned only after startEngine returns, so a failed start leaves it null and destroy
        // skips it.
        mEngine = engine;
    }

    private PropertyMap loadProperties(ServletConfig config) throws ServletException {
        String file = config.getInitParameter("properties.file");
        Properties props = new Properties();
        // With no "properties.file" parameter the map is empty; a named resource that is missing
        // fails init instead.
        if (file != null) {
            try (InputStream in = getServletContext().getResourceAsStream(file)) {
                if (in == null) {
                    throw new ServletException("Properties file not found: " + file);
                }
                props.load(in);
            } catch (IOException e) {
                throw new ServletException(e);
            }
        }
        return new PropertyMap(props);
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        TeaServletTransaction tx = mEngine.createTransaction(request, response, true);
        ApplicationRequest appRequest = tx.getRequest();
        ApplicationResponse appResponse = tx.getResponse();
        TemplateLoader.Template template = appRequest.getTemplate();
        // A non-null include servlet path attribute means this request arrived through
        // RequestDispatcher.include.
        boolean included = request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null;
        if (template == null) {
            serveAsset(request, response, included);
            return;
        }
        if (included) {
            // A template is called from a template, not included (readPath can't reach one).
            throw new ServletException("A template can't be included: " + template.getName());
        }
        // The UTF-8 HTML default applies only when nothing has set a content type yet.
        if (response.getContentType() == null) {
            appResponse.setContentType("text/html;charset=UTF-8");
        }
        Object[] params = getParameters(request, template);
        TemplateStats stats = TeaServletRequestStats.getInstance().getStats(template.getName());
        // Paired with the decrement in finally, so the servicing count drops on every exit,
        // including abort and error.
        stats.incrementServicing();
        long startTime = System.currentTimeMillis();
        try {
            DynamicContextSource source = (DynamicContextSource)
                mEngine.getTemplateSource().getContextSource();
            Context context = (Context) source.createContext(template.getContextType(), tx);
            template.execute(context, params);
        } catch (HttpContextImpl.AbortTemplateException e) {
            // The template sent a redirect or an error: that is the response.
            appResponse.finish();
            return;
        } catch (Exception e) {
            mLog.error(e);
            // Partial template output is discarded before the 500; sendError throws
            // IllegalStateException on a committed response, hence the check.
            appResponse.getResponseBuffer().reset();
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
            }
            return;
        } finally {
            stats.decrementServicing();
        }
        // Stats are logged only for a normal finish, using the buffered byte count read before
        // finish writes it out.
        long contentLength = appResponse.getResponseBuffer().getByteCount();
        stats.log(startTime, System.currentTimeMillis(), contentLength, params);
        appResponse.finish();
    }

    /**
     * Answers a path that names no template with the asset at that path, or 404.
     */
    private void serveAsset(HttpServletRequest request, HttpServletResponse response,
                            boolean included) throws IOException {
        // Under an include, getPathInfo reports the outer request's path, so the included path
        // comes from the include attribute.
        String path = included ? (String) request.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO)
            : request.getPathInfo();
        // A null path falls through to the 404 below.
        Asset asset = path == null ? null : mEngine.getAssetEngine().getAsset(path);
        if (asset == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, request.getRequestURI());
            return;
        }
        if (asset.getMimeType() != null) {
            response.setContentType(asset.getMimeType());
        }
        try (InputStream in = asset.getInputStream()) {
            in.transferTo(response.getOutputStream());
        }
    }

    /**
     * Takes the template's parameters from the request parameters of the same names.
     */
    private static Object[] getParameters(HttpServletRequest request,
                                          TemplateLoader.Template template) {
        String[] names = template.getParameterNames();
        Class[] types = template.getParameterTypes();
        Object[] params = new Object[types.length];
        // Bounded by both arrays, so parameter types without a name stay null. An array-typed
        // parameter receives every value of that name; an absent request parameter gives null.
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (types[i].isArray()) {
                params[i] = request.getParameterValues(names[i]);
            } else {
                params[i] = request.getParameter(names[i]);
            }
        }
        return params;
    }

    public void destroy() {
        // Null when init threw before the engine was assigned.
        if (mEngine != null) {
            mEngine.destroy();
        }
        super.destroy();
    }
}
