/*
 * Supplies explicit JavaBeans metadata for AbstractAssetFactory. Each public getter builds and
 * caches its descriptor set through a private create method. Only one method, init taking a
 * PropertyMap, is described directly. Further metadata comes from the introspected BeanInfo of
 * AssetFactory and of Object, returned as additional BeanInfo. No properties are declared, so
 * getPropertyDescriptors returns null.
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

public class AbstractAssetFactoryBeanInfo extends SimpleBeanInfo {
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
        BeanDescriptor bd =
            new BeanDescriptor(
                org.dranotra.teaservlet.assets.AbstractAssetFactory.class);
        bd.setName("AbstractAssetFactory");
        bd.setDisplayName("AbstractAssetFactory");
        // An empty short description is set explicitly, because FeatureDescriptor would otherwise
        // report the display name as the short description.
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Introspects AssetFactory and then Object, keeping each result that succeeded, in that order;
     * the array is null only if both fail. This BeanInfo's own descriptors take precedence over
     * these entries.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        // Add each additional bean.        
        // Get additional BeanInfo for AssetFactory.        
        bi = null;
        // getBeanInfo can throw IntrospectionException. That failure is printed and the entry
        // skipped, leaving an array that holds only Object's BeanInfo.
        try {
            bi =
                Introspector
                    .getBeanInfo(org.dranotra.teaservlet.assets.AssetFactory.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }
        // Get additional BeanInfo for Object.        
        bi = null;
        try {
            // Introspecting Object supplies descriptors for members every class inherits, such as
            // getClass, which appears as the class property.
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
     * Builds at most one descriptor, for init(PropertyMap), and names its single parameter
     * properties. If getMethod fails, the result is a zero-length array.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        // Create a method descriptor for the init 
        // method.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] =
                org.dranotra.trove.util.PropertyMap.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("properties");
            // The display name again holds the fully qualified parameter type.
            pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        try {
            // getMethod also finds init when it is inherited, provided it is public.
            m =
                org.dranotra.teaservlet.assets.AbstractAssetFactory.class
                    .getMethod("init", paramTypes);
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
            md.setName("init");
            md.setDisplayName("init");
            mds.addElement(md);
        }
        // Copy the method descriptors in the vector to an array.
        MethodDescriptor[] methodDescriptors =
            new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Always returns null, since the empty array meets the zero-length check. Property discovery
     * is then left to the Introspector and the additional BeanInfo.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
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
     * -1 marks that there is no default property.
     */
    private int mDefaultPropertyIndex = -1;
}
