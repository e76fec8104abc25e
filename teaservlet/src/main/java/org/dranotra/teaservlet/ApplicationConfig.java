package org.dranotra.teaservlet;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.Config;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.Plugin;

/**
 * The ApplicationConfig is the object that an Application will use to
 * configure itself.
 */
public interface ApplicationConfig extends ServletConfig, Config {
    /**
     * Returns initialization parameters in an easier to use map format.
     */
    public PropertyMap getProperties();

    /**
     * Returns the name of this application, which is the same as the log's
     * name.
     */
    public String getName();

    /**
     * Returns a log object that this application should use for reporting
     * information pertaining to the operation of the application.
     */
    public Log getLog();

    /**
     * Returns a plugin by name.
     */
    public Plugin getPlugin(String name);

    /**
     * Returns a mapping of all plugins by their names.
     */
    public Map getPlugins();
}
