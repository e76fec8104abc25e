/*
 * Stand-in for the utility library's Config: what a configured component is given.
 */
package org.dranotra.trove.util;

import org.dranotra.trove.log.Log;

public interface Config {
    public PropertyMap getProperties();

    public Log getLog();
}
