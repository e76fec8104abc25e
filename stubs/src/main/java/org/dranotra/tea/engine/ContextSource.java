/*
 * Stand-in for the template engine's ContextSource: makes the context that a template runs with.
 */
package org.dranotra.tea.engine;

public interface ContextSource {
    public Class getContextType() throws Exception;

    public Object createContext(Object param) throws Exception;
}
