package org.dranotra.teaservlet.assets;

import java.io.InputStream;

import org.dranotra.trove.util.PropertyMap;

/**
 * Reads assets from the resources of the class loader, below the resource
 * path named by the <code>path</code> property (like
 * <code>org/example/assets</code>).
 */
public class ClasspathAssetFactory extends AbstractAssetFactory {

    private ClassLoader mClassLoader;

    /**
     * Reads the base path and takes the thread's context class loader
     * (the web application's, when called from a servlet's init).
     */
    public void init(PropertyMap properties) throws Exception {
        super.init(properties);
        while (mBasePath.startsWith("/")) {
            mBasePath = mBasePath.substring(1);
        }
        mClassLoader = Thread.currentThread().getContextClassLoader();
        if (mClassLoader == null) {
            mClassLoader = ClasspathAssetFactory.class.getClassLoader();
        }
    }

    public InputStream getAsset(String path) {
        String fullPath = getFullPath(path);
        if (fullPath == null) {
            return null;
        }
        return mClassLoader.getResourceAsStream(fullPath);
    }
}
