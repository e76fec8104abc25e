/*
 * Stand-in for the template compiler's TemplateRepository: what is known of each compiled
 * template.
 */
package org.dranotra.tea.compiler;

import java.util.Map;
import java.util.TreeMap;

public class TemplateRepository {
    private static final TemplateRepository cInstance = new TemplateRepository();

    public static TemplateRepository getInstance() {
        return cInstance;
    }

    private final Map<String, TemplateInfo> mInfos = new TreeMap<String, TemplateInfo>();

    public synchronized void update(String name, long lastModified) {
        mInfos.put(name, new TemplateInfo(name, lastModified));
    }

    public synchronized TemplateInfo getTemplateInfo(String name) {
        return mInfos.get(name);
    }

    public synchronized TemplateInfo[] getTemplateInfos() {
        return mInfos.values().toArray(new TemplateInfo[mInfos.size()]);
    }

    public static class TemplateInfo {
        private final String mName;
        private final long mLastModified;

        /**
         * @param name the template's dotted name; the info names it with '/', as "a/b/C"
         */
        public TemplateInfo(String name, long lastModified) {
            mName = name.replace('.', '/');
            mLastModified = lastModified;
        }

        public String getName() {
            return mName;
        }

        public long getLastModified() {
            return mLastModified;
        }
    }
}
