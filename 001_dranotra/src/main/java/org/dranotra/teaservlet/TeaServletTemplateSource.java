package org.dranotra.teaservlet;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletContext;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.tea.engine.TemplateSourceImpl;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;

/**
 * The templates of the servlet: the compiled templates found on the class path below the template
 * package, run with the TeaServletContextSource.
 */
public class TeaServletTemplateSource extends TemplateSourceImpl {
    /** The package of the compiled templates; template a.b.C is class TEMPLATE_PACKAGE.a.b.C. */
    public static final String TEMPLATE_PACKAGE = "org.dranotra.teaservlet.template";

    private ServletContext mServletContext;
    private PropertyMap mProperties;
    private Map<String, Long> mKnownTemplates = new TreeMap<String, Long>();

    public static TeaServletTemplateSource createTemplateSource(
        ServletContext servletContext, TeaServletContextSource contextSrc,
        PropertyMap properties, Log log) {
        TeaServletTemplateSource source = new TeaServletTemplateSource();
        source.mServletContext = servletContext;
        source.mProperties = properties;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TeaServletTemplateSource.class.getClassLoader();
        }
        source.init(contextSrc, new TemplateLoader(loader, TEMPLATE_PACKAGE), log);
        source.scanCompiledTemplates(loader);
        return source;
    }

    public ServletContext getServletContext() {
        return mServletContext;
    }

    public PropertyMap getProperties() {
        return mProperties;
    }

    public String getDefaultTemplateName() {
        return mProperties == null ? null : mProperties.getString("template.default");
    }

    public TemplateLoader.Template getTemplate(String name)
        throws ClassNotFoundException, NoSuchMethodException {
        return new TeaServletTemplate(super.getTemplate(name), this);
    }

    public String[] getKnownTemplateNames() {
        synchronized (mKnownTemplates) {
            return mKnownTemplates.keySet().toArray(new String[mKnownTemplates.size()]);
        }
    }

    public int getKnownTemplateCount() {
        synchronized (mKnownTemplates) {
            return mKnownTemplates.size();
        }
    }

    /**
     * Finds the compiled templates below the template package: classes with no '$' in their name
     * that have a static execute method.
     */
    private void scanCompiledTemplates(ClassLoader loader) {
        String path = TEMPLATE_PACKAGE.replace('.', '/');
        Map<String, Long> found = new TreeMap<String, Long>();
        try {
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(new File(root.toURI()), "", found);
                } else {
                    URLConnection conn = root.openConnection();
                    if (conn instanceof JarURLConnection) {
                        scanJar(((JarURLConnection) conn).getJarFile(), path + '/', found);
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            getLog().warn(e);
        }
        TemplateRepository repository = TemplateRepository.getInstance();
        for (String name : found.keySet().toArray(new String[found.size()])) {
            try {
                super.getTemplate(name);
                repository.update(name, found.get(name));
            } catch (ClassNotFoundException | NoSuchMethodException | LinkageError ex) {
                found.remove(name);
            }
        }
        synchronized (mKnownTemplates) {
            mKnownTemplates = found;
        }
    }

    private static void scanDirectory(File dir, String prefix, Map<String, Long> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, prefix + name + '.', found);
            } else if (name.endsWith(".class") && name.indexOf('$') < 0) {
                found.put(prefix + name.substring(0, name.length() - 6), file.lastModified());
            }
        }
    }

    private static void scanJar(JarFile jar, String path, Map<String, Long> found) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            String name = entry.getName();
            if (name.startsWith(path) && name.endsWith(".class") && name.indexOf('$') < 0) {
                found.put(name.substring(path.length(), name.length() - 6).replace('/', '.'),
                          entry.getTime());
            }
        }
    }
}
