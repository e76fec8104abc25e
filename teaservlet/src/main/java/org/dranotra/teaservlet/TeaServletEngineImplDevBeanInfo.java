/*
 * Supplies JavaBeans introspection metadata for TeaServletEngineImplDev by overriding
 * SimpleBeanInfo getters. Each getter builds its result on first use through a matching private
 * create method and keeps it in a field, so later calls get the same object. The bean descriptor
 * carries the class name and a BeanDoc attribute. The additional BeanInfo comes from introspecting
 * TeaServletEngineImpl. The method list covers createTransaction and startEngine, each looked up
 * by reflection with exact parameter types. No property descriptors are declared. A lookup failure
 * is printed and its entry is left out rather than thrown.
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

import org.dranotra.trove.log.Log;
import org.dranotra.trove.util.PropertyMap;
import org.dranotra.trove.util.plugin.PluginContext;

/**
 * BeanInfo for TeaServletEngineImplDev
 *
 * @see TeaServletEngineImplDev
 */

public class TeaServletEngineImplDevBeanInfo extends SimpleBeanInfo {

// BeanInfo for TeaServletEngineImplDev
// ==========================================================================

    private BeanDescriptor mBeanDescriptor;
    /**
     * Stays null when TeaServletEngineImpl cannot be introspected, because
     * createAdditionalBeanInfo returns null rather than an empty array; the getter then repeats
     * the introspection on every call.
     */
    private BeanInfo[] mAdditionalBeanInfo;

    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo convention for having no default property; nothing in this class changes
     * it.
     */
    private int mDefaultPropertyIndex = -1;
    /**
     * @return BeanDescriptor for TeaServletEngineImplDev
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The descriptor is built on the first call and reused afterwards.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * @return BeanInfo[] for TeaServletEngineImplDev
     */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * @return MethodDescriptor[] for TeaServletEngineImplDev
     */
    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * @return PropertyDescriptor[] for TeaServletEngineImplDev
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * @return int the index of the default property for TeaServletEngineImplDev
     */
    @Override
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

// Creation methods for BeanInfo for TeaServletEngineImplDev
// ==========================================================================

    /**
     * @return BeanDescriptor for TeaServletEngineImplDev
     */
    private BeanDescriptor createBeanDescriptor() {

        // Ties this metadata to the bean class; the name and display name are the plain class name
        // and the short description is left empty.
        BeanDescriptor bd = new BeanDescriptor(TeaServletEngineImplDev.class);
        bd.setName("TeaServletEngineImplDev");
        bd.setDisplayName("TeaServletEngineImplDev");
        bd.setShortDescription("");

        // specify the bean descriptor specific public attributes
        bd.setValue("BeanDoc","4.1.2");

        return bd;
    }

    /**
     * @return BeanInfo[] for TeaServletEngineImplDev
     */
    private BeanInfo[] createAdditionalBeanInfo() {

        // Collects whichever BeanInfo lookups succeed; there is only one lookup here, so the
        // result holds at most one entry.
        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            // Introspector.getBeanInfo can throw IntrospectionException; catching Throwable means
            // any failure, class loading errors included, is printed and the entry is simply
            // omitted.
            bi = Introspector.getBeanInfo(TeaServletEngineImpl.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        // With no entries the result stays null, not a zero-length array, which matches the
        // SimpleBeanInfo default of null for no additional BeanInfo.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * @return MethodDescriptor[] for TeaServletEngineImplDev
     */
    private MethodDescriptor[] createMethodDescriptors() {

        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();

        Method m       = null;
        MethodDescriptor md = null;

        // paramTypes and paramDescriptors are filled in step, so index i in each describes the
        // same parameter, and both lengths must equal the method's parameter count.
        paramTypes =  new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("request");
        // The display name carries the parameter's fully qualified type, while setName carries the
        // parameter name itself.
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("response");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // Boolean.TYPE is the primitive boolean class; getMethod matches parameter types exactly,
        // so Boolean.class would not find a method declared with a boolean parameter.
        paramTypes[paramIndex] = Boolean.TYPE;
        pd = new ParameterDescriptor();
        pd.setName("lookupTemplate");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // getMethod finds only public methods, declared here or inherited; if none matches,
            // NoSuchMethodException is printed and createTransaction is left out of the result.
            m = TeaServletEngineImplDev.class.getMethod("createTransaction", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (m != null) {

            // found it

            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("createTransaction");
            md.setDisplayName("createTransaction");

            mds.addElement(md);
        }

        // Fresh arrays are allocated for the second method, so the arrays given to the first
        // MethodDescriptor are left untouched.
        paramTypes =  new Class[6];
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
        try {
            // startEngine must take exactly these six types in this order; if its signature
            // differs, the lookup fails and the only trace is the printed stack trace.
            m = TeaServletEngineImplDev.class.getMethod("startEngine", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (m != null) {

            // found it

            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("startEngine");
            md.setDisplayName("startEngine");

            mds.addElement(md);
        }

        // Sized from what was found, so the array holds zero, one or two descriptors in the order
        // createTransaction, startEngine, and it is never null.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;

    }

    /**
     * @return PropertyDescriptor[] for TeaServletEngineImplDev
     */
    private PropertyDescriptor[] createPropertyDescriptors() {

        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        // make it null, if we didn't find any
        if (propertyDescriptors.length == 0) {
            // The array starts with length zero, so this method always returns null;
            // SimpleBeanInfo treats null property descriptors as a request for the Introspector to
            // derive properties by its own reflection, and getPropertyDescriptors rebuilds on
            // every call.
            propertyDescriptors = null;
        }

        return propertyDescriptors;
    }
}
