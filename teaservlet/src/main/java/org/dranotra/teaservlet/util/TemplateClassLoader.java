package org.dranotra.teaservlet.util;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads compiled templates from the folders and jars that the property "template.classes" names,
 * and everything else through its parent.
 */
public class TemplateClassLoader extends URLClassLoader {
    public TemplateClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }
}
