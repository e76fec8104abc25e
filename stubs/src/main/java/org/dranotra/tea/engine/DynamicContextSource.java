/*
 * Stand-in for the template engine's DynamicContextSource: a ContextSource that can make a context
 * of the type that a template expects.
 */
package org.dranotra.tea.engine;

public interface DynamicContextSource extends ContextSource {
    public Object createContext(Class expected, Object param) throws Exception;
}
