/*
 * Compiles the template sources that changed just before a transaction that looks up a template,
 * so the lookup that the superclass then makes runs after that compile. Startup and everything
 * else work as in TeaServletEngineImpl; startup only adds a log line.
 */
package org.dranotra.teaservlet;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.PluginContext;

/**
 * The engine for development, chosen by the property "template.dev=true": before each
 * transaction that looks up a template, it compiles the template sources that changed since they
 * were compiled.
 */
public class TeaServletEngineImplDev extends TeaServletEngineImpl {
    public void startEngine(PropertyMap properties, ServletContext servletContext,
                            String servletName, Log log, List memLog, PluginContext plug)
        throws ServletException {
        super.startEngine(properties, servletContext, servletName, log, memLog, plug);
        log.info("Development engine: template sources are checked before each request");
    }

    public TeaServletTransaction createTransaction(HttpServletRequest request,
                                                   HttpServletResponse response,
                                                   boolean lookupTemplate)
        throws IOException {
        // The two-argument createTransaction of the superclass comes here with false, so only
        // transactions that look up a template check and compile.
        if (lookupTemplate) {
            TeaServletTemplateSource source = getTemplateSource();
            // Listing first skips compiling on requests where no source changed. When one did,
            // all=false compiles only the changed sources, with a null first argument as at
            // startup.
            if (source.listTouchedTemplates().length > 0) {
                source.compileTemplates(null, false, true, null);
            }
        }
        // The compile above has finished by this point, so findTemplate in the superclass runs
        // only after it.
        return super.createTransaction(request, response, lookupTemplate);
    }
}
