package org.dranotra.teaservlet.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.dranotra.tea.util.AbstractCompiler;
import org.dranotra.teatools.TeaToolsConstants;
import org.dranotra.trove.util.ClassInjector;

/**
 * RemoteCompiler compiles tea source files by reading them from a remote location specified by a
 * URL, where a TemplateServerServlet serves them. A GET of the URL lists the sources, one a line:
 * the template's dotted name, a tab, and when its source was last changed (milliseconds); a GET
 * of the URL followed by a/b/C.tea reads the source of the template a.b.C.
 */
public class RemoteCompiler extends AbstractCompiler {
    private final String mBaseURL;
    private Map<String, Long> mListing;

    public RemoteCompiler(String url, String rootPackage, ClassInjector injector) {
        super(injector, rootPackage);
        mBaseURL = url.endsWith("/") ? url : url + '/';
    }

    /**
     * Overrides the method from Compiler to allow timestamp synchronization: the listing is read
     * again first, so that each compiled template keeps the time of the source it was made from.
     */
    public String[] compile(String[] names) throws IOException {
        readListing();
        return super.compile(names);
    }

    public String[] getAllTemplateNames() throws IOException {
        Map<String, Long> listing = readListing();
        return listing.keySet().toArray(new String[listing.size()]);
    }

    /**
     * Checks that the source code for a specified template exists.
     */
    public boolean sourceExists(String name) {
        try {
            return getListing().containsKey(name);
        } catch (IOException e) {
            return false;
        }
    }

    public long getSourceLastModified(String name) {
        try {
            Long lastModified = getListing().get(name);
            return lastModified == null ? 0 : lastModified;
        } catch (IOException e) {
            return 0;
        }
    }

    protected String readSource(String name) throws IOException {
        URL url = new URL(mBaseURL + name.replace('.', '/') + TeaToolsConstants.TEA_FILE_EXTENSION);
        try (InputStream in = open(url)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private synchronized Map<String, Long> getListing() throws IOException {
        return mListing != null ? mListing : readListing();
    }

    private synchronized Map<String, Long> readListing() throws IOException {
        Map<String, Long> listing = new TreeMap<String, Long>();
        try (BufferedReader reader = new BufferedReader(
                 new InputStreamReader(open(new URL(mBaseURL)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    listing.put(line.substring(0, tab),
                                Long.valueOf(line.substring(tab + 1).trim()));
                }
            }
        } catch (NumberFormatException e) {
            throw new IOException("bad listing from " + mBaseURL + ": " + e.getMessage());
        }
        mListing = listing;
        return listing;
    }

    private static InputStream open(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException(url + ": HTTP " + status);
        }
        return conn.getInputStream();
    }
}
