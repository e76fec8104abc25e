package org.dranotra.teaservlet;

import org.dranotra.tea.engine.DynamicContextSource;

/**
 * Allows an Application into masquerade as a ContextSource.
 */
public class ApplicationContextSource implements DynamicContextSource {
    private final Application mApp;

    public ApplicationContextSource(Application app) {
        mApp = app;
    }

    public Class getContextType() {
        return mApp.getContextType();
    }

    /**
     * @param param the TeaServletTransaction whose request and response the context serves
     */
    public Object createContext(Object param) {
        TeaServletTransaction tx = (TeaServletTransaction) param;
        return mApp.createContext(tx.getRequest(), tx.getResponse());
    }

    public Object createContext(Class clazz, Object param) {
        return createContext(param);
    }
}
