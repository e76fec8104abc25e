package org.dranotra.teaservlet.assets;

import java.io.InputStream;

import javax.servlet.ServletContext;

import org.dranotra.trove.util.PropertyMap;

/**
 * Reads assets from the resources of the web application, below the
 * resource path named by the <code>path</code> property (like
 * <code>/WEB-INF/assets</code>). The <code>ServletContext</code> is the
 * object under the <code>servletContext</code> key of the properties, which
 * the {@link AssetEngine} passes on to each factory.
 */
public class ServletContextAssetFactory extends AbstractAssetFactory {

    private ServletContext mServletContext;

    public void init(PropertyMap properties) throws Exception {
        super.init(properties);
        Object context = properties.get("servletContext");
        if (!(context instanceof ServletContext)) {
            throw new IllegalArgumentException
                ("ServletContextAssetFactory needs a servletContext");
        }
        mServletContext = (ServletContext) context;
    }

    public InputStream getAsset(String path) {
        String fullPath = getFullPath(path);
        if (fullPath == null) {
            return null;
        }
        if (!fullPath.startsWith("/")) {
            fullPath = '/' + fullPath;
        }
        return mServletContext.getResourceAsStream(fullPath);
    }
}
