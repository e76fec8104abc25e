package org.dranotra.teaservlet;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletContext;

import org.dranotra.tea.compiler.StatusListener;
import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.tea.compiler.TextTemplate;
import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.tea.engine.TemplateSourceImpl;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.tea.util.AbstractCompiler;
import org.dranotra.tea.util.FileCompiler;
import org.dranotra.teaservlet.util.RemoteCompiler;
import org.dranotra.teaservlet.util.ServletContextCompiler;
import org.dranotra.teaservlet.util.TemplateClassLoader;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.ClassInjector;
import org.dranotra.trove.util.PropertyMap;

/**
 * The templates of the servlet, run with the TeaServletContextSource: the compiled templates
 * found on the class path below the template package, and the template sources of the template
 * path, compiled into a ClassInjector.
 * <p>
 * The property "template.path" lists, separated by ';' or ',', the places of the sources: http
 * URLs of a TemplateServerServlet (read by a RemoteCompiler), folders of the file system, or
 * folders inside the web application (read by a ServletContextCompiler). The optional
 * "template.classes" lists folders or jars of further compiled templates.
 */
public class TeaServletTemplateSource extends TemplateSourceImpl {
    /** The package of the compiled templates; template a.b.C is class TEMPLATE_PACKAGE.a.b.C. */
    public static final String TEMPLATE_PACKAGE = "org.dranotra.teaservlet.template";

    private PropertyMap mProperties;
    /** The places of the template path, each read by the compiler at the same index. */
    private String[] mPaths;
    private AbstractCompiler[] mCompilers;
    /** The names of the compiled templates found on the class path. */
    private Set<String> mClassTemplates;

    public static TeaServletTemplateSource createTemplateSource(
        ServletContext servletContext, TeaServletContextSource contextSrc,
        PropertyMap properties, Log log) {
        TeaServletTemplateSource source = new TeaServletTemplateSource();
        source.mProperties = properties;
        source.mPaths = split(properties.getString("template.path"));
        ClassLoader parent = Thread.currentThread().getContextClassLoader();
        if (parent == null) {
            parent = TeaServletTemplateSource.class.getClassLoader();
        }
        ClassLoader loader = new TemplateClassLoader(
            source.toURLs(split(properties.getString("template.classes")), log), parent);
        ClassInjector injector = new ClassInjector(loader);
        source.init(contextSrc, new TemplateLoader(injector, TEMPLATE_PACKAGE), log);
        source.mCompilers = source.createCompilers(servletContext, injector);
        source.scanCompiledTemplates(loader);
        return source;
    }

    /**
     * Splits a list of places separated by ';' or ','; null or blank is no place.
     */
    static String[] split(String list) {
        return list == null || list.trim().isEmpty() ? new String[0]
            : list.trim().split("\\s*[;,]\\s*");
    }

    private URL[] toURLs(String[] paths, Log log) {
        List<URL> urls = new ArrayList<URL>();
        for (String path : paths) {
            try {
                urls.add(new File(path).toURI().toURL());
            } catch (MalformedURLException e) {
                log.warn(e);
            }
        }
        return urls.toArray(new URL[urls.size()]);
    }

    private AbstractCompiler[] createCompilers(ServletContext servletContext,
                                               ClassInjector injector) {
        AbstractCompiler[] compilers = new AbstractCompiler[mPaths.length];
        for (int i = 0; i < mPaths.length; i++) {
            String path = mPaths[i];
            if (path.startsWith("http://") || path.startsWith("https://")) {
                compilers[i] = new RemoteCompiler(path, TEMPLATE_PACKAGE, injector);
            } else if (new File(path).isDirectory()) {
                compilers[i] = new FileCompiler(new File(path), TEMPLATE_PACKAGE, injector);
            } else {
                compilers[i] = new ServletContextCompiler(
                    servletContext, path, TEMPLATE_PACKAGE, injector);
            }
        }
        return compilers;
    }

    public String getDefaultTemplateName() {
        return mProperties == null ? null : mProperties.getString("template.default");
    }

    public TemplateLoader.Template getTemplate(String name)
        throws ClassNotFoundException, NoSuchMethodException {
        return new TeaServletTemplate(super.getTemplate(name), this);
    }

    /**
     * Returns the names of the compiled templates of the class path and of the templates
     * compiled from sources, sorted.
     */
    public String[] getKnownTemplateNames() {
        Set<String> names = new TreeSet<String>(Arrays.asList(getCompiledTemplateNames()));
        names.addAll(mClassTemplates);
        return names.toArray(new String[names.size()]);
    }

    public int getKnownTemplateCount() {
        return getKnownTemplateNames().length;
    }

    /**
     * Returns the names of the templates whose sources are new or changed since they were
     * compiled, and of compiled templates whose sources are gone, sorted.
     */
    public String[] listTouchedTemplates() {
        Map<String, AbstractCompiler> sources = findSources(new HashMap<String, String>());
        Set<String> touched = new TreeSet<String>();
        for (Map.Entry<String, AbstractCompiler> entry : sources.entrySet()) {
            if (isTouched(entry.getKey(), entry.getValue())) {
                touched.add(entry.getKey());
            }
        }
        for (String name : getCompiledTemplateNames()) {
            if (!sources.containsKey(name)) {
                touched.add(name);
            }
        }
        return touched.toArray(new String[touched.size()]);
    }

    /**
     * Checks templates for changes and compiles them.
     *
     * @param injector templates compiled earlier, kept where not compiled again; may be null
     * @param all compile every checked template, not only the changed ones
     * @param selectedTemplates the templates to check, or null for all the sources
     */
    public synchronized TemplateCompilationResults checkTemplates(
        ClassInjector injector, boolean all, String[] selectedTemplates) {
        if (selectedTemplates == null) {
            return compileTemplates(injector, all, true, null);
        }
        inherit(injector);
        Map<String, String> errors = new TreeMap<String, String>();
        Map<String, AbstractCompiler> sources = findSources(errors);
        List<String> names = new ArrayList<String>();
        for (String name : selectedTemplates) {
            AbstractCompiler compiler = sources.get(name);
            if (compiler != null && (all || isTouched(name, compiler))) {
                names.add(name);
            }
        }
        return compile(names, sources, errors, null);
    }

    /**
     * Compiles the template sources.
     *
     * @param commonInjector templates compiled earlier, kept where not compiled again; may be
     * null
     * @param all compile every source, not only the new and changed ones
     * @param recurse also compile the sources in the subfolders of the template path
     * @param listener told of each template as it is compiled; may be null
     */
    public synchronized TemplateCompilationResults compileTemplates(
        ClassInjector commonInjector, boolean all, boolean recurse, StatusListener listener) {
        inherit(commonInjector);
        Map<String, String> errors = new TreeMap<String, String>();
        Map<String, AbstractCompiler> sources = findSources(errors);
        // Templates whose sources are gone are removed, unless a place couldn't be listed: then
        // its templates are kept as they were.
        for (String name : errors.isEmpty() ? getCompiledTemplateNames() : new String[0]) {
            if (!sources.containsKey(name)) {
                getClassInjector().remove(TEMPLATE_PACKAGE + '.' + name);
            }
        }
        List<String> names = new ArrayList<String>();
        for (Map.Entry<String, AbstractCompiler> entry : sources.entrySet()) {
            String name = entry.getKey();
            if ((recurse || name.indexOf('.') < 0)
                && (all || isTouched(name, entry.getValue()))) {
                names.add(name);
            }
        }
        return compile(names, sources, errors, listener);
    }

    /**
     * Compiles the selected templates; a name with no source is reported as an error.
     *
     * @param injector templates compiled earlier, kept where not compiled again; may be null
     */
    public synchronized TemplateCompilationResults compileTemplates(
        ClassInjector injector, StatusListener listener, String[] selectedTemplates) {
        inherit(injector);
        Map<String, String> errors = new TreeMap<String, String>();
        Map<String, AbstractCompiler> sources = findSources(errors);
        List<String> names = new ArrayList<String>();
        for (String name : selectedTemplates) {
            if (sources.containsKey(name)) {
                names.add(name);
            } else {
                errors.put(name, "no source found for " + name);
            }
        }
        return compile(names, sources, errors, listener);
    }

    /**
     * Copies into this source's injector the templates of another injector that it lacks.
     */
    private void inherit(ClassInjector other) {
        ClassInjector injector = getClassInjector();
        if (other == null || other == injector) {
            return;
        }
        for (String className : other.getInjectedNames()) {
            if (injector.getInjected(className) == null) {
                injector.inject(className, other.getInjected(className));
            }
        }
    }

    /**
     * Returns each template source's name with the compiler that has it; the first place of the
     * template path wins. A place that can't be listed adds its error under its path.
     */
    private Map<String, AbstractCompiler> findSources(Map<String, String> errors) {
        Map<String, AbstractCompiler> sources = new LinkedHashMap<String, AbstractCompiler>();
        for (int i = 0; i < mCompilers.length; i++) {
            try {
                for (String name : mCompilers[i].getAllTemplateNames()) {
                    if (!sources.containsKey(name)) {
                        sources.put(name, mCompilers[i]);
                    }
                }
            } catch (IOException e) {
                getLog().warn("Template path " + mPaths[i] + ": " + e);
                errors.put(mPaths[i], e.toString());
            }
        }
        return sources;
    }

    private boolean isTouched(String name, AbstractCompiler compiler) {
        TemplateLoader.Template compiled =
            getClassInjector().getInjected(compiler.getClassName(name));
        return !(compiled instanceof TextTemplate)
            || ((TextTemplate) compiled).getLastModified() != compiler.getSourceLastModified(name);
    }

    private TemplateCompilationResults compile(List<String> names,
                                               Map<String, AbstractCompiler> sources,
                                               Map<String, String> errors,
                                               StatusListener listener) {
        Map<AbstractCompiler, List<String>> byCompiler =
            new LinkedHashMap<AbstractCompiler, List<String>>();
        for (String name : names) {
            AbstractCompiler compiler = sources.get(name);
            if (!byCompiler.containsKey(compiler)) {
                byCompiler.put(compiler, new ArrayList<String>());
            }
            byCompiler.get(compiler).add(name);
        }
        Set<String> reloaded = new TreeSet<String>();
        TemplateRepository repository = TemplateRepository.getInstance();
        for (Map.Entry<AbstractCompiler, List<String>> entry : byCompiler.entrySet()) {
            AbstractCompiler compiler = entry.getKey();
            List<String> group = entry.getValue();
            compiler.setStatusListener(listener);
            try {
                for (String name : compiler.compile(group.toArray(new String[group.size()]))) {
                    reloaded.add(name);
                    repository.update(name, System.currentTimeMillis());
                }
                errors.putAll(compiler.getErrors());
            } catch (IOException e) {
                for (String name : group) {
                    errors.put(name, e.toString());
                }
            }
        }
        for (Map.Entry<String, String> error : errors.entrySet()) {
            getLog().error("Template " + error.getKey() + ": " + error.getValue());
        }
        if (!reloaded.isEmpty()) {
            mTimeOfLastReload = new Date();
        }
        return new TemplateCompilationResults(reloaded, errors);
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
                getTemplateLoader().getTemplate(name);
                repository.update(name, found.get(name));
            } catch (ClassNotFoundException | NoSuchMethodException | LinkageError ex) {
                found.remove(name);
            }
        }
        mClassTemplates = found.keySet();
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
