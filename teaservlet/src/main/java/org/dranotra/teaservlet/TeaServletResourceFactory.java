/*
 * Looks a path up in the servlet context, and falls back to the superclass lookup only when the
 * servlet context finds nothing.
 */
package org.dranotra.teaservlet;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

import org.dranotra.trove.util.resources.DefaultResourceFactory;

/**
 * Finds resources in the web application first, then the way its super class does.
 */
public class TeaServletResourceFactory extends DefaultResourceFactory {
    private final ServletContext mServletContext;

    public TeaServletResourceFactory(ServletContext servletContext) {
        mServletContext = servletContext;
    }

    public URL getResource(String path) {
        // ServletContext.getResource throws MalformedURLException for a path that doesn't start
        // with "/". Such a path is passed on to the superclass.
        try {
            URL url = mServletContext.getResource(path);
            if (url != null) {
                return url;
            }
        } catch (MalformedURLException e) {
            // not a path of the web application
        }
        return super.getResource(path);
    }

    public InputStream getResourceAsStream(String path) throws IOException {
        // The servlet context returns null when it has no resource at the path. Only then does the
        // superclass get the path.
        InputStream in = mServletContext.getResourceAsStream(path);
        return in != null ? in : super.getResourceAsStream(path);
    }

    public ServletContext getServletContext() {
        return mServletContext;
    }
}
