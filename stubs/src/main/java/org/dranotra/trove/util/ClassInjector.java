/*
 * Stand-in for the utility library's ClassInjector: the class loader that the template compiler
 * injects its output into. The stand-in compiler makes no class files; what it injects is the
 * compiled template itself, kept by the full class name the template would have.
 */
package org.dranotra.trove.util;

import java.util.Map;
import java.util.TreeMap;

import org.dranotra.tea.runtime.TemplateLoader;

public class ClassInjector extends ClassLoader {
    private final Map<String, TemplateLoader.Template> mInjected =
        new TreeMap<String, TemplateLoader.Template>();

    /**
     * @param parent the loader of every class that was not injected
     */
    public ClassInjector(ClassLoader parent) {
        super(parent);
    }

    /** Puts a compiled template under its full class name, replacing an earlier one. */
    public synchronized void inject(String className, TemplateLoader.Template template) {
        mInjected.put(className, template);
    }

    /** Takes out what was injected under the class name, if anything. */
    public synchronized void remove(String className) {
        mInjected.remove(className);
    }

    /** Returns what was injected under the class name, or null. */
    public synchronized TemplateLoader.Template getInjected(String className) {
        return mInjected.get(className);
    }

    /** Returns the class names of everything injected, sorted. */
    public synchronized String[] getInjectedNames() {
        return mInjected.keySet().toArray(new String[mInjected.size()]);
    }
}
