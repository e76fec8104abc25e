/*
 * Gives the JavaBeans Introspector explicit metadata for Asset: three no-argument methods,
 * getInputStream, getMimeType and getPath, and three matching read-only properties backed by those
 * getters. Each public getter builds its descriptors on first use through a private create method
 * and keeps them in a field. The only additional BeanInfo is Object's, and there is no default
 * property.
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

/**
 * The method and property descriptors point at the same three getters, so a tool sees each one
 * both as a method and as a property.
 */
public class AssetBeanInfo extends SimpleBeanInfo {
    /**
     * Cached on the first call. The descriptor is bound to Asset and carries an empty short
     * description.
     */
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

    /**
     * Returns the cached field itself, so every caller gets the same array instance and a change
     * made by one caller is seen by later ones.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Built once, with a fixed length of three, then cached, so later calls skip the reflection in
     * createPropertyDescriptors.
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
        BeanDescriptor bd =
            new BeanDescriptor(
                org.dranotra.teaservlet.assets.Asset.class);
        bd.setName("Asset");
        bd.setDisplayName("Asset");
        bd.setShortDescription("");
        // Stores a named attribute that can be read back through getValue under the key BeanDoc.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Returns a one-element array holding Object's BeanInfo, or null if introspecting Object
     * fails.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        // Add each additional bean.        
        // Get additional BeanInfo for Object.        
        bi = null;
        try {
            bi = Introspector.getBeanInfo(Object.class);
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
        return additionalBeanInfo;
    }

    /**
     * Each block looks up a no-argument public method on Asset and adds a descriptor only when it
     * is found. When all three are present, the array holds getInputStream, getMimeType and
     * getPath in that order.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        // Create a method descriptor for the getInputStream 
        // method.
        paramTypes = new Class[0];
        // Empty arrays rather than null: getMethod treats an empty type array as no parameters,
        // and the MethodDescriptor gets an empty parameter list.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        // Get the method.
        m = null;
        // Lookup failures, such as a missing method, are printed and leave m null, so the entry is
        // skipped.
        try {
            m =
                org.dranotra.teaservlet.assets.Asset.class.getMethod(
                    "getInputStream",
                    paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // If the Method object is valid,
        if (m != null) {
            // Create its method descriptor.
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getInputStream");
            md.setDisplayName("getInputStream");
            mds.addElement(md);
        }
        // Create a method descriptor for the getMimeType 
        // method.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        // Get the method.
        m = null;
        try {
            m =
                org.dranotra.teaservlet.assets.Asset.class.getMethod(
                    "getMimeType",
                    paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // If the Method object is valid,
        if (m != null) {
            // Create its method descriptor.
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMimeType");
            md.setDisplayName("getMimeType");
            mds.addElement(md);
        }
        // Create a method descriptor for the getPath 
        // method.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        // Get the method.
        m = null;
        try {
            m =
                org.dranotra.teaservlet.assets.Asset.class.getMethod(
                    "getPath",
                    paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // If the Method object is valid,
        if (m != null) {
            // Create its method descriptor.
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getPath");
            md.setDisplayName("getPath");
            mds.addElement(md);
        }
        // Copy the method descriptors in the vector to an array.
        MethodDescriptor[] methodDescriptors =
            new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Creates the read-only properties inputStream, mimeType and path. propertyIndex fills them in
     * order at indexes 0, 1 and 2.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors =
            new PropertyDescriptor[3];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        // Create a PropertyDescriptor for a property named inputStream.
        pd = null;
        try {
            // Passing null as the write method name makes the property read-only. The constructor
            // checks that getInputStream exists on Asset and throws IntrospectionException
            // otherwise.
            pd =
                new PropertyDescriptor(
                    "inputStream",
                    org.dranotra.teaservlet.assets.Asset.class,
                    "getInputStream",
                    null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Only a descriptor that was built takes a slot and advances propertyIndex, so a failure
        // here shifts the later properties down one index.
        if (pd != null) {
            pd.setDisplayName("inputStream");
            // Set to empty so that the short description does not fall back to the display name.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // Create a PropertyDescriptor for a property named mimeType.
        pd = null;
        try {
            pd =
                new PropertyDescriptor(
                    "mimeType",
                    org.dranotra.teaservlet.assets.Asset.class,
                    "getMimeType",
                    null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("mimeType");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // Create a PropertyDescriptor for a property named path.
        pd = null;
        try {
            pd =
                new PropertyDescriptor(
                    "path",
                    org.dranotra.teaservlet.assets.Asset.class,
                    "getPath",
                    null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("path");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // Check if the number of properties is zero.
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        return propertyDescriptors;
    }

    private BeanDescriptor mBeanDescriptor;

    private BeanInfo[] mAdditionalBeanInfo;

    private MethodDescriptor[] mMethodDescriptors;

    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * With -1, no property is marked as the default, even though three are declared.
     */
    private int mDefaultPropertyIndex = -1;
}
