package org.dranotra.teaservlet.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.servlet.ServletContext;

/**
 * An index of the classes found in class path folders and archives: for each class or interface,
 * the names of the classes that directly extend or implement it. Classes are read from their
 * class files, not loaded, until a caller asks for them. Only classes of the allowed packages
 * (all, when none is allowed) outside the ignored packages are indexed.
 */
public class ClassDB {
    private Set mAllowedPackages = new TreeSet();
    private Set mIgnoredPackages = new TreeSet();
    /** Super type name to the names of its direct subtypes. */
    private final Map<String, Set<String>> mClassIndex = new HashMap<String, Set<String>>();

    public void addAllowedPackages(String[] packages) {
        for (String p : packages) {
            mAllowedPackages.add(p);
        }
    }

    public void addIgnoredPackages(String[] packages) {
        for (String p : packages) {
            mIgnoredPackages.add(p);
        }
    }

    public Set getAllowedPackages() {
        return mAllowedPackages;
    }

    public void setAllowedPackages(Set allowedPackages) {
        mAllowedPackages = allowedPackages;
    }

    public Set getIgnoredPackages() {
        return mIgnoredPackages;
    }

    public void setIgnoredPackages(Set ignoredPackages) {
        mIgnoredPackages = ignoredPackages;
    }

    /**
     * Returns the index: each super type's name to the names of its direct subtypes.
     */
    public Map getClassIndex() {
        return mClassIndex;
    }

    /**
     * Returns the classes that directly extend or implement the given one.
     */
    public Class[] getSubclasses(Class superclass) {
        return getSubclasses(superclass.getName());
    }

    public Class[] getSubclasses(String superclass) {
        Set<String> names;
        synchronized (mClassIndex) {
            names = mClassIndex.get(superclass);
            names = names == null ? new TreeSet<String>() : new TreeSet<String>(names);
        }
        return loadAll(names);
    }

    /**
     * Returns the classes that extend or implement the given one, directly or through others.
     */
    public Class[] getAllSubclasses(Class superclass) {
        return getAllSubclasses(superclass.getName());
    }

    public Class[] getAllSubclasses(String superclass) {
        Set<String> found = new TreeSet<String>();
        List<String> pending = new ArrayList<String>();
        pending.add(superclass);
        synchronized (mClassIndex) {
            while (!pending.isEmpty()) {
                Set<String> direct = mClassIndex.get(pending.remove(pending.size() - 1));
                if (direct != null) {
                    for (String name : direct) {
                        if (found.add(name)) {
                            pending.add(name);
                        }
                    }
                }
            }
        }
        return loadAll(found);
    }

    /**
     * Indexes the classes of the JVM's class path.
     */
    public void scanAll() {
        List<URL> urls = new ArrayList<URL>();
        ClassUtils.addJavaClassPath(urls);
        scanArchives(urls.toArray(new URL[urls.size()]));
    }

    /**
     * Indexes the classes of the servlet's class path.
     */
    public void scanAll(ServletContext scontext) {
        scanArchives(ClassUtils.findServletClasspath(scontext));
    }

    /**
     * Indexes the classes of each folder or archive (jar or zip) that the URLs name.
     */
    public void scanArchives(URL[] urls) {
        for (URL url : urls) {
            try {
                File file = "file".equals(url.getProtocol()) ? new File(url.toURI()) : null;
                if (file != null && file.isDirectory()) {
                    scanDirectory(file, "");
                } else {
                    try (InputStream in = url.openStream()) {
                        scanArchive(in);
                    }
                }
            } catch (IOException | URISyntaxException e) {
                // an entry that can't be read adds nothing
            }
        }
    }

    private void scanDirectory(File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, prefix + name + '.');
            } else if (name.endsWith(".class") && isIndexed(prefix + name)) {
                try (InputStream in = new FileInputStream(file)) {
                    index(in);
                }
            }
        }
    }

    private void scanArchive(InputStream in) throws IOException {
        JarInputStream jar = new JarInputStream(in);
        for (JarEntry entry; (entry = jar.getNextJarEntry()) != null; ) {
            String name = entry.getName();
            if (name.endsWith(".class") && isIndexed(name.replace('/', '.'))) {
                index(jar);
            }
        }
    }

    /**
     * Returns true when the class of the given file name is in an allowed package (or none is
     * allowed) and in no ignored one.
     */
    private boolean isIndexed(String dottedFileName) {
        if (dottedFileName.startsWith("META-INF.") || dottedFileName.endsWith("module-info.class")) {
            return false;
        }
        return (mAllowedPackages.isEmpty() || inPackages(dottedFileName, mAllowedPackages))
            && !inPackages(dottedFileName, mIgnoredPackages);
    }

    private static boolean inPackages(String name, Set packages) {
        for (Object p : packages) {
            if (name.startsWith(p + ".")) {
                return true;
            }
        }
        return false;
    }

    private void index(InputStream in) throws IOException {
        ClassUtils.ClassHeader header;
        try {
            header = ClassUtils.readClassHeader(in);
        } catch (IOException | RuntimeException e) {
            return;
        }
        synchronized (mClassIndex) {
            if (header.getSuperName() != null) {
                add(header.getSuperName(), header.getName());
            }
            for (String type : header.getInterfaces()) {
                add(type, header.getName());
            }
        }
    }

    private void add(String superName, String name) {
        Set<String> names = mClassIndex.get(superName);
        if (names == null) {
            names = new LinkedHashSet<String>();
            mClassIndex.put(superName, names);
        }
        names.add(name);
    }

    private static Class[] loadAll(Set<String> names) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClassDB.class.getClassLoader();
        }
        List<Class> classes = new ArrayList<Class>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here
            }
        }
        return classes.toArray(new Class[classes.size()]);
    }
}
