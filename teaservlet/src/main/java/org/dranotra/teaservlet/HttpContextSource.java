package org.dranotra.teaservlet;

import org.dranotra.tea.engine.DynamicContextSource;

/**
 * The ContextSource of the HttpContext: the one that the engine made for the transaction's
 * response.
 */
public class HttpContextSource implements DynamicContextSource {
    public Class getContextType() {
        return HttpContext.class;
    }

    /**
     * @param obj the TeaServletTransaction whose response holds the HttpContext
     */
    public Object createContext(Object obj) {
        return ((TeaServletTransaction) obj).getResponse().getHttpContext();
    }

    public Object createContext(Class expected, Object obj) {
        return createContext(obj);
    }
}
