/*
 * Gives the admin console's templates their functions. Each request gets a new AdminContextImpl,
 * an inner class that shares the application's engine, admin object, notes and class index. init
 * must run first, because it takes the engine from the engine-access plugin and builds the one
 * TeaServletAdmin. getTeaServletAdmin applies the request's admin parameters once per request and
 * stores the reload results and peer statuses as request attributes, which getCompilationResults
 * and getReloadStatusOfServers read back. The caller searches read each known template's compiled
 * class file through the template loader's class loader. The statistics functions pass through to
 * the process-wide statistics objects.
 */
package org.dranotra.teaservlet;

import java.beans.MethodDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletException;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.tea.engine.DynamicContextSource;
import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.tea.runtime.TemplateLoader;
import org.dranotra.teaservlet.stats.AggregateInterval;
import org.dranotra.teaservlet.stats.AggregateSummary;
import org.dranotra.teaservlet.stats.Milestone;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.teaservlet.util.ClassDB;
import org.dranotra.teaservlet.util.ClassUtils;
import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.teaservlet.util.ServerNote;
import org.dranotra.teaservlet.util.cluster.Clustered;
import org.dranotra.teaservlet.util.cluster.Restartable;
import org.dranotra.teaservlet.util.cluster.TeaServletClusterHook;
import org.dranotra.teatools.TeaToolsUtils;
import org.dranotra.teatools.TypeDescription;
import org.dranotra.trove.classfile.TypeDesc;
import org.dranotra.trove.log.Log;

/**
 * The admin application: its context gives the console's templates the AdminContext functions.
 * The properties file lists it among the applications.
 */
public class AdminApplication implements AdminApp {
    /** The request attribute that marks a request whose admin parameters were processed. */
    private static final String PROCESSED_ATTR = AdminApplication.class.getName() + ".processed";
    /** The request attribute that holds the compilation results of the request's reload. */
    private static final String RESULTS_ATTR = AdminApplication.class.getName() + ".results";
    /** The request attribute that holds the reload status of the cluster's peers. */
    private static final String STATUS_ATTR = AdminApplication.class.getName() + ".status";

    /**
     * Set by init and still null before it, so every context method that reaches the engine, the
     * admin object or the log relies on init having run.
     */
    private TeaServletEngine mEngine;
    private TeaServletAdmin mAdmin;
    private String mName;
    private Log mLog;
    /**
     * One instance serves the contexts of every request.
     */
    private final TeaToolsUtils mTools = new TeaToolsUtils();
    /** The notes by their IDs, sorted by ID. */
    private final Map<String, List<ServerNote>> mNotes = new TreeMap<String, List<ServerNote>>();
    /**
     * Built on the first getSubclassesForName call and then shared by every request; see there for
     * how it is published.
     */
    private ClassDB mClassDB;

    public void init(ApplicationConfig config) throws ServletException {
        // The engine is fetched by plugin name, and init fails with a ServletException when no
        // plugin has that name.
        EngineAccess access = (EngineAccess) config.getPlugin(EngineAccessPlugin.NAME);
        if (access == null) {
            throw new ServletException("The engine is not offered as plugin "
                                       + EngineAccessPlugin.NAME);
        }
        mEngine = access.getTeaServletEngine();
        // Created once per application, so every request's context hands out this same admin
        // object.
        mAdmin = new TeaServletAdmin(mEngine);
        mName = config.getName();
        mLog = config.getLog();
    }

    public void destroy() {
    }

    public Object createContext(ApplicationRequest request, ApplicationResponse response) {
        // A new context per request, bound to that request and response; being an inner class, it
        // reads the application's shared fields directly.
        return new AdminContextImpl(request, response);
    }

    public Class getContextType() {
        // The interface, not AdminContextImpl, so templates see only the functions that
        // AdminContext declares.
        return AdminContext.class;
    }

    /**
     * The console's own pages.
     */
    public AppAdminLinks getAdminLinks() {
        // The links are grouped under the application's configured name.
        AppAdminLinks links = new AppAdminLinks(mName);
        links.addAdminLink("Servlet Engine",
                           "/system/teaservlet/Admin?subTemplate=system.pages.servlet_engine");
        links.addAdminLink("Templates",
                           "/system/teaservlet/Admin?subTemplate=system.pages.templates");
        return links;
    }

    /**
     * Returns the log of the given name: the engine's log or one of its descendants.
     */
    static Log findLog(Log log, String name) {
        // Depth-first and pre-order, so the first match wins: a log and a descendant with the same
        // name return the log itself. A null name throws a NullPointerException here.
        if (name.equals(log.getName())) {
            return log;
        }
        for (Log child : log.getChildren()) {
            Log found = findLog(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The AdminContext of one request.
     */
    public class AdminContextImpl implements AdminContext {
        protected final ApplicationRequest mRequest;
        protected final ApplicationResponse mResponse;

        public AdminContextImpl(ApplicationRequest request, ApplicationResponse response) {
            mRequest = request;
            mResponse = response;
        }

        /**
         * Returns the admin object, after applying the request's admin parameters once per
         * request: a reload of the templates (of the cluster's peers too, with cluster=true), and
         * the switches of a log.
         */
        public TeaServletAdmin getTeaServletAdmin() {
            // The flag lives on the request, so repeated calls within one request, for example
            // from nested templates, reload and switch logs only once. It is set before
            // processing, so a failure during processing is not retried by a later call in the
            // same request.
            if (mRequest.getAttribute(PROCESSED_ATTR) == null) {
                mRequest.setAttribute(PROCESSED_ATTR, Boolean.TRUE);
                processRequest();
            }
            return mAdmin;
        }

        private void processRequest() {
            String reload = mRequest.getParameter("reloadTemplates");
            if (reload != null) {
                // Any value other than "all" reloads only the changed templates;
                // reloadTemplates=yes, for instance, gives all=false.
                boolean all = "all".equals(reload);
                try {
                    // If the reload throws, the error is logged, RESULTS_ATTR stays unset so
                    // getCompilationResults returns null, and the cluster reload below still runs.
                    mRequest.setAttribute(RESULTS_ATTR, mEngine.reloadContextAndTemplates(all));
                } catch (Exception e) {
                    mLog.error(e);
                }
                // Peers are reloaded only when a reload was requested and cluster is exactly
                // "true".
                if ("true".equals(mRequest.getParameter("cluster"))) {
                    mRequest.setAttribute(STATUS_ATTR, reloadPeers(all));
                }
            }
            String logName = mRequest.getParameter("log");
            if (logName != null) {
                // The log is searched for from the engine's root log down through its descendants.
                Log log = findLog(mEngine.getLog(), logName);
                if (log == null) {
                    mLog.warn("No log named " + logName);
                    // An unknown name applies none of the switches; any reload above has already
                    // happened.
                    return;
                }
                String value;
                // Each switch is applied only when its parameter is present. Boolean.parseBoolean
                // reads anything but "true" in any case as false, so debug=yes turns debugging
                // off.
                if ((value = mRequest.getParameter("enabled")) != null) {
                    log.setEnabled(Boolean.parseBoolean(value));
                }
                if ((value = mRequest.getParameter("debug")) != null) {
                    log.setDebugEnabled(Boolean.parseBoolean(value));
                }
                if ((value = mRequest.getParameter("info")) != null) {
                    log.setInfoEnabled(Boolean.parseBoolean(value));
                }
                if ((value = mRequest.getParameter("warn")) != null) {
                    log.setWarnEnabled(Boolean.parseBoolean(value));
                }
                if ((value = mRequest.getParameter("error")) != null) {
                    log.setErrorEnabled(Boolean.parseBoolean(value));
                }
            }
        }

        /**
         * Asks every known peer of the cluster to reload its templates, and returns each peer's
         * name with the status that it answered, or with the failure.
         */
        private NameValuePair[] reloadPeers(boolean all) {
            TeaServletClusterHook hook = mEngine.getClusterHook();
            List<NameValuePair> statuses = new ArrayList<NameValuePair>();
            // Without a cluster hook the result is an empty array rather than null, so a
            // cluster=true request on a lone server still gets a non-null status list.
            if (hook != null) {
                for (Clustered peer : hook.getKnownPeers()) {
                    String name;
                    Object status;
                    try {
                        name = peer.getServerName();
                    } catch (RemoteException e) {
                        // If the peer cannot report its name, its toString stands in.
                        name = String.valueOf(peer);
                    }
                    try {
                        // The peer must also be a Restartable. A failed cast or remote call is
                        // logged and recorded as that peer's status instead of ending the loop, so
                        // every known peer gets a row.
                        status = ((Restartable) peer).restart(Boolean.valueOf(all));
                    } catch (RemoteException | ClassCastException e) {
                        mLog.warn(e);
                        status = e.toString();
                    }
                    statuses.add(new NameValuePair(name, status));
                }
            }
            return statuses.toArray(new NameValuePair[statuses.size()]);
        }

        public TemplateCompilationResults getCompilationResults() {
            // Null unless getTeaServletAdmin ran earlier in this request with reloadTemplates set
            // and the reload succeeded.
            return (TemplateCompilationResults) mRequest.getAttribute(RESULTS_ATTR);
        }

        public NameValuePair[] getReloadStatusOfServers() {
            return (NameValuePair[]) mRequest.getAttribute(STATUS_ATTR);
        }

        public TemplateCompilationResults checkTemplates(boolean all) {
            // A null name list means no filter by name.
            return mAdmin.checkTemplates(all, null);
        }

        public TemplateCompilationResults checkTemplates(String[] templateNames) {
            return mAdmin.checkTemplates(false, templateNames);
        }

        public void dynamicTemplateCall(String templateName) throws Exception {
            // The one-argument form calls the template with an empty parameter array.
            dynamicTemplateCall(templateName, new Object[0]);
        }

        public void dynamicTemplateCall(String templateName, Object[] params) throws Exception {
            TeaServletTemplateSource source = mEngine.getTemplateSource();
            TemplateLoader.Template template;
            try {
                // The template is looked up by name in the engine's template source.
                template = source.getTemplate(templateName);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // Unchecked, so that a calling template reports it and goes on.
                throw new IllegalArgumentException("No template: " + templateName, e);
            }
            // The context is built for the called template's own context type from this same
            // request and response, so the template gets its own functions and writes to the same
            // response. The engine's context source must be a DynamicContextSource.
            Object context = ((DynamicContextSource) source.getContextSource())
                .createContext(template.getContextType(), new RequestAndResponse(mRequest, mResponse));
            template.execute((org.dranotra.tea.runtime.Context) context, params);
        }

        public Object[] addNote(String ID, String contents, int lifespan) {
            synchronized (mNotes) {
                // Each call first drops expired notes and then any ID left with none, so neither
                // the ID list nor a note list ever shows expired notes.
                long now = System.currentTimeMillis();
                for (Iterator<List<ServerNote>> it = mNotes.values().iterator(); it.hasNext(); ) {
                    List<ServerNote> notes = it.next();
                    notes.removeIf(note -> note.isExpired(now));
                    if (notes.isEmpty()) {
                        it.remove();
                    }
                }
                // With a null ID the IDs come back in sorted order, since the map is a TreeMap.
                if (ID == null) {
                    return mNotes.keySet().toArray(new String[mNotes.size()]);
                }
                List<ServerNote> notes = mNotes.get(ID);
                // Null contents only reads. Adding under a new ID creates its list, while reading
                // an unknown ID returns an empty array without creating an entry.
                if (contents != null) {
                    if (notes == null) {
                        notes = new ArrayList<ServerNote>();
                        mNotes.put(ID, notes);
                    }
                    notes.add(new ServerNote(contents, lifespan));
                }
                // The returned array is a snapshot taken under the lock, and it includes the note
                // just added.
                return notes == null ? new ServerNote[0] : notes.toArray(new ServerNote[notes.size()]);
            }
        }

        public Class getClassForName(String classname) {
            return mTools.getClassForName(classname);
        }

        /**
         * Returns the classes of the servlet's class path that extend or implement the named
         * one, directly or not. The class path is indexed on the first call.
         */
        public Class[] getSubclassesForName(String classname) {
            ClassDB db;
            // The lock is on the application, not on the context, because the index is shared by
            // all requests; the first caller pays for the scan while others wait. The index is
            // assigned only after scanAll returns, so if the scan throws, mClassDB stays null and
            // the next call scans again.
            synchronized (AdminApplication.this) {
                if (mClassDB == null) {
                    ClassDB scanned = new ClassDB();
                    scanned.scanAll(mEngine.getServletContext());
                    mClassDB = scanned;
                }
                db = mClassDB;
            }
            // The lookup itself runs outside the lock.
            return db.getAllSubclasses(classname);
        }

        public FunctionInfo getFunction(String methodName) {
            return mAdmin.getFunction(methodName);
        }

        public TemplateRepository.TemplateInfo getTemplateInfo(String templateName) {
            return TemplateRepository.getInstance().getTemplateInfo(templateName);
        }

        public TemplateRepository.TemplateInfo[] getTemplateInfos() {
            return TemplateRepository.getInstance().getTemplateInfos();
        }

        public boolean isTemplateRepositoryEnabled() {
            // The repository counts as enabled only when it holds at least one template's info; an
            // empty repository reads as disabled.
            return TemplateRepository.getInstance().getTemplateInfos().length > 0;
        }

        /**
         * Returns the known templates whose compiled class refers to the named template's class.
         */
        public TemplateRepository.TemplateInfo[] getCallers(String templateName) {
            TemplateLoader loader = mEngine.getTemplateSource().getTemplateLoader();
            // The callee's class name is the loader's package prefix followed by the template
            // name: prefix "p." and template "a.B" give "p.a.B".
            String calleeClass = loader.getPackagePrefix() + templateName;
            List<TemplateRepository.TemplateInfo> callers =
                new ArrayList<TemplateRepository.TemplateInfo>();
            for (String name : mEngine.getTemplateSource().getKnownTemplateNames()) {
                ClassUtils.ClassHeader header = readTemplateClass(loader, name);
                // Templates whose class file is missing or unreadable are skipped, and a template
                // is never listed as its own caller.
                if (header != null && !name.equals(templateName)
                    && header.getReferencedClasses().contains(calleeClass)) {
                    callers.add(templateInfo(name));
                }
            }
            return callers.toArray(new TemplateRepository.TemplateInfo[callers.size()]);
        }

        /**
         * Returns the known templates whose compiled class calls the described method, on its
         * own type or on a type that inherits it.
         */
        public TemplateRepository.TemplateInfo[] getMethodCallers(MethodDescriptor methodDesc) {
            Method method = methodDesc.getMethod();
            // The suffix is "." plus the method name plus its JVM descriptor: int size() gives
            // ".size()I". Each referenced method is matched as an owner class name followed by
            // this suffix.
            String suffix = '.' + method.getName() + MethodType.methodType(
                method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
            TemplateLoader loader = mEngine.getTemplateSource().getTemplateLoader();
            List<TemplateRepository.TemplateInfo> callers =
                new ArrayList<TemplateRepository.TemplateInfo>();
            for (String name : mEngine.getTemplateSource().getKnownTemplateNames()) {
                ClassUtils.ClassHeader header = readTemplateClass(loader, name);
                if (header == null) {
                    continue;
                }
                for (String ref : header.getReferencedMethods()) {
                    // The owner part before the suffix must be the declaring class or a subtype of
                    // it, so a call made through a subclass counts. The break lists each template
                    // once, even if it calls the method several times.
                    if (ref.endsWith(suffix) && isOwner(loader, ref.substring(
                            0, ref.length() - suffix.length()), method.getDeclaringClass())) {
                        callers.add(templateInfo(name));
                        break;
                    }
                }
            }
            return callers.toArray(new TemplateRepository.TemplateInfo[callers.size()]);
        }

        private boolean isOwner(TemplateLoader loader, String ownerName, Class declaringClass) {
            try {
                // With initialize set to false, the check runs no static initializer of the owner
                // class. A class that cannot be found or linked simply does not count as an owner.
                return declaringClass.isAssignableFrom(
                    Class.forName(ownerName, false, loader.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                return false;
            }
        }

        private ClassUtils.ClassHeader readTemplateClass(TemplateLoader loader, String name) {
            // The class name becomes a resource path: "p.a.B" becomes "p/a/B.class".
            String path = (loader.getPackagePrefix() + name).replace('.', '/') + ".class";
            try (InputStream in = loader.getClassLoader().getResourceAsStream(path)) {
                // A missing resource gives null, and try-with-resources closes the stream whenever
                // one was opened.
                return in == null ? null : ClassUtils.readClassHeader(in);
            } catch (IOException e) {
                return null;
            }
        }

        private TemplateRepository.TemplateInfo templateInfo(String name) {
            TemplateRepository.TemplateInfo info =
                TemplateRepository.getInstance().getTemplateInfo(name);
            // A template unknown to the repository gets a placeholder info with its name and 0L.
            return info != null ? info : new TemplateRepository.TemplateInfo(name, 0L);
        }

        /**
         * Writes the class file of the named class to the response, as application/java-vm.
         */
        public void streamClassBytes(String className) throws Exception {
            // The template loader's class loader is used, so template classes can be found along
            // with whatever that loader reaches.
            ClassLoader loader = mEngine.getTemplateSource().getTemplateLoader().getClassLoader();
            byte[] bytes;
            try (InputStream in = loader.getResourceAsStream(
                     className.replace('.', '/') + ".class")) {
                if (in == null) {
                    // A missing class throws before anything is written, so the response's content
                    // type is left unchanged.
                    throw new ClassNotFoundException(className);
                }
                bytes = in.readAllBytes();
            }
            mResponse.setContentType("application/java-vm");
            mResponse.getResponseBuffer().append(bytes);
        }

        /**
         * Returns a new context of the named application for this request, or null if no
         * application has that name.
         */
        public Object obtainContextByName(String appName) throws Exception {
            ApplicationDepot depot = mEngine.getApplicationDepot();
            String[] names = depot.getApplicationNames();
            Application[] apps = depot.getApplications();
            // Names and applications are parallel arrays matched by index, and the first name that
            // matches wins. A null appName matches none of them, so the method returns null.
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(appName)) {
                    return apps[i].createContext(mRequest, mResponse);
                }
            }
            return null;
        }

        public void setTemplateOrdering(String orderBy) {
            mAdmin.setTemplateOrdering(orderBy);
        }

        /**
         * Returns the type's name as a template writes it: without the package for the types
         * that templates import implicitly, with "[]" for each array dimension.
         */
        public String formatTypeDesc(TypeDesc type) {
            // A null type gives null.
            if (type == null) {
                return null;
            }
            TypeDesc component = type.getComponentType();
            if (component != null) {
                // Array types recurse on their component, adding one "[]" per dimension: int[][]
                // gives "int[][]", and String[] gives "String[]" when String is an implicit
                // import.
                return formatTypeDesc(component) + "[]";
            }
            String name = type.getFullName();
            return mTools.isImplicitTeaImport(name) ? mTools.getClassName(name) : name;
        }

        public String createPatternString(String pattern, int length) {
            return mTools.createPatternString(pattern, length);
        }

        public String createWhitespaceString(int length) {
            return mTools.createWhitespaceString(length);
        }

        public String getFirstSentence(String paragraph) {
            return mTools.getFirstSentence(paragraph);
        }

        public TypeDescription getHandyClassInfo(Class clazz) {
            return mTools.createTypeDescription(clazz);
        }

        public TypeDescription getHandyClassInfo(String className) {
            return mTools.createTypeDescription(mTools.getClassForName(className));
        }

        public void addMilestone(TemplateStats templateStats, String description, long time) {
            templateStats.addMilestone(new Milestone(description, time));
        }

        public AggregateInterval getAggregateIntervalForRawData(TemplateStats templateStats,
                                                                long startTime, long stopTime) {
            return templateStats.getAggregateIntervalForRawData(startTime, stopTime);
        }

        public AggregateInterval[] getAggregateIntervals(TemplateStats templateStats,
                                                         long startTime, long stopTime) {
            return templateStats.getAggregateIntervals(startTime, stopTime);
        }

        public AggregateSummary getDurationAggregateSummary(AggregateInterval[] intervals) {
            return AggregateSummary.getDurationAggregateSummary(intervals);
        }

        public Milestone[] getMilestones(TemplateStats templateStats) {
            return templateStats.getMilestones();
        }

        public Milestone[] getMilestones(TemplateStats templateStats, long startTime,
                                         long stopTime) {
            return templateStats.getMilestones(startTime, stopTime);
        }

        public TeaServletInvocationStats.Stats getStatistics(String caller, String callee) {
            return TeaServletInvocationStats.getInstance().getStatistics(caller, callee);
        }

        public void resetStatistics() {
            TeaServletInvocationStats.getInstance().reset();
        }

        public void resetStatistics(String caller, String callee) {
            TeaServletInvocationStats.getInstance().reset(caller, callee);
        }

        public TeaServletRequestStats getTeaServletRequestStats() {
            return TeaServletRequestStats.getInstance();
        }

        public TemplateStats[] getTemplateStats() {
            return TeaServletRequestStats.getInstance().getTemplateStats();
        }

        public TemplateStats getTemplateStats(String fullTemplateName) {
            return TeaServletRequestStats.getInstance().getStats(fullTemplateName);
        }

        public void resetTemplateStats() {
            TeaServletRequestStats.getInstance().reset();
        }

        public void resetTemplateStats(String templateName) {
            // A null name resets the statistics of every template, the same as the no-argument
            // form.
            if (templateName == null) {
                TeaServletRequestStats.getInstance().reset();
            } else {
                TeaServletRequestStats.getInstance().getStats(templateName).reset();
            }
        }

        public AggregateInterval search(AggregateInterval[] intervals, long time) {
            return TemplateStats.search(intervals, time);
        }

        public AggregateInterval search(AggregateInterval[] intervals, long time, int begin,
                                        int end) {
            return TemplateStats.search(intervals, time, begin, end);
        }

        public void setAggregateWindowSize(int aggregateWindowSize) {
            TeaServletRequestStats.getInstance().setAggregateWindowSize(aggregateWindowSize);
        }

        public void setRawWindowSize(int rawWindowSize) {
            TeaServletRequestStats.getInstance().setRawWindowSize(rawWindowSize);
        }
    }
}
