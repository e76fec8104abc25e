package org.dranotra.teaservlet.assets;

import java.io.InputStream;

/**
 * An asset found by an {@link AssetLoader}: its path, its MIME type and a
 * stream opened for reading its contents. The reader closes the stream.
 */
public class Asset {

    private final String mPath;
    private final String mMimeType;
    private final InputStream mInputStream;

    /**
     * @param path the path the asset was found under
     * @param mimeType the MIME type of the asset, or null if unknown
     * @param inputStream the stream opened for reading the asset
     */
    public Asset(String path, String mimeType, InputStream inputStream) {
        mPath = path;
        mMimeType = mimeType;
        mInputStream = inputStream;
    }

    /**
     * Returns the stream opened for reading the contents of this asset.
     */
    public InputStream getInputStream() {
        return mInputStream;
    }

    /**
     * Returns the MIME type of this asset, or null if its extension has no
     * known MIME type.
     */
    public String getMimeType() {
        return mMimeType;
    }

    /**
     * Returns the path this asset was found under.
     */
    public String getPath() {
        return mPath;
    }
}
