/*
 * Stand-in for the template runtime's Substitution: a block of template code that a function may
 * run in place.
 */
package org.dranotra.tea.runtime;

public interface Substitution {
    public void substitute() throws Exception;
}
