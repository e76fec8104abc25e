package org.dranotra.teaservlet.assets;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.dranotra.trove.util.PropertyMap;

/**
 * Reads assets from the URLs below a base URL, named by the
 * <code>path</code> property. An HTTP answer other than 200 means the asset
 * is missing.
 */
public class UrlAssetFactory extends AbstractAssetFactory {

    public void init(PropertyMap properties) throws Exception {
        super.init(properties);
        // Fails on a missing or malformed base URL.
        new URL(mBasePath);
    }

    public InputStream getAsset(String path) {
        String fullPath = getFullPath(path);
        if (fullPath == null) {
            return null;
        }
        try {
            URLConnection conn = new URL(fullPath).openConnection();
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    http.disconnect();
                    return null;
                }
            }
            return conn.getInputStream();
        }
        catch (IOException e) {
            return null;
        }
    }
}
