/*
 * Wraps a servlet request so that every standard call passes through to it, and adds what the
 * engine fixes for that request: the template being served, the map of application context types
 * it was given and an identity object. A template may be absent, and then getTemplateLoader gives
 * null too.
 */
package org.dranotra.teaservlet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.dranotra.tea.runtime.TemplateLoader;

/**
 * The ApplicationRequest that the engine wraps each servlet request in.
 */
class ApplicationRequestImpl extends HttpServletRequestWrapper implements ApplicationRequest {
    private final TemplateLoader.Template mTemplate;
    private final Map mContextTypes;
    /**
     * A fresh Object for each wrapper, so identity comparison of getIdentifier tells one wrapped
     * request from another.
     */
    private final Object mIdentifier = new Object();

    ApplicationRequestImpl(HttpServletRequest request, Map contextTypes,
                           TemplateLoader.Template template) {
        super(request);
        mContextTypes = contextTypes;
        mTemplate = template;
    }

    public TemplateLoader.Template getTemplate() {
        return mTemplate;
    }

    public TemplateLoader getTemplateLoader() {
        return mTemplate == null ? null : mTemplate.getTemplateLoader();
    }

    public Object getIdentifier() {
        return mIdentifier;
    }

    /**
     * A substring test: "gzip, deflate" and "x-gzip" both give true; a missing header gives false.
     */
    public boolean isCompressionAccepted() {
        String accept = getHeader("Accept-Encoding");
        return accept != null && accept.indexOf("gzip") >= 0;
    }

    public Map getApplicationContextTypes() {
        return mContextTypes;
    }
}
