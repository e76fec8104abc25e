/*
 * Supplies explicit JavaBeans metadata for ApplicationInfo, exposing four no-argument getters both
 * as method descriptors and as read-only properties. Each public getter calls a private create
 * method once and caches the result in a field. Reflection failures are printed, and the affected
 * entry is dropped. Its additional bean info comes from introspecting NameValuePair, so the
 * features described there are merged into what tools see for ApplicationInfo.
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

/**
 * BeanInfo for ApplicationInfo
 * 
 * @see ApplicationInfo
 */
public class ApplicationInfoBeanInfo extends SimpleBeanInfo {
    /**
     * Null until the matching getter first runs. A null result from a create method is not cached,
     * so it is built again on the next call.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * Stays -1, meaning no default property.
     */
    private int mDefaultPropertyIndex = -1;
    
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Returns null when NameValuePair can't be introspected, and retries on each later call until
     * it succeeds.
     */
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
        BeanDescriptor bd;

        bd = new BeanDescriptor(org.dranotra.teaservlet.ApplicationInfo.class);
        bd.setName("ApplicationInfo");
        bd.setDisplayName("ApplicationInfo");
        // The description is set to an empty string rather than left unset, so getShortDescription
        // returns an empty string instead of the display name.
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Introspects NameValuePair and wraps its bean info in a one-element array. If the
     * Introspector throws, the trace is printed and null is returned.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(org.dranotra.teaservlet.util.NameValuePair.class);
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
        };
        return additionalBeanInfo;
    }

    /**
     * Looks up four public no-argument methods of ApplicationInfo in a fixed order. Each empty
     * paramTypes array makes getMethod match only the overload with no parameters. Methods that
     * can't be found are printed and left out, so the array has between 0 and 4 entries, in lookup
     * order.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationInfo.class.getMethod("getContextFunctions", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // The empty ParameterDescriptor array is passed on, giving each descriptor an empty
            // parameter list.
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getContextFunctions");
            md.setDisplayName("getContextFunctions");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationInfo.class.getMethod("getContextPrefixName", paramTypes);
        }
        catch (Throwable t) {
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
            md.setName("getContextPrefixName");
            md.setDisplayName("getContextPrefixName");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationInfo.class.getMethod("getContextType", paramTypes);
        }
        catch (Throwable t) {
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
            md.setName("getContextType");
            md.setDisplayName("getContextType");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationInfo.class.getMethod("getInitParameters", paramTypes);
        }
        catch (Throwable t) {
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
            md.setName("getInitParameters");
            md.setDisplayName("getInitParameters");
            mds.addElement(md);
        }

        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Describes four read-only properties, each built from a getter name and a null setter name.
     * PropertyDescriptor checks that the getter exists on ApplicationInfo and throws
     * IntrospectionException if it doesn't; the exception is caught and printed.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Slots fill in order as each descriptor is built, and propertyIndex marks the next free
        // one.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[4];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd=null;
        try {
            pd = new PropertyDescriptor("contextFunctions",
                org.dranotra.teaservlet.ApplicationInfo.class,
                "getContextFunctions",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("contextFunctions");
            // An empty short description overrides the default, which would otherwise repeat the
            // display name.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("contextPrefixName",
                org.dranotra.teaservlet.ApplicationInfo.class,
                "getContextPrefixName",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("contextPrefixName");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("contextType",
                org.dranotra.teaservlet.ApplicationInfo.class,
                "getContextType",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("contextType");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("initParameters",
                org.dranotra.teaservlet.ApplicationInfo.class,
                "getInitParameters",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("initParameters");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        if( propertyDescriptors.length == 0){
            propertyDescriptors = null;
        }

        return propertyDescriptors;
    }
}
