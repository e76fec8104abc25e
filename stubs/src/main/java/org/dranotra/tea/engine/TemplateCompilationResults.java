/*
 * Stand-in for the template engine's TemplateCompilationResults: what a compilation of template
 * sources did, the templates it reloaded and the errors of those that failed. It serializes, so
 * that a peer of the cluster can send back what its reload did.
 */
package org.dranotra.tea.engine;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class TemplateCompilationResults implements Serializable {
    private final Set<String> mReloaded;
    private final Map<String, String> mErrors;

    /**
     * @param reloaded the names of the templates that compiled
     * @param errors template name to error message, for those that did not
     */
    public TemplateCompilationResults(Set<String> reloaded, Map<String, String> errors) {
        mReloaded = new TreeSet<String>(reloaded);
        mErrors = new TreeMap<String, String>(errors);
    }

    /** Returns the names of the templates that compiled, sorted. */
    public String[] getReloadedTemplateNames() {
        return mReloaded.toArray(new String[mReloaded.size()]);
    }

    /** Returns template name to error message, for the templates that failed to compile. */
    public Map<String, String> getTemplateErrors() {
        return mErrors;
    }

    public String toString() {
        return "reloaded " + mReloaded.size() + " " + mReloaded + ", errors " + mErrors;
    }
}
