/*
 * Stand-in for the template runtime's OutputReceiver: where a context prints a template's output.
 */
package org.dranotra.tea.runtime;

public interface OutputReceiver {
    public void print(Object obj) throws Exception;
}
