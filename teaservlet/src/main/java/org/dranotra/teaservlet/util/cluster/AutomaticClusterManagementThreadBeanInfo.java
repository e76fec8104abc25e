/*
 * Describes AutomaticClusterManagementThread to the JavaBeans Introspector. It supplies a bean
 * descriptor with an empty short description, Thread's bean info as additional info, and method
 * descriptors for kill and run. It declares no explicit properties. Each getter builds its part
 * lazily on the first call and caches it. Reflection failures print a stack trace and leave that
 * entry out.
 */
package org.dranotra.teaservlet.util.cluster;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Bean info for AutomaticClusterManagementThread
 */
public class AutomaticClusterManagementThreadBeanInfo extends SimpleBeanInfo {

    private BeanDescriptor mBeanDescriptor;

    private BeanInfo[] mAdditionalBeanInfo;

    /**
     * Holds at most two entries, kill then run, in lookup order.
     */
    private MethodDescriptor[] mMethodDescriptors;

    /**
     * Stays null, because createPropertyDescriptors returns null, so each getPropertyDescriptors
     * call rebuilds it.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * -1 means no default property, and this value never changes.
     */
    private int mDefaultPropertyIndex = -1;


    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }


    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }


    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }


    /**
     * A null return lets the Introspector find properties by automatic analysis of the class.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }


    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }


    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = null;
        {
            bd = new BeanDescriptor(AutomaticClusterManagementThread.class);
            bd.setName("AutomaticClusterManagementThread");
            bd.setDisplayName("AutomaticClusterManagementThread");
            // An empty short description means bean tools show no tooltip text for the class.
            bd.setShortDescription("");

            bd.setValue("BeanDoc", "4.1.2");

        }
        return bd;
    }


    /**
     * Thread's bean info contributes the superclass's descriptors. If introspection throws, the
     * error is printed and the method returns null.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(java.lang.Thread.class);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }


    /**
     * Both methods take no arguments, so zero-length type arrays select the no-argument overloads.
     * getMethod also finds public inherited methods, so run is found even if only Thread declares
     * it. If kill were not public, its NoSuchMethodException would print and the result would hold
     * only run.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // kill()
        paramTypes = new Class[0];
        // The zero-length ParameterDescriptor array matches the zero parameters of kill.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = AutomaticClusterManagementThread.class.getMethod("kill", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("kill");
            md.setDisplayName("kill");
            mds.addElement(md);
        }

        // run()
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = AutomaticClusterManagementThread.class.getMethod("run", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("run");
            md.setDisplayName("run");
            mds.addElement(md);
        }

        // The array is sized to the number of methods found, from zero to two, so it never
        // contains null slots.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    /**
     * Always returns null, because the empty array is replaced before returning.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;

        int propertyIndex = 0;

        if (propertyDescriptors.length == 0)
            propertyDescriptors = null;

        return propertyDescriptors;
    }

}
