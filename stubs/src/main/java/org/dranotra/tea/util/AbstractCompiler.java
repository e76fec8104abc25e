/*
 * Stand-in for the template library's AbstractCompiler: compiles the template sources of one
 * place (a folder, a web application, a template server) into a ClassInjector. It uses the
 * stand-in compile of TextTemplate.
 */
package org.dranotra.tea.util;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.dranotra.tea.compiler.StatusListener;
import org.dranotra.tea.compiler.TextTemplate;
import org.dranotra.trove.util.ClassInjector;

public abstract class AbstractCompiler {
    protected final ClassInjector mInjector;
    protected final String mRootPackage;
    private StatusListener mListener;
    private final Map<String, String> mErrors = new TreeMap<String, String>();

    /**
     * @param injector where the compiled templates go
     * @param rootPackage the package of the compiled templates; template a.b.C becomes
     * rootPackage.a.b.C
     */
    public AbstractCompiler(ClassInjector injector, String rootPackage) {
        mInjector = injector;
        mRootPackage = rootPackage;
    }

    /** Returns the dotted names of all the template sources. */
    public abstract String[] getAllTemplateNames() throws IOException;

    /** Returns when the source of the template was last changed, or 0 if it is unknown. */
    public abstract long getSourceLastModified(String name);

    /** Reads the whole source of the template. */
    protected abstract String readSource(String name) throws IOException;

    public void setStatusListener(StatusListener listener) {
        mListener = listener;
    }

    /** Returns the class name that the template compiles to. */
    public String getClassName(String name) {
        return mRootPackage == null || mRootPackage.isEmpty() ? name : mRootPackage + '.' + name;
    }

    /**
     * Compiles the named templates into the injector. A template that fails to compile is taken
     * out of the injector and its error is kept (see getErrors).
     *
     * @return the names of the templates that compiled
     */
    public String[] compile(String[] names) throws IOException {
        mErrors.clear();
        List<String> compiled = new ArrayList<String>();
        for (String name : names) {
            if (mListener != null) {
                mListener.compileStarted(name);
            }
            long lastModified = getSourceLastModified(name);
            try {
                mInjector.inject(getClassName(name),
                                 TextTemplate.compile(name, readSource(name), lastModified));
                compiled.add(name);
            } catch (ParseException e) {
                mInjector.remove(getClassName(name));
                mErrors.put(name, e.getMessage());
            }
        }
        return compiled.toArray(new String[compiled.size()]);
    }

    /** Returns the errors of the last compile: template name to message. */
    public Map<String, String> getErrors() {
        return new TreeMap<String, String>(mErrors);
    }
}
