/*
 * Supplies hand-written JavaBeans introspection metadata for FilteredServletContext instead of
 * what Introspector would derive from it by reflection alone. Each public getter builds its
 * descriptors on the first call through a matching private create method and keeps them in a
 * field, so later calls return the same object. The method list comes from looking up a fixed
 * series of public methods on FilteredServletContext by exact parameter types, each paired with
 * named parameter descriptors. The property list wraps nine no-argument getters as read-only
 * properties, and the introspection results of ServletContext and Object are offered as additional
 * info. A lookup that throws is printed to standard error and skipped, so the returned arrays hold
 * only the entries that resolved.
 */
package org.dranotra.teaservlet.util;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.ServletContext;

/**
 * Because this class sits in the same package as FilteredServletContext and its name is that class
 * name plus "BeanInfo", Introspector.getBeanInfo(FilteredServletContext.class) picks it up by the
 * standard naming convention and uses these explicit descriptors.
 */
public class FilteredServletContextBeanInfo extends SimpleBeanInfo {
    /**
     * Cached bean descriptor; stays null until getBeanDescriptor first runs and then holds the
     * same instance for the object's lifetime.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Cached additional BeanInfo array. It stays null when neither introspection in
     * createAdditionalBeanInfo succeeds, and in that case every call to getAdditionalBeanInfo
     * repeats both attempts.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    /**
     * Cached method descriptors. createMethodDescriptors always returns an array, possibly empty,
     * so once set this field is never rebuilt.
     */
    private MethodDescriptor[] mMethodDescriptors;
    /**
     * Cached property descriptors, built once. The array always has nine slots, and any slot left
     * unfilled by a failed lookup holds null.
     */
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo value for "no default property", and nothing in this class ever changes
     * it.
     */
    private int mDefaultPropertyIndex = -1;
    
    /**
     * Introspector creates this class reflectively, so it needs a public constructor with no
     * arguments. All the real work is deferred to the lazy getters.
     */
    public FilteredServletContextBeanInfo() {
    }
    
    /**
     * Builds the descriptor on the first call and then returns the cached one. Callers that change
     * the returned descriptor change it for every later caller.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }
    
    /**
     * Lazily builds the list of other BeanInfo objects that introspection merges with this one. A
     * null result means no extra info and is not cached, so a later call tries again.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * Returns the explicit method list, building it on the first call. Only methods whose
     * reflective lookup succeeded appear in it.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Returns the explicit read-only property list, building it on the first call. Because the
     * array has a fixed size, callers may find null entries at its end.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }
    
    /**
     * Always returns the field's initial -1, since no code path assigns a default property.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }
    
    /**
     * Describes the bean class itself: a fixed name and display name, plus a short description
     * text.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = 
            new BeanDescriptor(FilteredServletContext.class);
        bd.setName("FilteredServletContext"); //$NON-NLS-1$
        bd.setDisplayName("FilteredServletContext"); //$NON-NLS-1$
        bd.setShortDescription("A ServletContext wrapper that passes all calls to an internal\n ServletContext. This class is designed for subclasses to override or\n hook into the behavior of a ServletContext instance."); //$NON-NLS-1$
        // Stores an extra named attribute under the key "BeanDoc", which tools can read back with
        // getValue. Nothing in this class reads it.
        bd.setValue("BeanDoc", "4.1.2"); //$NON-NLS-1$ //$NON-NLS-2$
        return bd;
    }
    
    /**
     * Collects introspection results for the ServletContext interface and for Object, in that
     * order, as additional BeanInfo for the wrapper. When such entries overlap, the standard
     * Introspector rule lets this class's own descriptors win over the additional ones, and later
     * array entries win over earlier ones.
     */
    private BeanInfo[] createAdditionalBeanInfo() {        
        Vector bis = new Vector();        
        BeanInfo bi = null;
        bi = null; // reset the BeanInfo references
        try {
            // Introspects the servlet interface that the wrapper's calls mirror. Any Throwable,
            // including a class-loading error, is printed and leaves bi null.
            bi = Introspector.getBeanInfo(ServletContext.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Only successful results are added, so the array has zero, one or two entries, keeping
        // ServletContext before Object when both succeed.
        if (bi != null) { bis.addElement(bi); }
        bi = null; // reset the BeanInfo references
        try {
            // Object's BeanInfo is gathered as well, for example its getClass-based "class"
            // property, so it appears in the merged view.
            bi = Introspector.getBeanInfo(Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) { bis.addElement(bi); }
        
        // Returns null rather than an empty array when nothing was collected, which BeanInfo
        // callers read as "no additional info".
        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }
    
    /**
     * Builds one MethodDescriptor for each of up to 25 method signatures. Each block fills
     * parallel arrays of parameter types and parameter descriptors, resolves the Method by name
     * and exact types, and appends a descriptor only when the lookup succeeded. Every block resets
     * m to null first, so a failed lookup cannot reuse the previous block's Method.
     */
    private MethodDescriptor[] createMethodDescriptors() {        
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        // For a one-argument method both arrays get length 1, and paramIndex walks the positions
        // together so that paramTypes[i] and paramDescriptors[i] always describe the same
        // argument.
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        // The parameter's display name is set to its type's qualified name, while setName holds
        // the argument name.
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            // getMethod finds only public methods, including inherited ones, and needs exact
            // parameter types. NoSuchMethodException and SecurityException are caught below and
            // leave m null.
            m = FilteredServletContext.class.getMethod("getAttribute", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Pairs the resolved Method with its parameter descriptors. The descriptor array length
        // equals the length of the type array used in the lookup, so each parameter of the Method
        // gets one descriptor.
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            // The descriptor's name is set explicitly to the method's own name, so name-based
            // lookups find it under the Java method name.
            md.setName("getAttribute"); //$NON-NLS-1$
            md.setDisplayName("getAttribute"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // No-argument methods get zero-length arrays, not null, so getMethod matches the
        // no-parameter overload and the descriptor gets an empty parameter list.
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getAttributeNames", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getAttributeNames"); //$NON-NLS-1$
            md.setDisplayName("getAttributeNames"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // Same one-String pattern as getAttribute, but the argument is named "uripath".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uripath"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getContext", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getContext"); //$NON-NLS-1$
            md.setDisplayName("getContext"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getContextPath", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getContextPath"); //$NON-NLS-1$
            md.setDisplayName("getContextPath"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // Fresh arrays are allocated for each method, so a descriptor already added never shares
        // its parameter array with a later one.
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getInitParameter", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getInitParameter"); //$NON-NLS-1$
            md.setDisplayName("getInitParameter"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getInitParameterNames", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getInitParameterNames"); //$NON-NLS-1$
            md.setDisplayName("getInitParameterNames"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            // The primitive int return type of this getter does not affect the lookup, which
            // matches on name and parameter types only.
            m = FilteredServletContext.class.getMethod("getMajorVersion", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getMajorVersion"); //$NON-NLS-1$
            md.setDisplayName("getMajorVersion"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // The single String argument of getMimeType is named "file".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("file"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getMimeType", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getMimeType"); //$NON-NLS-1$
            md.setDisplayName("getMimeType"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getMinorVersion", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getMinorVersion"); //$NON-NLS-1$
            md.setDisplayName("getMinorVersion"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // Unlike getContext and the resource lookups, getNamedDispatcher's String argument is
        // named "name".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getNamedDispatcher", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getNamedDispatcher"); //$NON-NLS-1$
            md.setDisplayName("getNamedDispatcher"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // getRealPath takes one String argument named "path".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("path"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getRealPath", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getRealPath"); //$NON-NLS-1$
            md.setDisplayName("getRealPath"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // getRequestDispatcher, getResource and getResourceAsStream each repeat the one-String
        // pattern with the argument named "uripath".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uripath"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getRequestDispatcher", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getRequestDispatcher"); //$NON-NLS-1$
            md.setDisplayName("getRequestDispatcher"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uripath"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getResource", paramTypes); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getResource"); //$NON-NLS-1$
            md.setDisplayName("getResource"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("uripath"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getResourceAsStream", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getResourceAsStream"); //$NON-NLS-1$
            md.setDisplayName("getResourceAsStream"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // getResourcePaths names its single String argument "path".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("path"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getResourcePaths", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getResourcePaths"); //$NON-NLS-1$
            md.setDisplayName("getResourcePaths"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getServerInfo", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getServerInfo"); //$NON-NLS-1$
            md.setDisplayName("getServerInfo"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // getServlet takes one String named "name". The following getServletNames and getServlets
        // blocks take no arguments.
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getServlet", paramTypes); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getServlet"); //$NON-NLS-1$
            md.setDisplayName("getServlet"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getServletContextName", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getServletContextName"); //$NON-NLS-1$
            md.setDisplayName("getServletContextName"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("getServletNames", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getServletNames"); //$NON-NLS-1$
            md.setDisplayName("getServletNames"); //$NON-NLS-1$
            mds.addElement(md);
        }
        paramTypes = new Class[0]; paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("getServlets", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("getServlets"); //$NON-NLS-1$
            md.setDisplayName("getServlets"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // This log overload puts the exception first: (Exception, String). The type array must
        // keep this order, because getMethod matches positions exactly and the reversed order
        // belongs to the (String, Throwable) overload below.
        paramTypes = new Class[2]; paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0; paramTypes[paramIndex] = Exception.class;
        pd = new ParameterDescriptor();
        pd.setName("e"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.Exception"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("message"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        try {
            m = FilteredServletContext.class.getMethod("log", paramTypes); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("log"); //$NON-NLS-1$
            md.setDisplayName("log"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // The single-argument log(String) overload. Its descriptor has the same name, "log", as
        // the two-argument ones, so consumers must tell the three apart by getMethod() or by their
        // parameter descriptors.
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("message"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("log", paramTypes); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("log"); //$NON-NLS-1$
            md.setDisplayName("log"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // The (String, Throwable) overload is resolved with Throwable.class exactly. getMethod
        // does not match subtypes, so declaring it with Exception would not resolve here.
        paramTypes = new Class[2]; paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("message"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        paramTypes[paramIndex] = Throwable.class;
        pd = new ParameterDescriptor();
        pd.setName("t"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.Throwable"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("log", paramTypes); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("log"); //$NON-NLS-1$
            md.setDisplayName("log"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // removeAttribute takes one String argument named "name".
        paramTypes = new Class[1]; paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("removeAttribute", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("removeAttribute"); //$NON-NLS-1$
            md.setDisplayName("removeAttribute"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // setAttribute takes two arguments in the order (String name, Object value). The
        // descriptors are filled at indexes 0 and 1 to match that order.
        paramTypes = new Class[2]; paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0; paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.String"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        paramTypes[paramIndex] = Object.class;
        pd = new ParameterDescriptor();
        pd.setName("value"); //$NON-NLS-1$
        pd.setDisplayName("java.lang.Object"); //$NON-NLS-1$
        paramDescriptors[paramIndex] = pd; paramIndex++;
        m = null;
        
        try {
            m = FilteredServletContext.class.getMethod("setAttribute", //$NON-NLS-1$
                paramTypes); 
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) 
                md = new MethodDescriptor(m, paramDescriptors);
            else 
                md = new MethodDescriptor(m);
            md.setName("setAttribute"); //$NON-NLS-1$
            md.setDisplayName("setAttribute"); //$NON-NLS-1$
            mds.addElement(md);
        }
        // The array is sized by how many lookups succeeded, so it holds at most 25 descriptors
        // with no null gaps, in the order of the blocks above. For example, if getServlets failed
        // to resolve, the result would have 24 entries and log(Exception, String) would follow
        // getServletNames directly.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Declares nine read-only properties, each bound to a getter on FilteredServletContext by
     * name. A getter that cannot be bound is printed and skipped.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // The fixed size of nine matches the number of property attempts below, so a full run
        // fills every slot.
        PropertyDescriptor[] propertyDescriptors = 
            new PropertyDescriptor[9];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        pd = null;
        try {
            // Passing null as the write-method name makes the property read-only. The constructor
            // throws IntrospectionException if the named read method is missing or does not fit a
            // getter, for example if it takes arguments or returns void.
            pd = new PropertyDescriptor("attributeNames", FilteredServletContext.class, //$NON-NLS-1$
                "getAttributeNames", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("attributeNames"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            // propertyIndex advances only on success, so the bound properties are packed toward
            // the front. For example, if only contextPath failed, slots 0 to 7 hold the other
            // eight in order and slot 8 stays null.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("contextPath", FilteredServletContext.class, //$NON-NLS-1$
                "getContextPath", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("contextPath"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("initParameterNames", FilteredServletContext.class, //$NON-NLS-1$
                "getInitParameterNames", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("initParameterNames"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            // majorVersion and minorVersion are int-valued properties, and their type comes from
            // the getters' primitive return type.
            pd = new PropertyDescriptor("majorVersion", FilteredServletContext.class, //$NON-NLS-1$
                "getMajorVersion", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("majorVersion"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("minorVersion", FilteredServletContext.class, //$NON-NLS-1$
                "getMinorVersion", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("minorVersion"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("serverInfo", FilteredServletContext.class, //$NON-NLS-1$
                "getServerInfo", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("serverInfo"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // servletContextName, servletNames and servlets follow the same read-only pattern with
        // their matching getters.
        try {
            pd = new PropertyDescriptor("servletContextName", FilteredServletContext.class, //$NON-NLS-1$
                "getServletContextName", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("servletContextName"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("servletNames", FilteredServletContext.class, //$NON-NLS-1$
                "getServletNames", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("servletNames"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        
        try {
            pd = new PropertyDescriptor("servlets", FilteredServletContext.class, //$NON-NLS-1$
                "getServlets", null); //$NON-NLS-1$
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("servlets"); //$NON-NLS-1$
            pd.setShortDescription(""); //$NON-NLS-1$
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        if (propertyDescriptors.length == 0) 
            propertyDescriptors = null;
        // Returns the nine-slot array, including any trailing null slots left by failed bindings.
        return propertyDescriptors;
    }
}
