/*
 * Supplies JavaBeans introspection metadata for TeaServletInvocationStats, overriding
 * SimpleBeanInfo getters that each build their result once through a private create method and
 * cache it in a field. The additional BeanInfo combines the introspection of
 * MergedClass.InvocationEventObserver and of Object. The method list is assembled by looking up
 * eight public methods by name and exact parameter types, including three overloads of reset. Each
 * method found gets a MethodDescriptor with per-parameter names. A single read-only property,
 * statisticsMap, is described through its getter. Any reflection or introspection failure is
 * printed to standard error and the affected entry is skipped.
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
import java.util.Vector;

import org.dranotra.trove.util.MergedClass;

/**
 * BeanInfo for TeaServletInvocationStats
 *
 * @see TeaServletInvocationStats
 */

public class TeaServletInvocationStatsBeanInfo extends SimpleBeanInfo {

// BeanInfo for TeaServletInvocationStats
// ==========================================================================

    private BeanDescriptor mBeanDescriptor;
    /**
     * Holds up to two BeanInfo objects, or stays null if neither introspection succeeds, in which
     * case the getter retries on each call.
     */
    private BeanInfo[] mAdditionalBeanInfo;

    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 means no default property, even though statisticsMap is described below.
     */
    private int mDefaultPropertyIndex = -1;
    /**
     * @return BeanDescriptor for TeaServletInvocationStats
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The descriptor is built on the first call and then returned unchanged.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * @return BeanInfo[] for TeaServletInvocationStats
     */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * @return MethodDescriptor[] for TeaServletInvocationStats
     */
    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * @return PropertyDescriptor[] for TeaServletInvocationStats
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * @return int the index of the default property for TeaServletInvocationStats
     */
    @Override
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

// Creation methods for BeanInfo for TeaServletInvocationStats
// ==========================================================================

    /**
     * @return BeanDescriptor for TeaServletInvocationStats
     */
    private BeanDescriptor createBeanDescriptor() {

        // The name and display name are the plain class name, and the short description is left
        // empty.
        BeanDescriptor bd = new BeanDescriptor(TeaServletInvocationStats.class);
        bd.setName("TeaServletInvocationStats");
        bd.setDisplayName("TeaServletInvocationStats");
        bd.setShortDescription("");

        // specify the bean descriptor specific public attributes
        bd.setValue("BeanDoc","4.1.2");

        return bd;
    }

    /**
     * @return BeanInfo[] for TeaServletInvocationStats
     */
    private BeanInfo[] createAdditionalBeanInfo() {

        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            // InvocationEventObserver is introspected first, so its BeanInfo comes before Object's
            // in the returned array; a failure on either is printed and only the other is kept.
            bi = Introspector.getBeanInfo(MergedClass.InvocationEventObserver.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        bi = null;
        try {
            // Object's BeanInfo is included as a separate entry; on its own it exposes little
            // beyond the class property.
            bi = Introspector.getBeanInfo(Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        // Both lookups failing gives null rather than a zero-length array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * @return MethodDescriptor[] for TeaServletInvocationStats
     */
    private MethodDescriptor[] createMethodDescriptors() {

        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();

        Method m       = null;
        MethodDescriptor md = null;

        // Zero-length arrays describe a no-argument method: getMethod treats an empty array as no
        // parameters, and the MethodDescriptor receives an empty parameter list.
        paramTypes =  new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            // Looked up on TeaServletInvocationStats, so currentTime must be public there or
            // inherited; if it is missing, this entry is dropped.
            m = TeaServletInvocationStats.class.getMethod("currentTime", paramTypes);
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

            md.setName("currentTime");
            md.setDisplayName("currentTime");

            mds.addElement(md);
        }

        paramTypes =  new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = TeaServletInvocationStats.class.getMethod("getInstance", paramTypes);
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

            md.setName("getInstance");
            md.setDisplayName("getInstance");

            mds.addElement(md);
        }

        // getStatistics takes two Strings; since both types are String, the lookup cannot tell
        // them apart, so only the names set here mark the first as caller and the second as
        // callee.
        paramTypes =  new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("caller");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("callee");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TeaServletInvocationStats.class.getMethod("getStatistics", paramTypes);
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

            md.setName("getStatistics");
            md.setDisplayName("getStatistics");

            mds.addElement(md);
        }

        paramTypes =  new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            // getStatisticsMap appears here as a method and below as the read method of the
            // statisticsMap property.
            m = TeaServletInvocationStats.class.getMethod("getStatisticsMap", paramTypes);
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

            md.setName("getStatisticsMap");
            md.setDisplayName("getStatisticsMap");

            mds.addElement(md);
        }

        paramTypes =  new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("caller");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("callee");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // Long.TYPE is the primitive long class; elapsedTime must be declared as long, not Long,
        // for getMethod to match.
        paramTypes[paramIndex] = Long.TYPE;
        pd = new ParameterDescriptor();
        pd.setName("elapsedTime");
        pd.setDisplayName("long");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TeaServletInvocationStats.class.getMethod("invokedEvent", paramTypes);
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

            md.setName("invokedEvent");
            md.setDisplayName("invokedEvent");

            mds.addElement(md);
        }

        paramTypes =  new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            // This is the first of three reset overloads; getMethod picks among them purely by
            // parameter types, so this empty array selects the no-argument form.
            m = TeaServletInvocationStats.class.getMethod("reset", paramTypes);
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

            md.setName("reset");
            md.setDisplayName("reset");

            mds.addElement(md);
        }

        // The one-int overload of reset; Integer.TYPE is needed to match an int parameter.
        paramTypes =  new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = Integer.TYPE;
        pd = new ParameterDescriptor();
        pd.setName("initialMapSize");
        pd.setDisplayName("int");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TeaServletInvocationStats.class.getMethod("reset", paramTypes);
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

            // All three overloads share the name and display name reset; only their parameter
            // descriptors tell them apart in the resulting array.
            md.setName("reset");
            md.setDisplayName("reset");

            mds.addElement(md);
        }

        paramTypes =  new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("caller");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("callee");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // The two-String overload of reset, taking caller and callee in the same order as
            // getStatistics.
            m = TeaServletInvocationStats.class.getMethod("reset", paramTypes);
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

            md.setName("reset");
            md.setDisplayName("reset");

            mds.addElement(md);
        }

        // Descriptors appear in lookup order: currentTime, getInstance, getStatistics,
        // getStatisticsMap, invokedEvent, then the no-argument, int and two-String reset
        // overloads; missing ones are absent, so the array may be shorter than eight.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;

    }

    /**
     * @return PropertyDescriptor[] for TeaServletInvocationStats
     */
    private PropertyDescriptor[] createPropertyDescriptors() {

        // One slot, for statisticsMap; propertyIndex counts how many slots have been filled.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd = null;
        try {
            // A null write method name makes statisticsMap read-only; the constructor throws
            // IntrospectionException if getStatisticsMap is absent or not a valid getter, and that
            // is printed and leaves the slot null.
            pd = new PropertyDescriptor("statisticsMap", TeaServletInvocationStats.class, "getStatisticsMap", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            // The display name matches the property name and the short description is left empty.
            pd.setDisplayName("statisticsMap");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // make it null, if we didn't find any
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        // Returns the one-slot array meant to hold the statisticsMap descriptor.
        return propertyDescriptors;
    }
}
