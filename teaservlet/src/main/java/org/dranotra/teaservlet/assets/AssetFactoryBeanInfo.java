/*
 * Supplies JavaBeans metadata for the AssetFactory interface, which the Introspector uses instead
 * of analysing the interface itself. Each getter creates its descriptor lazily, caches it in a
 * field and reuses it on later calls. Two method descriptors are built by reflective lookup:
 * getAsset(String) and init(PropertyMap). No additional bean info is merged, and properties are
 * left to automatic analysis by returning null.
 */
package org.dranotra.teaservlet.assets;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class AssetFactoryBeanInfo extends SimpleBeanInfo {

    /**
     * A create method that returns null leaves its cache null, so that create method runs on every
     * call. Here that happens for both additional bean info and property descriptors.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 means no property is marked as the default.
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
        // The descriptor names the interface itself, so tools see AssetFactory and not any
        // implementing class.
        BeanDescriptor bd = new BeanDescriptor(AssetFactory.class);
        bd.setName("AssetFactory");
        bd.setDisplayName("AssetFactory");
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }


    private BeanInfo[] createAdditionalBeanInfo() {
        // Nothing is ever added to this vector, so the size check below fails and the method
        // always returns null. Null means no other bean info is merged into this one.
        Vector bis = new Vector();
        BeanInfo bi = null;

        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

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

        // The type array feeds the lookup and the descriptor array labels the parameter by name
        // and fully qualified type. Both are indexed by paramIndex, so their slots stay aligned.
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
            // getMethod on an interface's Class finds its public abstract methods. A mismatch is
            // caught and printed, and getAsset is then missing from the array instead of failing
            // the whole call.
            m = AssetFactory.class.getMethod("getAsset", paramTypes);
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

        // The interface's init takes only a PropertyMap, so this array has one slot. A lookup that
        // also listed a Log parameter would not match and would drop init.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = org.dranotra.trove.util.PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = AssetFactory.class.getMethod("init", paramTypes);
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

        // Holds between 0 and 2 descriptors, depending on how many lookups succeeded. The array is
        // empty rather than null when none did.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    private PropertyDescriptor[] createPropertyDescriptors() {
        // Nothing fills this array, so it is always empty and is returned as null, the BeanInfo
        // signal for automatic property analysis.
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
