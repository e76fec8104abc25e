/*
 * Gives the Introspector a hand-written description of the ClassUtils type. It exposes one method,
 * findServletClasspath taking a ServletContext, and no explicit properties. Descriptors are built
 * on first request and cached in fields, and lookup failures are printed and skipped instead of
 * thrown. Object's BeanInfo is offered as additional info for the Introspector to merge.
 */
package org.dranotra.teaservlet.util;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class ClassUtilsBeanInfo
    extends SimpleBeanInfo
{
    
    private BeanDescriptor mBeanDescriptor;

    public ClassUtilsBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    private BeanInfo [] mAdditionalBeanInfo;

    public BeanInfo [] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    private MethodDescriptor [] mMethodDescriptors;

    public MethodDescriptor [] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    private PropertyDescriptor [] mPropertyDescriptors;

    public PropertyDescriptor [] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * -1 means no default property, which fits this class declaring none.
     */
    private int mDefaultPropertyIndex = -1;

    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.ClassUtils.class);
        bd.setName("ClassUtils");
        bd.setDisplayName("ClassUtils");
        bd.setShortDescription("");
        // The "BeanDoc" attribute is stored as an opaque value and is not read anywhere in this
        // class.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Returns Object's BeanInfo in a one-element array, or null when that introspection fails, so
     * the cached field may be rebuilt on each call.
     */
    private BeanInfo [] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        
        BeanInfo bi = null;
        
        bi = null;
        try {
            bi = Introspector.getBeanInfo(java.lang.Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

                            
        BeanInfo [] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Only one method is registered here. If its lookup fails the returned array is empty (length
     * 0), not null, and getMethodDescriptors caches that empty array.
     */
    private MethodDescriptor [] createMethodDescriptors() {
        Class [] paramTypes = null;
        
        int paramIndex = 0;
        ParameterDescriptor [] paramDescriptors = null;
        ParameterDescriptor pd = null;
        
        Vector mds = new Vector();
        
        Method m = null;
        MethodDescriptor md = null;
        
        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = javax.servlet.ServletContext.class;

        pd = new ParameterDescriptor();
        pd.setName("context");
        pd.setDisplayName("javax.servlet.ServletContext");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // The lookup needs a public findServletClasspath whose single parameter is exactly
            // ServletContext; any other signature is not found, and the method is left out.
            m = ClassUtils.class.
                getMethod("findServletClasspath", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
                
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("findServletClasspath");
            md.setDisplayName("findServletClasspath");
                
            mds.addElement(md);
        }

                
        MethodDescriptor [] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Always returns null, because the array is created with length zero and the check below
     * replaces it. For getPropertyDescriptors, null tells the Introspector to find properties by
     * its usual reflection rules instead.
     */
    private PropertyDescriptor [] createPropertyDescriptors() {
        PropertyDescriptor [] propertyDescriptors = null;
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        
        propertyDescriptors = new PropertyDescriptor[0];

                                
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        return propertyDescriptors;
    }
}
