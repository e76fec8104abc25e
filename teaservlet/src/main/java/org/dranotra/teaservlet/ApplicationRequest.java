/*
 * Extends HttpServletRequest with accessors for the current template and its loader, a per-request
 * identifier, whether compression is accepted, and a map of application context types.
 */
package org.dranotra.teaservlet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.dranotra.tea.runtime.TemplateLoader;

public interface ApplicationRequest extends HttpServletRequest {
    public TemplateLoader.Template getTemplate();
    
    public TemplateLoader getTemplateLoader();

    /**
     * Returns an id that can uniquely identify the request.
     */
    public Object getIdentifier();

    public boolean isCompressionAccepted();
    
    public Map getApplicationContextTypes();
}
