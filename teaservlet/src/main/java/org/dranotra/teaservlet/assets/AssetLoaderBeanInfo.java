/*
 * Gives the Introspector explicit metadata for AssetLoader. Public getters fill their field caches
 * on first use and return the cached objects afterward. Method descriptors are produced for
 * addAssetFactory(AssetFactory), addMimeType(String, String) and getAsset(String) by looking each
 * one up with getMethod. Object's bean info is passed back as additional info so its members are
 * merged in. Property descriptors are returned as null to request automatic analysis.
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

public class AssetLoaderBeanInfo extends SimpleBeanInfo {

    /**
     * A null cache means "not built yet". Because createPropertyDescriptors returns null, its
     * cache never fills and that method runs on each call.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 marks the absence of a default property.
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
        // Ties the descriptor to AssetLoader.class; no customizer class is given.
        BeanDescriptor bd = new BeanDescriptor(AssetLoader.class);
        bd.setName("AssetLoader");
        bd.setDisplayName("AssetLoader");
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }


    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        try {
            // Merges Object's members into AssetLoader's description. Any failure is printed and
            // leaves bi null, so the vector stays empty.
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

        // Returns a one-element array holding Object's info, or null when that introspection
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

        // The type array is what getMethod matches on. The descriptor array only labels
        // parameters, using the parameter name and the fully qualified type as the display name.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = AssetFactory.class;
        pd = new ParameterDescriptor();
        pd.setName("factory");
        pd.setDisplayName("org.dranotra.teaservlet.assets.AssetFactory");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // A missing or non-public addAssetFactory(AssetFactory) raises NoSuchMethodException,
            // which is caught and printed; the descriptor is skipped and the next lookup still
            // runs.
            m = AssetLoader.class.getMethod("addAssetFactory", paramTypes);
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
            md.setName("addAssetFactory");
            md.setDisplayName("addAssetFactory");
            mds.addElement(md);
        }

        // addMimeType takes two Strings. getMethod sees only the types (String, String), so the
        // order extension then mimeType exists only in the descriptor names. Swapping the names
        // would mislabel the parameters without making the lookup fail.
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("extension");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // paramIndex is now 1, so this second String fills the second slot of both arrays.
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("mimeType");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = AssetLoader.class.getMethod("addMimeType", paramTypes);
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
            md.setName("addMimeType");
            md.setDisplayName("addMimeType");
            mds.addElement(md);
        }

        // Fresh arrays are allocated because the previous ones still hold two slots. Reusing them
        // would make getMethod look for getAsset(String, String).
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
            m = AssetLoader.class.getMethod("getAsset", paramTypes);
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

        // Descriptors appear in lookup order (addAssetFactory, addMimeType, getAsset), minus any
        // that failed, so the array holds 0 to 3 entries and is never null.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    private PropertyDescriptor[] createPropertyDescriptors() {
        // Always empty, so the check below converts it to null, meaning the Introspector derives
        // properties on its own.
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
