/*
 * Supplies JavaBeans introspection data for TeaServletEngineImpl. This covers a bean descriptor,
 * the BeanInfo of TeaServletEngine and of Object as additional info, method descriptors for a
 * fixed set of its public methods, and read-only property descriptors for twelve getters. Each
 * public getter builds its array on the first call through a private create method and caches it
 * in a field, so later calls return the same object. Every reflective lookup is wrapped in a catch
 * that prints the stack trace and leaves that member out, so one missing method never aborts the
 * whole result.
 */
package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.ContextSource;
import org.dranotra.tea.engine.TemplateSource;
import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.PluginContext;

/**
 * A <tt>BeanInfo</tt> class that describes a {@link
 * org.dranotra.teaservlet.TeaServletEngineImpl TeaServletEngineImpl}.
 */
public class TeaServletEngineImplBeanInfo extends SimpleBeanInfo {
    /**
     * Cached result of createBeanDescriptor; null until getBeanDescriptor is first called.
     */
    private BeanDescriptor      mBeanDescriptor;
    /**
     * Cached additional BeanInfo array. It stays null after a build in which both introspections
     * failed, so each later call to getAdditionalBeanInfo tries them again.
     */
    private BeanInfo[]          mAdditionalBeanInfo;
    /**
     * Cached method descriptors, built only once because createMethodDescriptors returns an array
     * in every case, possibly an empty one, and never null.
     */
    private MethodDescriptor[]  mMethodDescriptors;
    /**
     * Cached property descriptors; once built this is the twelve-slot array from
     * createPropertyDescriptors.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * Never reassigned, so getDefaultPropertyIndex always reports -1, which BeanInfo defines as
     * having no default property.
     */
    private int mDefaultPropertyIndex = -1;

    /**
     * Builds the descriptor on the first call; later calls return that same instance.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null)
            mBeanDescriptor = createBeanDescriptor();
        return mBeanDescriptor;
    }

    /**
     * Returns TeaServletEngine's BeanInfo first and Object's second, minus any that could not be
     * obtained. It returns null when neither was found, and the next call then repeats both
     * lookups.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null)
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        return mAdditionalBeanInfo;
    }

    /**
     * Built on the first call. The array holds one entry per method that reflection found, in the
     * order the blocks appear in createMethodDescriptors.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null)
            mMethodDescriptors = createMethodDescriptors();
        return mMethodDescriptors;
    }

    /**
     * Built on the first call. Entries fill from index 0 in the order the blocks run, and any
     * slots not filled at the end remain null.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null)
            mPropertyDescriptors = createPropertyDescriptors();
        return mPropertyDescriptors;
    }

    public int getDefaultPropertyIndex() { return mDefaultPropertyIndex; }

    /**
     * Both the programmatic name and the display name are the simple class name, and the short
     * description is empty.
     */
    private BeanDescriptor createBeanDescriptor() {
        // The descriptor is tied to TeaServletEngineImpl itself, with no customizer class given.
        BeanDescriptor bd = new BeanDescriptor(TeaServletEngineImpl.class);
        bd.setName("TeaServletEngineImpl");
        bd.setDisplayName("TeaServletEngineImpl");
        bd.setShortDescription("");
        // Stores an extra named attribute that tools can read back with getValue("BeanDoc");
        // nothing in this class reads it.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Collects BeanInfo objects in a Vector as they are obtained, then copies them into an array
     * sized exactly to the number found.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        // Catching Throwable turns any failure of this introspection into a printed stack trace
        // and a null bi, so the entry is skipped rather than ending the method.
        try { bi = Introspector.getBeanInfo(TeaServletEngine.class); } catch (Throwable t) {t.printStackTrace();};
        if (bi != null) bis.addElement(bi);
        bi = null;
        // Object's BeanInfo is added after TeaServletEngine's, and the returned array keeps that
        // order.
        try { bi = Introspector.getBeanInfo(Object.class); } catch (Throwable t) {t.printStackTrace();};
        if (bi != null) bis.addElement(bi);
        BeanInfo[] additionalBeanInfo = null;
        // When both lookups failed, no array is allocated and null is returned instead of an empty
        // array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Each block below describes one public method of TeaServletEngineImpl. It fills paramTypes
     * and paramDescriptors in step, with paramIndex as the shared slot counter, and looks the
     * method up with Class.getMethod. It appends a MethodDescriptor only if that lookup succeeded.
     * Overloads such as the two createHttpContext forms get separate blocks, told apart only by
     * their parameter-type arrays.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        // Every block reuses these locals. Resetting m to null before each lookup keeps a failed
        // lookup from leaving the previous block's Method in m, where it would be added again
        // under the new name.
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        java.lang.reflect.Method m = null;
        MethodDescriptor md = null;
        // First overload, createHttpContext(ApplicationRequest, ApplicationResponse). Slot 0 gets
        // the request type and slot 1 the response type, leaving paramIndex at 2, equal to the
        // array length.
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = ApplicationRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("req");
        // The display name of a parameter is its fully qualified type name, while setName holds
        // the parameter's source name.
        pd.setDisplayName("org.dranotra.teaservlet.ApplicationRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = ApplicationResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("resp");
        pd.setDisplayName("org.dranotra.teaservlet.ApplicationResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        // getMethod matches only public methods, inherited ones included, whose parameter types
        // equal paramTypes exactly and in order. A mismatch throws NoSuchMethodException, which is
        // printed and leaves m null, so this overload is left out.
        try { m = TeaServletEngineImpl.class.getMethod("createHttpContext", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            // Attaches the parallel parameter descriptors, so tools can show the names req and
            // resp for the two arguments.
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("createHttpContext");
            md.setDisplayName("createHttpContext");
            md.setShortDescription("Lets external classes use the HttpContext for their own, possibly\n malicious purposes.");
            mds.addElement(md);
        }
        // Second createHttpContext overload, with a ContextSource as third argument; this
        // descriptor gets no short description.
        paramTypes = new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = ApplicationRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("req");
        pd.setDisplayName("org.dranotra.teaservlet.ApplicationRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = ApplicationResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("resp");
        pd.setDisplayName("org.dranotra.teaservlet.ApplicationResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = ContextSource.class;
        pd = new ParameterDescriptor();
        pd.setName("cs");
        pd.setDisplayName("org.dranotra.tea.engine.ContextSource");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        // Same method name as the first block, but the three-element paramTypes selects the
        // ContextSource variant.
        try { m = TeaServletEngineImpl.class.getMethod("createHttpContext", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("createHttpContext");
            md.setDisplayName("createHttpContext");
            mds.addElement(md);
        }
        // Describes createTransaction(HttpServletRequest, HttpServletResponse); unlike the blocks
        // above, its parameter descriptors also carry short descriptions.
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("request");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        pd.setShortDescription("HttpServletRequest used for building ApplicationRequest.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("response");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        pd.setShortDescription("HttpServletResponse used for building\n ApplicationResponse.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("createTransaction", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("createTransaction");
            md.setDisplayName("createTransaction");
            md.setShortDescription("Creates a TeaServletTransaction instance for the given request/response\n pair and returns it.");
            mds.addElement(md);
        }
        // Three-argument createTransaction. Its trailing flag is looked up as the primitive
        // boolean.class, so only a method declared with primitive boolean matches, not one taking
        // Boolean.
        paramTypes = new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("request");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("response");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = boolean.class;
        pd = new ParameterDescriptor();
        pd.setName("lookupTemplate");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("createTransaction", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("createTransaction");
            md.setDisplayName("createTransaction");
            mds.addElement(md);
        }
        // For no-argument methods both arrays have length zero. getMethod treats an empty Class
        // array as an empty parameter list, and the MethodDescriptor receives an empty
        // ParameterDescriptor array.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("destroy", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("destroy");
            md.setDisplayName("destroy");
            md.setShortDescription("Destroys the TeaServlet and the user's application.");
            mds.addElement(md);
        }
        // findTemplate(String, HttpServletRequest, HttpServletResponse). The URI comes first, so
        // here the request and response sit in slots 1 and 2 rather than 0 and 1.
        paramTypes = new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uri");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the URI of the template to find");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("request");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("response");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("findTemplate", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("findTemplate");
            md.setDisplayName("findTemplate");
            md.setShortDescription("Finds a template based on the given URI. If path ends in a slash, revert\n to loading default template. If default not found or not specified,\n return null.");
            mds.addElement(md);
        }
        // Four-argument findTemplate overload, which adds a TemplateSource in slot 3; paramIndex
        // ends at 4.
        paramTypes = new Class[4];
        paramDescriptors = new ParameterDescriptor[4];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uri");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("request");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("response");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = TemplateSource.class;
        pd = new ParameterDescriptor();
        pd.setName("templateSrc");
        pd.setDisplayName("org.dranotra.tea.engine.TemplateSource");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("findTemplate", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("findTemplate");
            md.setDisplayName("findTemplate");
            mds.addElement(md);
        }
        // Each no-argument getter described as a method from here on is also described as a
        // read-only property in createPropertyDescriptors, so it appears in both lists.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getApplicationDepot", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getApplicationDepot");
            md.setDisplayName("getApplicationDepot");
            md.setShortDescription("Returns the ApplicationDepot, which is used by the admin functions.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getAssetEngine", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getAssetEngine");
            md.setDisplayName("getAssetEngine");
            mds.addElement(md);
        }
        // getInitParameter(String) takes an argument, so it is listed only as a method and has no
        // property counterpart; the same holds for getPlugin(String) below.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getInitParameter", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getInitParameter");
            md.setDisplayName("getInitParameter");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getInitParameterNames", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getInitParameterNames");
            md.setDisplayName("getInitParameterNames");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getLog", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getLog");
            md.setDisplayName("getLog");
            md.setShortDescription("Returns a log object that this application should use for reporting\n information pertaining to the operation of the application.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getLogEvents", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getLogEvents");
            md.setDisplayName("getLogEvents");
            md.setShortDescription("Returns the lines that have been written to the log file. This is used\n by the admin functions.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getName", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getName");
            md.setDisplayName("getName");
            md.setShortDescription("Returns the name of this application, which is the same as the log's\n name.");
            mds.addElement(md);
        }
        // Listed as a method only; the plugins property is read through the no-argument getPlugins
        // instead.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getPlugin", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getPlugin");
            md.setDisplayName("getPlugin");
            md.setShortDescription("Returns a plugin by name.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getPlugins", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getPlugins");
            md.setDisplayName("getPlugins");
            md.setShortDescription("Returns a mapping of all plugins by their names.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getProperties", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getProperties");
            md.setDisplayName("getProperties");
            md.setShortDescription("Returns initialization parameters in an easier to use map format.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getServletContext", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getServletContext");
            md.setDisplayName("getServletContext");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getServletName", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getServletName");
            md.setDisplayName("getServletName");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getTemplatePaths", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getTemplatePaths");
            md.setDisplayName("getTemplatePaths");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("getTemplateSource", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("getTemplateSource");
            md.setDisplayName("getTemplateSource");
            mds.addElement(md);
        }
	    // reloadContextAndTemplates(boolean), again using the primitive boolean type; the
	    // parameter is named all.
	    paramTypes = new Class[1];
	    paramDescriptors = new ParameterDescriptor[1];
	    paramIndex = 0;
	    paramTypes[paramIndex] = boolean.class;
	    pd = new ParameterDescriptor();
	    pd.setName("all");
	    pd.setDisplayName("boolean");
	    paramDescriptors[paramIndex] = pd;
	    paramIndex++;
	    m = null;
	    try { m = TeaServletEngineImpl.class.getMethod("reloadContextAndTemplates", paramTypes); } catch (Throwable t) {t.printStackTrace();};
	    if (m != null) {
	        md = null;
	        if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
	        md.setName("reloadContextAndTemplates");
	        md.setDisplayName("reloadContextAndTemplates");
			md.setShortDescription("This method performs the steps necessary to load a new/updated\n context source.  It does not swap the mTemplateSource member\n until it is fully initialized (its templates have been\n compiled).");
	        mds.addElement(md);
	    }
        // startEngine takes six arguments. paramTypes must list them in declaration order
        // (PropertyMap, ServletContext, String, Log, List, PluginContext) for getMethod to find
        // it, and paramIndex ends at 6.
        paramTypes = new Class[6];
        paramDescriptors = new ParameterDescriptor[6];
        paramIndex = 0;
        paramTypes[paramIndex] = PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = ServletContext.class;
        pd = new ParameterDescriptor();
        pd.setName("servletContext");
        pd.setDisplayName("javax.servlet.ServletContext");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("servletName");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = Log.class;
        pd = new ParameterDescriptor();
        pd.setName("log");
        pd.setDisplayName("org.dranotra.trove.log.Log");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // getMethod compares against the raw java.util.List type, so generic type arguments on the
        // declared parameter do not affect the match.
        paramTypes[paramIndex] = List.class;
        pd = new ParameterDescriptor();
        pd.setName("memLog");
        pd.setDisplayName("java.util.List");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = PluginContext.class;
        pd = new ParameterDescriptor();
        pd.setName("plug");
        pd.setDisplayName("org.dranotra.trove.util.plugin.PluginContext");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try { m = TeaServletEngineImpl.class.getMethod("startEngine", paramTypes); } catch (Throwable t) {t.printStackTrace();};
        if (m != null) {
            md = null;
            if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors); else md = new MethodDescriptor(m);
            md.setName("startEngine");
            md.setDisplayName("startEngine");
            mds.addElement(md);
        }
        // The result is sized from the Vector, so it holds only descriptors whose lookups
        // succeeded. That is 23 when every method is found, fewer otherwise, and an empty array
        // rather than null when none are found.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Builds read-only property descriptors for twelve getters. Each PropertyDescriptor
     * constructor receives the getter name and a null setter name, and throws
     * IntrospectionException when the getter cannot be resolved. The catch then prints the error
     * and that property is skipped.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Sized for exactly the twelve blocks below. propertyIndex advances only on success, so if
        // the assetEngine block failed, initParameterNames would land in slot 1 and slot 11 would
        // stay null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[12];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        pd = null;
        // A null write-method name makes the property read-only, and its display name repeats the
        // property name.
        try { pd = new PropertyDescriptor("applicationDepot", TeaServletEngineImpl.class, "getApplicationDepot", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("applicationDepot");
            pd.setShortDescription("The ApplicationDepot, which is used by the admin functions.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // Most properties get an empty short description; only applicationDepot and logEvents
        // carry text.
        try { pd = new PropertyDescriptor("assetEngine", TeaServletEngineImpl.class, "getAssetEngine", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("assetEngine");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("initParameterNames", TeaServletEngineImpl.class, "getInitParameterNames", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("initParameterNames");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("log", TeaServletEngineImpl.class, "getLog", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("log");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("logEvents", TeaServletEngineImpl.class, "getLogEvents", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("logEvents");
            pd.setShortDescription("The lines that have been written to the log file. This is used\n by the admin functions.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("name", TeaServletEngineImpl.class, "getName", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("name");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("plugins", TeaServletEngineImpl.class, "getPlugins", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("plugins");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("properties", TeaServletEngineImpl.class, "getProperties", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("properties");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("servletContext", TeaServletEngineImpl.class, "getServletContext", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("servletContext");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("servletName", TeaServletEngineImpl.class, "getServletName", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("servletName");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("templatePaths", TeaServletEngineImpl.class, "getTemplatePaths", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("templatePaths");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // Last of the twelve blocks; after it, propertyIndex equals the number of descriptors
        // actually built, at most 12.
        try { pd = new PropertyDescriptor("templateSource", TeaServletEngineImpl.class, "getTemplateSource", null); } catch (Throwable t) {t.printStackTrace();};
        if (pd != null) {
            pd.setDisplayName("templateSource");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        if (propertyDescriptors.length == 0) propertyDescriptors = null;
        // Returns the twelve-slot array as built, including any trailing slots left null by
        // skipped properties.
        return propertyDescriptors;
    }
}
