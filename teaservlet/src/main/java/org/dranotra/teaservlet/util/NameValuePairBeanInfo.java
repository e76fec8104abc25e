/*
 * Describes the NameValuePair class to the JavaBeans Introspector. It supplies a bean descriptor,
 * additional info for Comparable, Serializable and Object, method descriptors for compareTo,
 * equals, getName, getValue and toString, and read-only name and value properties. Each public
 * getter builds its result through the matching private create method on first call and caches it
 * in a field for later calls. The default property index stays -1, so no property is marked as
 * default.
 */
package org.dranotra.teaservlet.util;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Vector;

public class NameValuePairBeanInfo extends SimpleBeanInfo {

    // Bean descriptor:
    private BeanDescriptor mBeanDescriptor;

    // Additional bean infos:
    private BeanInfo[] mAdditionalBeanInfo;

    // Method descriptors:
    private MethodDescriptor[] mMethodDescriptors;

    // Property descriptors:
    private PropertyDescriptor[] mPropertyDescriptors;

    // Index of property considered to be the default:
    private int mDefaultPropertyIndex = -1;

    /**
     * Built on first call and kept, so repeated introspection reuses one descriptor.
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

    /**
     * -1 means no default property; the field is never reassigned.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Names the bean after NameValuePair with an empty short description.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd
            = new BeanDescriptor(NameValuePair.class);

        bd.setName("NameValuePair");

        bd.setDisplayName("NameValuePair");

        bd.setShortDescription("");

        // Attaches a named attribute that readers fetch with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Collects introspected info for Comparable, Serializable and Object, in that order; by the
     * BeanInfo rules, later entries take precedence over earlier ones. Each lookup has its own
     * try, so one failure drops only that entry: if Serializable failed, the array would be
     * [Comparable, Object].
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(Comparable.class);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        // Reset before each lookup so a failed call cannot re-add the previous type's info.
        bi = null;
        try {
            bi = Introspector.getBeanInfo(Serializable.class);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        bi = null;
        try {
            bi = Introspector.getBeanInfo(Object.class);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        // Null is returned when all three lookups failed.
        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    /**
     * Builds descriptors for compareTo(Object), equals(Object), getName(), getValue() and
     * toString(), in that order. A method whose lookup throws is skipped, and the others are still
     * added.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;

        Vector mds = new Vector();


        Method m = null;
        MethodDescriptor md = null;

        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        // getMethod matches parameter types exactly, so this looks up the compareTo(Object)
        // signature specifically.
        paramTypes[paramIndex] = Object.class;
        pd = new ParameterDescriptor();
        pd.setName("other");
        pd.setDisplayName("java.lang.Object");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            m = NameValuePair.class.getMethod("compareTo", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("compareTo");
            md.setDisplayName("compareTo");

            md.setShortDescription("Comparison is based on case-insensitive ordering of \"name\".");

            mds.addElement(md);
        }

        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        paramTypes[paramIndex] = Object.class;
        pd = new ParameterDescriptor();
        pd.setName("other");
        pd.setDisplayName("java.lang.Object");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            // getMethod also returns inherited public methods, so this resolves even when
            // NameValuePair does not declare equals itself, giving Object's version.
            m = NameValuePair.class.getMethod("equals", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("equals");
            md.setDisplayName("equals");

            mds.addElement(md);
        }

        // Reset to zero-length arrays; keeping the previous one-element arrays would make the
        // lookup search for getName(Object).
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = NameValuePair.class.getMethod("getName", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("getName");
            md.setDisplayName("getName");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = NameValuePair.class.getMethod("getValue", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("getValue");
            md.setDisplayName("getValue");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            // toString() is public on every class through Object, so this lookup succeeds whether
            // or not NameValuePair overrides it.
            m = NameValuePair.class.getMethod("toString", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("toString");
            md.setDisplayName("toString");

            mds.addElement(md);
        }


        // Sized to the number of methods found, so failed lookups leave no null entries.
        MethodDescriptor[] methodDescriptors
            = new MethodDescriptor[mds.size()];

        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Two read-only properties, name then value, each backed by its getter with a null writer.
     * propertyIndex advances only on success, so if name failed, value would go into slot 0 and
     * slot 1 would stay null.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors
            = new PropertyDescriptor[2];

        // Temp variable for property descriptors:
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        pd = null;
        try {
            pd = new PropertyDescriptor("name",
                                        NameValuePair.class,
                                        "getName",
                                        null);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("name");

            pd.setShortDescription("");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // Cleared so that a failure building value cannot store the name descriptor a second time.
        pd = null;
        try {
            pd = new PropertyDescriptor("value",
                                        NameValuePair.class,
                                        "getValue",
                                        null);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("value");

            pd.setShortDescription("");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // An empty array is returned as null.
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        return propertyDescriptors;
    }
}
