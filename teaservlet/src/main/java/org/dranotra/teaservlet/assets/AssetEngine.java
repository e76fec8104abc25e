package org.dranotra.teaservlet.assets;

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;

/**
 * Answers the request paths below its URL path with assets. It is set up
 * from these properties:
 * <pre>
 * path = /assets                      URL path the assets answer under
 *                                     (missing: every path)
 * factories.NAME.class = CLASS        an AssetFactory, asked in NAME order
 * factories.NAME.init.KEY = VALUE     the factory's init properties
 * mimeTypes.EXTENSION = TYPE          the MIME type of an extension
 * servletContext                      (an object, not text) passed on to
 *                                     each factory's init properties
 * </pre>
 */
public class AssetEngine {

    private volatile String mPath;
    private volatile AssetLoader mLoader;

    /**
     * Sets up (or sets up again) the factories and MIME types from the
     * properties. A factory that fails to load or init is logged and left
     * out.
     */
    public void init(Log log, PropertyMap properties) {
        String path = properties.getString("path", "");
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.length() > 0 && !path.startsWith("/")) {
            path = '/' + path;
        }

        AssetLoader loader = new AssetLoader();
        Object servletContext = properties.get("servletContext");
        PropertyMap factories = properties.subMap("factories");
        for (String name : factories.subMapKeySet()) {
            String className = factories.getString(name + ".class");
            try {
                if (className == null) {
                    throw new IllegalArgumentException("no class given");
                }
                AssetFactory factory = (AssetFactory) Class.forName(className)
                    .getDeclaredConstructor().newInstance();
                PropertyMap init = factories.subMap(name + ".init");
                if (servletContext != null) {
                    init.put("servletContext", servletContext);
                }
                factory.init(init);
                loader.addAssetFactory(factory);
                log.info("Asset factory " + name + ": " + className);
            }
            catch (Exception e) {
                log.error("Asset factory " + name + " left out: " + e);
            }
        }

        PropertyMap mimeTypes = properties.subMap("mimeTypes");
        for (String extension : mimeTypes.keySet()) {
            loader.addMimeType(extension, mimeTypes.getString(extension));
        }

        mPath = path;
        mLoader = loader;
    }

    /**
     * Returns the asset at the given request path, or null if the path is
     * not below this engine's URL path or no factory has the asset.
     */
    public Asset getAsset(String path) {
        AssetLoader loader = mLoader;
        String prefix = mPath;
        if (loader == null || path == null) {
            return null;
        }
        if (prefix.length() > 0) {
            if (!path.startsWith(prefix + '/')) {
                return null;
            }
            path = path.substring(prefix.length());
        }
        return loader.getAsset(path);
    }
}
