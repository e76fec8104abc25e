package org.dranotra.teaservlet.assets;

import org.dranotra.trove.util.PropertyMap;

/**
 * Base of the factories that read assets below a base path. The base path
 * comes from the <code>path</code> property; asset paths are taken relative
 * to it and may not climb out of it with "..".
 */
public abstract class AbstractAssetFactory implements AssetFactory {

    /** The base path, empty or ending with '/'. */
    protected String mBasePath;

    /**
     * Reads the base path from the <code>path</code> property (empty if
     * missing).
     */
    public void init(PropertyMap properties) throws Exception {
        String base = properties.getString("path", "");
        if (base.length() > 0 && !base.endsWith("/")) {
            base = base + '/';
        }
        mBasePath = base;
    }

    /**
     * Returns the base path joined with the given asset path, or null if the
     * asset path is empty or has a ".." segment.
     */
    protected String getFullPath(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.length() == 0) {
            return null;
        }
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return null;
            }
        }
        return mBasePath + path;
    }
}
