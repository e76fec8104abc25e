/*
 * Stand-in for the template engine's TemplateSource: the templates that can be run, with the
 * context source they run with.
 */
package org.dranotra.tea.engine;

import java.util.Date;

import org.dranotra.tea.runtime.TemplateLoader;

public interface TemplateSource {
    public ContextSource getContextSource();

    public TemplateLoader.Template getTemplate(String name)
        throws ClassNotFoundException, NoSuchMethodException;

    public TemplateLoader.Template[] getLoadedTemplates();

    public Date getTimeOfLastReload();
}
