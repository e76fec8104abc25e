/*
 * Finds, lists, dates and reads template sources in a folder of the web application for the
 * compiler. The existence check, the time lookup and the read each map a dotted name to a resource
 * path through sourcePath and ask the resource factory. Listing instead walks the folder through
 * the servlet context and maps each path back to a name.
 */
package org.dranotra.teaservlet.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;

import org.dranotra.tea.util.AbstractCompiler;
import org.dranotra.teaservlet.TeaServletResourceFactory;
import org.dranotra.teatools.TeaToolsConstants;
import org.dranotra.trove.util.ClassInjector;

/**
 * Compiles the template sources below a folder of the web application; the source
 * folder/a/b/C.tea is the template a.b.C.
 */
public class ServletContextCompiler extends AbstractCompiler {
    private static final String EXTENSION = TeaToolsConstants.TEA_FILE_EXTENSION;

    private final ServletContext mServletContext;
    private final TeaServletResourceFactory mResources;
    private final String mRootPath;

    /**
     * @param rootPath the folder of the sources inside the web application, e.g. /WEB-INF/tea
     */
    public ServletContextCompiler(ServletContext context, String rootPath, String rootPackage,
                                  ClassInjector injector) {
        super(injector, rootPackage);
        mServletContext = context;
        mResources = new TeaServletResourceFactory(context);
        // The trailing slash keeps sourcePath and collect from joining folder and name without a
        // separator; /WEB-INF/tea becomes /WEB-INF/tea/.
        mRootPath = rootPath.endsWith("/") ? rootPath : rootPath + '/';
    }

    private String sourcePath(String name) {
        // For example, with root /WEB-INF/tea/, the name a.b.C becomes /WEB-INF/tea/a/b/C followed
        // by the extension.
        return mRootPath + name.replace('.', '/') + EXTENSION;
    }

    /**
     * Checks that the source code for a specified template exists.
     */
    public boolean sourceExists(String name) {
        return mResources.getResource(sourcePath(name)) != null;
    }

    public String[] getAllTemplateNames() {
        List<String> names = new ArrayList<String>();
        collect(mRootPath, names);
        Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }

    private void collect(String dir, List<String> names) {
        Set<String> paths = mServletContext.getResourcePaths(dir);
        // The context returns null for a path with no resources, which ends that branch of the
        // walk.
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path.endsWith("/")) {
                collect(path, names);
            } else if (path.endsWith(EXTENSION) && path.startsWith(mRootPath)) {
                String name = path.substring(mRootPath.length(),
                                             path.length() - EXTENSION.length());
                // For example /WEB-INF/tea/a/b/C.tea is cut to a/b/C, then becomes a.b.C.
                names.add(name.replace('/', '.'));
            }
        }
    }

    public long getSourceLastModified(String name) {
        URL url = mResources.getResource(sourcePath(name));
        if (url == null) {
            return 0;
        }
        try {
            // A file URL is dated straight from the file system; other URLs are opened and their
            // stream closed at once, only to read the header time.
            if ("file".equals(url.getProtocol())) {
                return new File(url.toURI()).lastModified();
            }
            URLConnection conn = url.openConnection();
            long lastModified = conn.getLastModified();
            conn.getInputStream().close();
            return lastModified;
        } catch (IOException | URISyntaxException e) {
            return 0;
        }
    }

    protected String readSource(String name) throws IOException {
        try (InputStream in = mResources.getResourceAsStream(sourcePath(name))) {
            // A missing source becomes an IOException naming the path, rather than a null stream
            // reaching readAllBytes.
            if (in == null) {
                throw new IOException("no source " + sourcePath(name));
            }
            // Sources are always decoded as UTF-8, whatever the container's encoding.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
