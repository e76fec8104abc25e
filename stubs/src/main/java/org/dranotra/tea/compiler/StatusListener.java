/*
 * Stand-in for the template compiler's StatusListener: told of each template as its compilation
 * starts.
 */
package org.dranotra.tea.compiler;

public interface StatusListener {
    public void compileStarted(String templateName);
}
