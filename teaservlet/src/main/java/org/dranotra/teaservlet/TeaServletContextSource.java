package org.dranotra.teaservlet;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.dranotra.tea.engine.ContextSource;
import org.dranotra.tea.engine.DynamicContextSource;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.trove.util.MergedClass;

/**
 * The context source that templates run with: it merges the HttpContext and the contexts of every
 * application into one object of the type that a template declares. Each call on the merged
 * context goes to the context that implements the method's interface, and is told to the
 * invocation observer.
 */
public class TeaServletContextSource implements DynamicContextSource {
    private final ContextSource[] mSources;
    private final MergedClass.InvocationEventObserver mObserver;

    public TeaServletContextSource(ContextSource[] sources,
                                   MergedClass.InvocationEventObserver observer) {
        mSources = sources;
        mObserver = observer;
    }

    /**
     * Returns the context interfaces of all the sources.
     */
    public Class[] getContextTypes() throws Exception {
        List<Class> types = new ArrayList<Class>();
        for (ContextSource source : mSources) {
            Class type = source.getContextType();
            if (type.isInterface() && !types.contains(type)) {
                types.add(type);
            }
        }
        return types.toArray(new Class[types.size()]);
    }

    /**
     * Returns a proxy class that implements every context interface.
     */
    public Class getContextType() throws Exception {
        return Proxy.getProxyClass(getClass().getClassLoader(), getContextTypes());
    }

    public Object createContext(Object param) throws Exception {
        return createContext(null, param);
    }

    /**
     * @param expected the context type the template declares, or null for all context types
     * @param param the TeaServletTransaction to make the contexts for
     */
    public Object createContext(Class expected, Object param) throws Exception {
        Object[] contexts = new Object[mSources.length];
        for (int i = 0; i < contexts.length; i++) {
            ContextSource source = mSources[i];
            contexts[i] = source instanceof DynamicContextSource
                ? ((DynamicContextSource) source).createContext(expected, param)
                : source.createContext(param);
        }
        String caller = null;
        if (param instanceof TeaServletTransaction) {
            // The template of the request, or the request's URI when no template was looked up.
            ApplicationRequest request = ((TeaServletTransaction) param).getRequest();
            TemplateLoader.Template template = request.getTemplate();
            caller = template == null ? request.getRequestURI() : template.getName();
        }
        Class[] types = expected == null ? getContextTypes() : new Class[] {expected};
        return MergedClass.createProxy(getClass().getClassLoader(), types, contexts, caller, mObserver);
    }
}
