/*
 * Stand-in for the utility library's DefaultResourceFactory: finds resources by path through the
 * class loader that loaded it.
 */
package org.dranotra.trove.util.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DefaultResourceFactory {
    public URL getResource(String path) {
        return getClass().getClassLoader().getResource(stripSlash(path));
    }

    public InputStream getResourceAsStream(String path) throws IOException {
        URL url = getResource(path);
        return url == null ? null : url.openStream();
    }

    private static String stripSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
