package org.dranotra.teaservlet;

/**
 * Gives other code of the web application the TeaServletEngine.
 */
public interface EngineAccess {
    public TeaServletEngine getTeaServletEngine();
}
