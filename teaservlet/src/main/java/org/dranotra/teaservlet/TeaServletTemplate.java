/*
 * Wraps a loaded template so callers can also reach the TeaServletTemplateSource it came from.
 * Every TemplateLoader.Template method forwards unchanged to the wrapped template.
 * TeaServletTemplateSource.getTemplate builds one of these around each template it returns,
 * passing itself as the source.
 */
package org.dranotra.teaservlet;

import org.dranotra.tea.runtime.Context;
import org.dranotra.tea.runtime.TemplateLoader;

/**
 * A template together with the TeaServletTemplateSource that it came from.
 */
public class TeaServletTemplate implements TemplateLoader.Template {
    private final TemplateLoader.Template mTemplate;
    private final TeaServletTemplateSource mTemplateSource;

    public TeaServletTemplate(TemplateLoader.Template template,
                              TeaServletTemplateSource templateSource) {
        mTemplate = template;
        mTemplateSource = templateSource;
    }

    /**
     * Returns the source given at construction, which is the one whose getTemplate created this
     * wrapper.
     */
    public TeaServletTemplateSource getTemplateSource() {
        return mTemplateSource;
    }

    public TemplateLoader getTemplateLoader() {
        return mTemplate.getTemplateLoader();
    }

    public String getName() {
        return mTemplate.getName();
    }

    public Class getTemplateClass() {
        return mTemplate.getTemplateClass();
    }

    public Class getContextType() {
        return mTemplate.getContextType();
    }

    public String[] getParameterNames() {
        return mTemplate.getParameterNames();
    }

    public Class[] getParameterTypes() {
        return mTemplate.getParameterTypes();
    }

    /**
     * Exceptions thrown by the template pass straight through to the caller.
     */
    public void execute(Context context, Object[] parameters) throws Exception {
        mTemplate.execute(context, parameters);
    }

    /**
     * Gives only the template name, so logs and lists show the name rather than the wrapper.
     */
    public String toString() {
        return mTemplate.getName();
    }
}
