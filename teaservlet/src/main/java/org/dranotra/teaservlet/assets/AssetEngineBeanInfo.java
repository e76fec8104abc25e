/*
 * Describes AssetEngine to the JavaBeans Introspector, which uses a class named after the bean
 * plus "BeanInfo" in place of its own reflective analysis. Each public getter builds its
 * descriptor on its first call, stores it in a field and returns the stored value afterward.
 * Method descriptors come from reflective lookups of the public methods getAsset(String) and
 * init(Log, PropertyMap). Object's bean info is offered as additional info so inherited members
 * are still reported. Returning null for properties leaves property analysis to the Introspector.
 */
package org.dranotra.teaservlet.assets;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class AssetEngineBeanInfo extends SimpleBeanInfo {

    /**
     * Each cache stays null until its getter first runs. A create method that returns null leaves
     * its cache null, so that create method runs again on every later call;
     * createPropertyDescriptors always returns null.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 tells callers there is no default property.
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
        // Binds the descriptor to AssetEngine.class with no customizer class.
        BeanDescriptor bd = new BeanDescriptor(AssetEngine.class);
        bd.setName("AssetEngine");
        bd.setDisplayName("AssetEngine");
        bd.setShortDescription("");
        // Attaches a named attribute that callers can read back with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }


    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        try {
            // Adds Object's members, such as getClass and hashCode, to what tools see for
            // AssetEngine. If introspection throws, the trace is printed and bi stays null, so
            // nothing is added.
            bi = Introspector.getBeanInfo(java.lang.Object.class);
        } catch (Throwable t) {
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

        // Holds one element (Object's info), or is null rather than empty when introspection
        // failed.
        return additionalBeanInfo;
    }


    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // paramTypes drives the reflective lookup, and paramDescriptors labels each parameter: the
        // name is the parameter name and the display name is the fully qualified type. Both arrays
        // share paramIndex, so slot 0 of each describes the same parameter.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("path");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // getMethod finds only public methods, inherited ones included. If the signature no
            // longer matches, the NoSuchMethodException is caught and printed, and getAsset is
            // left out of the result.
            m = AssetEngine.class.getMethod("getAsset", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAsset");
            md.setDisplayName("getAsset");
            mds.addElement(md);
        }

        // The lookup must list exactly (Log, PropertyMap) in this order, because getMethod matches
        // parameter types by position. Swapping the two entries would make the lookup fail, and
        // init would be dropped.
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = org.dranotra.trove.log.Log.class;
        pd = new ParameterDescriptor();
        pd.setName("log");
        pd.setDisplayName("org.dranotra.trove.log.Log");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.trove.util.PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = AssetEngine.class.getMethod("init", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("init");
            md.setDisplayName("init");
            mds.addElement(md);
        }

        // Sized from the vector, so the array holds 2 descriptors when both lookups succeed, 1
        // when one fails and 0 when both fail. It is never null.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    private PropertyDescriptor[] createPropertyDescriptors() {
        // Starts empty and nothing is added, so the check below always turns it into null.
        // BeanInfo treats null as a request for automatic property analysis.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;


        // Squash and return the arrays, or null if empty.
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        return propertyDescriptors;
    }

}
