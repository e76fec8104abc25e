package org.dranotra.teaservlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.tea.engine.TemplateSource;
import org.dranotra.teaservlet.assets.AssetEngine;
import org.dranotra.teaservlet.util.cluster.TeaServletClusterHook;
import org.dranotra.trove.log.LogEvent;
import org.dranotra.trove.util.PropertyMap;

/**
 * The engine behind the servlet: it holds the applications and the templates, and makes the
 * transactions that run them.
 */
public interface TeaServletEngine extends ApplicationConfig {
    public TeaServletTransaction createTransaction(HttpServletRequest request,
                                                   HttpServletResponse response)
        throws IOException;

    public TeaServletTransaction createTransaction(HttpServletRequest request,
                                                   HttpServletResponse response,
                                                   boolean lookupTemplate)
        throws IOException;

    public void destroy();

    public TeaServletTemplate findTemplate(String uri, HttpServletRequest request,
                                           HttpServletResponse response)
        throws ServletException, IOException;

    public TeaServletTemplate findTemplate(String uri, HttpServletRequest request,
                                           HttpServletResponse response,
                                           TemplateSource templateSrc)
        throws ServletException, IOException;

    public ApplicationDepot getApplicationDepot();

    public AssetEngine getAssetEngine();

    /**
     * Returns the hook by which this server takes part in its cluster, or null.
     */
    public TeaServletClusterHook getClusterHook();

    public LogEvent[] getLogEvents();

    public PropertyMap getProperties();

    public String[] getTemplatePaths();

    public TeaServletTemplateSource getTemplateSource();

    /**
     * Reloads the context source and compiles the changed template sources, or all of them.
     */
    public TemplateCompilationResults reloadContextAndTemplates(boolean all) throws Exception;
}
