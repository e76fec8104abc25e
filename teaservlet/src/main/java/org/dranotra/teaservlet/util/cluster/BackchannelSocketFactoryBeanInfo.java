/*
 * Describes BackchannelSocketFactory to the JavaBeans Introspector. It supplies a bean descriptor,
 * RMISocketFactory's bean info as additional info, and method descriptors for createServerSocket,
 * createSocket and getInetAddress. It also declares one read-only property, inetAddress, whose
 * getter is getInetAddress. Each getter builds its part on the first call through a private create
 * method and caches it. Reflection failures print a stack trace and leave that entry out.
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
 * Bean info for BackchannelSocketFactory
 */
public class BackchannelSocketFactoryBeanInfo extends SimpleBeanInfo {

    private BeanDescriptor mBeanDescriptor;

    private BeanInfo[] mAdditionalBeanInfo;

    /**
     * Holds up to three descriptors, in the order createServerSocket, createSocket,
     * getInetAddress.
     */
    private MethodDescriptor[] mMethodDescriptors;

    /**
     * Once built, this holds the one-slot array from createPropertyDescriptors, so later calls
     * reuse it.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * -1 means no default property, even though inetAddress is the only property declared.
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
            bd = new BeanDescriptor(BackchannelSocketFactory.class);
            bd.setName("BackchannelSocketFactory");
            bd.setDisplayName("BackchannelSocketFactory");
            bd.setShortDescription("");

            bd.setValue("BeanDoc", "4.1.2");

        }
        return bd;
    }


    /**
     * Introspecting RMISocketFactory contributes the superclass's descriptors. If that fails, the
     * method prints the error and returns null.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(java.rmi.server.RMISocketFactory.class);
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
     * Each block fills parallel type and descriptor arrays in declaration order. getMethod matches
     * only public methods with exactly those types. For example, a createSocket(String, Integer)
     * overload would not match, because int.class and Integer.class differ.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // createServerSocket(int)
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;

        // int.class is the primitive type, which is what a method declared with an int parameter
        // reports.
        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("port");
        pd.setDisplayName("int");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = BackchannelSocketFactory.class.getMethod("createServerSocket", paramTypes);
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
            md.setName("createServerSocket");
            md.setDisplayName("createServerSocket");
            mds.addElement(md);
        }

        // createSocket(java.lang.String,int)
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;

        // The order must follow the declaration, host first and then port. Reversing it would make
        // getMethod look for createSocket(int, String).
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("host");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("port");
        pd.setDisplayName("int");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = BackchannelSocketFactory.class.getMethod("createSocket", paramTypes);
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
            md.setName("createSocket");
            md.setDisplayName("createSocket");
            mds.addElement(md);
        }

        // getInetAddress()
        paramTypes = new Class[0];
        // getInetAddress takes no arguments, so both arrays are zero-length. The same getter also
        // backs the inetAddress property below.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = BackchannelSocketFactory.class.getMethod("getInetAddress", paramTypes);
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
            md.setName("getInetAddress");
            md.setDisplayName("getInetAddress");
            mds.addElement(md);
        }

        // The array is sized to the count of methods found, from zero to three, so it contains no
        // nulls.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    /**
     * The array has one slot because exactly one property is declared. propertyIndex marks the
     * next free slot.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
        PropertyDescriptor pd = null;

        int propertyIndex = 0;

        {
            pd = null;
            try {
                // A null write-method name makes inetAddress read-only. The constructor throws
                // IntrospectionException if no matching getInetAddress reader exists, and the
                // catch prints that exception.
                pd = new PropertyDescriptor("inetAddress", BackchannelSocketFactory.class, "getInetAddress", null);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            // The slot is filled and propertyIndex advanced only when the descriptor was built.
            if (pd != null) {
                pd.setDisplayName("inetAddress");
                pd.setShortDescription("");
                propertyDescriptors[propertyIndex] = pd;
                propertyIndex++;
            }
        }

        // With a one-slot array this branch never runs, so the method always returns the array
        // rather than null.
        if (propertyDescriptors.length == 0)
            propertyDescriptors = null;

        return propertyDescriptors;
    }

}
