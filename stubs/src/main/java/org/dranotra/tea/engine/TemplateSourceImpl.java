/*
 * Stand-in for the template engine's TemplateSourceImpl: a TemplateSource over a TemplateLoader.
 * When the loader's class loader is a ClassInjector, the templates compiled into it come before
 * the classes that the loader finds.
 */
package org.dranotra.tea.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.ClassInjector;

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
        ClassInjector injector = getClassInjector();
        if (injector != null) {
            TemplateLoader.Template template =
                injector.getInjected(mTemplateLoader.getPackagePrefix() + name);
            if (template != null) {
                return template;
            }
        }
        return mTemplateLoader.getTemplate(name);
    }

    /** Returns the injector that the templates are compiled into, or null. */
    public ClassInjector getClassInjector() {
        ClassLoader loader = mTemplateLoader.getClassLoader();
        return loader instanceof ClassInjector ? (ClassInjector) loader : null;
    }

    /** Returns the names of the templates compiled into the injector, sorted. */
    public String[] getCompiledTemplateNames() {
        ClassInjector injector = getClassInjector();
        List<String> names = new ArrayList<String>();
        if (injector != null) {
            String prefix = mTemplateLoader.getPackagePrefix();
            for (String className : injector.getInjectedNames()) {
                if (className.startsWith(prefix)) {
                    names.add(className.substring(prefix.length()));
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public TemplateLoader.Template[] getLoadedTemplates() {
        List<String> compiled = Arrays.asList(getCompiledTemplateNames());
        List<TemplateLoader.Template> all = new ArrayList<TemplateLoader.Template>();
        for (String name : compiled) {
            all.add(getClassInjector().getInjected(mTemplateLoader.getPackagePrefix() + name));
        }
        for (TemplateLoader.Template template : mTemplateLoader.getLoadedTemplates()) {
            if (!compiled.contains(template.getName())) {
                all.add(template);
            }
        }
        return all.toArray(new TemplateLoader.Template[all.size()]);
    }

    public Date getTimeOfLastReload() {
        return mTimeOfLastReload;
    }
}
