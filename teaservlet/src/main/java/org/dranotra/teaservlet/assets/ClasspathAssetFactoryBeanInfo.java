/*
 * Describes ClasspathAssetFactory to the JavaBeans Introspector. Each getter builds its descriptor
 * on first call, caches it in a field and returns the cached value afterward. Method descriptors
 * for getAsset(String) and init(PropertyMap) come from getMethod lookups on ClasspathAssetFactory.
 * AbstractAssetFactory's bean info is returned as additional info, so members described for that
 * class are merged in. Properties are left to automatic analysis through a null return.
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

public class ClasspathAssetFactoryBeanInfo extends SimpleBeanInfo {

    /**
     * Caches stay null until first use. Since createPropertyDescriptors always returns null, that
     * cache never fills and the method is invoked on every call.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 signals that there is no default property.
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
        // The descriptor is bound to the concrete ClasspathAssetFactory class, with no customizer.
        BeanDescriptor bd = new BeanDescriptor(ClasspathAssetFactory.class);
        bd.setName("ClasspathAssetFactory");
        bd.setDisplayName("ClasspathAssetFactory");
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }


    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        try {
            // Pulls in AbstractAssetFactory's bean info, not Object's, so tools also see what is
            // described for that class. A failure is printed and leaves bi null, so nothing is
            // added.
            bi = Introspector.getBeanInfo(org.dranotra.teaservlet.assets.AbstractAssetFactory.class);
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

        // One element when that introspection succeeded, otherwise null.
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

        // paramTypes is matched by getMethod, while paramDescriptors names the parameter and shows
        // its fully qualified type. Shared paramIndex keeps the two arrays aligned.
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
            // getMethod also finds public methods that ClasspathAssetFactory inherits, so the
            // lookup succeeds whether getAsset is declared here or in a superclass. A mismatch is
            // printed and getAsset is left out.
            m = ClasspathAssetFactory.class.getMethod("getAsset", paramTypes);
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

        // init is looked up with a single PropertyMap parameter. A different parameter list on the
        // class would make this lookup fail and drop init.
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
            // As with getAsset, any exception from the lookup is caught and printed, so building
            // the descriptors carries on.
            m = ClasspathAssetFactory.class.getMethod("init", paramTypes);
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

        // Contains 0, 1 or 2 descriptors in lookup order (getAsset, then init). It is empty rather
        // than null when no lookup succeeds.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    private PropertyDescriptor[] createPropertyDescriptors() {
        // Nothing is added, so this is always empty and becomes null below. BeanInfo reads null as
        // a request to discover properties automatically.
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
