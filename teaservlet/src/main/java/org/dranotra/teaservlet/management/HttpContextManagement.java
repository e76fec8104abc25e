package org.dranotra.teaservlet.management;

import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Management of the HttpContext over JMX: while readUrl logging is enabled,
 * every URL that a template reads is kept with its hit count, up to the cache
 * size (the least recently read URL makes room for a new one).
 */
public class HttpContextManagement implements HttpContextManagementMBean {
    /** The name under which {@link #create} registers the MBean. */
    public static final String OBJECT_NAME =
        "org.dranotra.teaservlet:type=HttpContextManagement";

    private final int mCacheSize;
    private final Map<String, Integer> mReadUrls;
    private volatile boolean mReadUrlLoggingEnabled;

    /**
     * Creates the management bean and registers it in the platform MBean
     * server under {@link #OBJECT_NAME}, in place of any bean that was
     * registered there before. If registration fails, the bean is returned
     * unregistered.
     *
     * @param cacheSize the greatest number of URLs kept in the readUrl log
     */
    public static HttpContextManagement create(int cacheSize) {
        HttpContextManagement bean = new HttpContextManagement(cacheSize);
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(OBJECT_NAME);
            try {
                server.registerMBean(bean, name);
            } catch (InstanceAlreadyExistsException e) {
                server.unregisterMBean(name);
                server.registerMBean(bean, name);
            }
        } catch (JMException e) {
            e.printStackTrace();
        }
        return bean;
    }

    private HttpContextManagement(int cacheSize) {
        mCacheSize = cacheSize;
        mReadUrls = new LinkedHashMap<String, Integer>(16, 0.75f, true);
    }

    /**
     * Adds the URL to the list if it doesn't already exist. Or increment the
     * hit count otherwise.
     *
     * @param url The URL requested.
     */
    public synchronized void addReadUrl(String url) {
        Integer hits = mReadUrls.get(url);
        mReadUrls.put(url, hits == null ? 1 : hits + 1);
        if (mReadUrls.size() > mCacheSize) {
            Iterator<String> it = mReadUrls.keySet().iterator();
            it.next();
            it.remove();
        }
    }

    /**
     * Returns a list of URLs which have been requested by readURL, each
     * followed by its hit count in parentheses.
     */
    public synchronized String[] listRequestedUrls() {
        String[] list = new String[mReadUrls.size()];
        int i = 0;
        for (Map.Entry<String, Integer> entry : mReadUrls.entrySet()) {
            list[i++] = entry.getKey() + " (" + entry.getValue() + ")";
        }
        return list;
    }

    /**
     * Accessor methods for turning on/off readRrl logging.
     */
    public boolean isReadUrlLoggingEnabled() {
        return mReadUrlLoggingEnabled;
    }

    public void setReadUrlLoggingEnabled(boolean enabled) {
        mReadUrlLoggingEnabled = enabled;
    }

    /**
     * Clear the readUrl log.
     */
    public synchronized void clearReadUrlLog() {
        mReadUrls.clear();
    }
}
