/*
 * Stand-in for the template engine's TemplateSourceImpl: a TemplateSource over a TemplateLoader.
 */
package org.dranotra.tea.engine;

import java.util.Arrays;
import java.util.Date;

import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.trove.log.Log;

public class TemplateSourceImpl implements TemplateSource {
    protected ContextSource mContextSource;
    protected TemplateLoader mTemplateLoader;
    protected Log mLog;
    protected Date mTimeOfLastReload;

    public void init(ContextSource contextSource, TemplateLoader loader, Log log) {
        mContextSource = contextSource;
        mTemplateLoader = loader;
        mLog = log;
        mTimeOfLastReload = new Date();
    }

    public ContextSource getContextSource() {
        return mContextSource;
    }

    public TemplateLoader getTemplateLoader() {
        return mTemplateLoader;
    }

    public Log getLog() {
        return mLog;
    }

    public TemplateLoader.Template getTemplate(String name)
        throws ClassNotFoundException, NoSuchMethodException {
        return mTemplateLoader.getTemplate(name);
    }

    public TemplateLoader.Template[] getLoadedTemplates() {
        return mTemplateLoader.getLoadedTemplates();
    }

    public String[] getKnownTemplateNames() {
        TemplateLoader.Template[] templates = getLoadedTemplates();
        String[] names = new String[templates.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = templates[i].getName();
        }
        Arrays.sort(names);
        return names;
    }

    public Date getTimeOfLastReload() {
        return mTimeOfLastReload;
    }
}
