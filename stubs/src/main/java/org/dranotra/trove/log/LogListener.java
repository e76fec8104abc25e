/*
 * Stand-in for the utility library's log listener.
 */
package org.dranotra.trove.log;

import java.util.EventListener;

public interface LogListener extends EventListener {
    public void logMessage(LogEvent e);
}
