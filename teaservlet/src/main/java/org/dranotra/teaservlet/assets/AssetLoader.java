package org.dranotra.teaservlet.assets;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds assets by asking its factories in the order they were added, and
 * gives each asset the MIME type registered for its file extension.
 */
public class AssetLoader {

    private final List<AssetFactory> mFactories =
        new CopyOnWriteArrayList<AssetFactory>();
    private final Map<String, String> mMimeTypes =
        new ConcurrentHashMap<String, String>();

    /**
     * Adds a factory, asked after the factories added before it.
     */
    public void addAssetFactory(AssetFactory factory) {
        mFactories.add(factory);
    }

    /**
     * Registers the MIME type of the assets whose names end with the given
     * extension (without the dot, matched regardless of case).
     */
    public void addMimeType(String extension, String mimeType) {
        mMimeTypes.put(extension.toLowerCase(), mimeType);
    }

    /**
     * Returns the asset at the given path from the first factory that has
     * it, or null if none has it.
     */
    public Asset getAsset(String path) {
        for (AssetFactory factory : mFactories) {
            InputStream in = factory.getAsset(path);
            if (in != null) {
                return new Asset(path, getMimeType(path), in);
            }
        }
        return null;
    }

    private String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        return mMimeTypes.get(path.substring(dot + 1).toLowerCase());
    }
}
