/*
 * Serves assets from regular files below the base directory, which init checks once. A missing or
 * unreadable file gives null, so the AssetLoader goes on to its next factory.
 */
package org.dranotra.teaservlet.assets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.dranotra.trove.util.PropertyMap;

/**
 * Reads assets from the files below a directory, named by the
 * <code>path</code> property.
 */
public class FileAssetFactory extends AbstractAssetFactory {

    public void init(PropertyMap properties) throws Exception {
        super.init(properties);
        if (!new File(mBasePath).isDirectory()) {
            throw new IllegalArgumentException
                ("FileAssetFactory path is no directory: " + mBasePath);
        }
    }

    public InputStream getAsset(String path) {
        String fullPath = getFullPath(path);
        // An empty path, or one with a ".." segment, is refused before any file is touched.
        if (fullPath == null) {
            return null;
        }
        File file = new File(fullPath);
        // Directories and absent files count as missing.
        if (!file.isFile()) {
            return null;
        }
        try {
            // The caller owns the open stream; the Asset's reader closes it.
            return new FileInputStream(file);
        }
        catch (IOException e) {
            return null;
        }
    }
}
