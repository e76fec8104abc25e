/*
 * Describes TeaServletTemplateSource to java.beans.Introspector, which finds this class because
 * its name is the bean class name plus BeanInfo. Each public getter builds its descriptors on the
 * first call through the matching private create method and keeps the result in a field. Later
 * calls reuse that field unless the create method returned null. Method and property descriptors
 * are found by reflection, using the exact names and parameter types written here. A failed lookup
 * prints its stack trace and that feature is not added; introspection does not stop. Features of
 * TemplateSourceImpl come in through a second BeanInfo obtained from the Introspector.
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

public class TeaServletTemplateSourceBeanInfo extends SimpleBeanInfo {
    /**
     * Caches start as null and are filled by the getters below. No synchronization guards them, so
     * two threads calling at once may each build and store their own copy.
     */
    private java.beans.BeanDescriptor mBeanDescriptor;
    private java.beans.BeanInfo[] mAdditionalBeanInfo;
    private java.beans.MethodDescriptor[] mMethodDescriptors;
    private java.beans.PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo value for "no default property"; nothing in this class ever changes it.
     */
    private int mDefaultPropertyIndex = -1;

    /**
     * No-arg constructor.
     */
    public TeaServletTemplateSourceBeanInfo() {
    }

    /**
     * Returns the bean descriptor, creating it on first use.
     */
    public java.beans.BeanDescriptor getBeanDescriptor() {
        // A null field means the descriptor has not been built yet. createBeanDescriptor never
        // returns null, so the descriptor is built only once.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Returns additional bean information.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // createAdditionalBeanInfo returns null when introspection fails. Null is not kept, so a
        // failed lookup is tried again on each call.
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * Returns the method descriptors, creating them on first use.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Returns the property descriptors, creating them on first use.
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * Returns the index of the default property.
     */
    public int getDefaultPropertyIndex() {
        // None of the three properties built in createPropertyDescriptors is marked as the
        // default.
        return mDefaultPropertyIndex;
    }

    /**
     * Creates an instance of the BeanDescriptor class and fills in its values.
     */
    private java.beans.BeanDescriptor createBeanDescriptor() {
        java.beans.BeanDescriptor bd;
        // The descriptor describes TeaServletTemplateSource itself, not this BeanInfo class; tools
        // read its name and display name from here.
        bd = new BeanDescriptor(org.dranotra.teaservlet.TeaServletTemplateSource.class);
        bd.setName("TeaServletTemplateSource");
        bd.setDisplayName("TeaServletTemplateSource");
        bd.setShortDescription("");
        // Stores a named attribute that callers can read back with getValue("BeanDoc"); the
        // Introspector does not act on it.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Creates an instance of the BeanInfo class and fills in its values.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        try {
            // getBeanInfo returns the full feature set of TemplateSourceImpl, including inherited
            // features. The Introspector merges it with this class's descriptors, and the explicit
            // descriptors here take precedence.
            bi = Introspector.getBeanInfo(org.dranotra.tea.engine.TemplateSourceImpl.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // If introspection threw, bi stays null, the Vector stays empty and the method returns
        // null instead of an empty array.
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;

        // Only a non-empty Vector is copied out, so the result is either a one-element array or
        // null.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    /**
     * Creates the method descriptors for the public methods of
     * TeaServletTemplateSource and fills in their values.
     */
    private java.beans.MethodDescriptor[] createMethodDescriptors() {
        // These locals are reused by every block below: each block overwrites paramTypes,
        // paramDescriptors, pd and m before it uses them.
        Class[] paramTypes = null;
        int paramIndex = 0;
        java.beans.ParameterDescriptor[] paramDescriptors = null;
        java.beans.ParameterDescriptor pd = null;
        java.beans.MethodDescriptor md = null;
        Vector mds = new Vector();
        Method m = null;

        // Method 1 Descriptor: checkTemplates.
        paramTypes = new Class[3];
        // paramTypes and paramDescriptors must have the same length and be filled in the same
        // order, because MethodDescriptor matches descriptors to parameters by position.
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        // The Class order must match the declared parameter order exactly, or getMethod throws
        // NoSuchMethodException and this method is left out.
        paramTypes[paramIndex] = org.dranotra.trove.util.ClassInjector.class;
        pd = new ParameterDescriptor();
        pd.setName("injector");
        // The parameter display name is the fully qualified type name, while setName carries the
        // parameter's own name.
        pd.setDisplayName("org.dranotra.trove.util.ClassInjector");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = boolean.class;
        pd = new ParameterDescriptor();
        pd.setName("all");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String[].class;
        pd = new ParameterDescriptor();
        pd.setName("selectedTemplates");
        pd.setDisplayName("java.lang.String[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        // m is reset before each lookup so a failed getMethod cannot leave the Method from the
        // previous block in place.
        m = null;
        try {
            // getMethod finds only public methods, declared or inherited, so a non-public
            // checkTemplates is not found and is not described.
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("checkTemplates", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Only a method that was found gets a descriptor, so the final array can hold fewer than
        // eight entries.
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            // The descriptor's name is set explicitly and matches the reflected method name.
            md.setName("checkTemplates");
            md.setDisplayName("checkTemplates");
            mds.addElement(md);
        }

        // Method 2 Descriptor: compileTemplates.
        paramTypes = new Class[4];
        // This four-parameter compileTemplates and the three-parameter one below are overloads,
        // told apart only by the Class arrays passed to getMethod.
        paramDescriptors = new ParameterDescriptor[4];
        paramIndex = 0;
        paramTypes[paramIndex] = org.dranotra.trove.util.ClassInjector.class;
        pd = new ParameterDescriptor();
        pd.setName("commonInjector");
        pd.setDisplayName("org.dranotra.trove.util.ClassInjector");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = boolean.class;
        pd = new ParameterDescriptor();
        pd.setName("all");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = boolean.class;
        pd = new ParameterDescriptor();
        pd.setName("recurse");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.tea.compiler.StatusListener.class;
        pd = new ParameterDescriptor();
        pd.setName("listener");
        pd.setDisplayName("org.dranotra.tea.compiler.StatusListener");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("compileTemplates", paramTypes);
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

            md.setName("compileTemplates");
            md.setDisplayName("compileTemplates");
            mds.addElement(md);
        }

        // Method 3 Descriptor: compileTemplates.
        paramTypes = new Class[3];
        // Same method name as the block above; swapping these types for the other overload's types
        // would describe the wrong method or find none.
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = org.dranotra.trove.util.ClassInjector.class;
        pd = new ParameterDescriptor();
        pd.setName("injector");
        pd.setDisplayName("org.dranotra.trove.util.ClassInjector");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.tea.compiler.StatusListener.class;
        pd = new ParameterDescriptor();
        pd.setName("listener");
        pd.setDisplayName("org.dranotra.tea.compiler.StatusListener");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = String[].class;
        pd = new ParameterDescriptor();
        pd.setName("selectedTemplates");
        pd.setDisplayName("java.lang.String[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("compileTemplates", paramTypes);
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

            md.setName("compileTemplates");
            md.setDisplayName("compileTemplates");
            mds.addElement(md);
        }

        // Method 4 Descriptor: createTemplateSource.
        paramTypes = new Class[4];
        paramDescriptors = new ParameterDescriptor[4];
        paramIndex = 0;
        // ServletContext comes from the servlet API, which must be on the classpath; without it,
        // loading this class or evaluating this class literal fails.
        paramTypes[paramIndex] = javax.servlet.ServletContext.class;
        pd = new ParameterDescriptor();
        pd.setName("servletContext");
        pd.setDisplayName("javax.servlet.ServletContext");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.teaservlet.TeaServletContextSource.class;
        pd = new ParameterDescriptor();
        pd.setName("contextSrc");
        pd.setDisplayName("org.dranotra.teaservlet.TeaServletContextSource");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.trove.util.PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = org.dranotra.trove.log.Log.class;
        pd = new ParameterDescriptor();
        pd.setName("log");
        pd.setDisplayName("org.dranotra.trove.log.Log");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("createTemplateSource", paramTypes);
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

            md.setName("createTemplateSource");
            md.setDisplayName("createTemplateSource");
            mds.addElement(md);
        }

        // Method 5 Descriptor: getDefaultTemplateName.
        paramTypes = new Class[0];
        // An empty Class array selects the no-argument overload. The empty ParameterDescriptor
        // array keeps the two-argument MethodDescriptor constructor valid.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("getDefaultTemplateName", paramTypes);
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

            md.setName("getDefaultTemplateName");
            md.setDisplayName("getDefaultTemplateName");
            mds.addElement(md);
        }

        // Method 6 Descriptor: getKnownTemplateCount.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("getKnownTemplateCount", paramTypes);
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

            md.setName("getKnownTemplateCount");
            md.setDisplayName("getKnownTemplateCount");
            mds.addElement(md);
        }

        // Method 7 Descriptor: getKnownTemplateNames.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("getKnownTemplateNames", paramTypes);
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

            md.setName("getKnownTemplateNames");
            md.setDisplayName("getKnownTemplateNames");
            mds.addElement(md);
        }

        // Method 8 Descriptor: listTouchedTemplates.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTemplateSource.class
                    .getMethod("listTouchedTemplates", paramTypes);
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

            md.setName("listTouchedTemplates");
            md.setDisplayName("listTouchedTemplates");
            mds.addElement(md);
        }

        // The array is sized from the Vector, so it holds exactly the descriptors that were found,
        // in the order of the blocks above.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds
                .size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Creates the property descriptors for the read-only properties of
     * TeaServletTemplateSource and fills in their values.
     */
    private java.beans.PropertyDescriptor[] createPropertyDescriptors() {
        // Three slots, one for each read-only property below, filled left to right through
        // propertyIndex.
        java.beans.PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[3];

        java.beans.PropertyDescriptor pd;
        int propertyIndex = 0;

        // Property Descriptor: defaultTemplateName.
        pd = null;
        try {
            // A null write-method name makes the property read-only. The constructor throws
            // IntrospectionException if getDefaultTemplateName is missing, and that exception is
            // caught below.
            pd = new PropertyDescriptor(
                    "defaultTemplateName",
                    org.dranotra.teaservlet.TeaServletTemplateSource.class,
                    "getDefaultTemplateName", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // A failed descriptor is skipped without advancing propertyIndex, so the descriptors that
        // follow move down one slot and the last slot stays null.
        if (pd != null) {
            pd.setDisplayName("defaultTemplateName");
            pd.setShortDescription("");
            // Incrementing only on success keeps the filled slots contiguous from index 0.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // Property Descriptor: knownTemplateCount.
        pd = null;
        try {
            pd = new PropertyDescriptor(
                    "knownTemplateCount",
                    org.dranotra.teaservlet.TeaServletTemplateSource.class,
                    "getKnownTemplateCount", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("knownTemplateCount");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // Property Descriptor: knownTemplateNames.
        pd = null;
        try {
            pd = new PropertyDescriptor(
                    "knownTemplateNames",
                    org.dranotra.teaservlet.TeaServletTemplateSource.class,
                    "getKnownTemplateNames", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("knownTemplateNames");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // The array was created with length 3, so this test compares against that fixed length,
        // not against how many descriptors were stored.
        if (propertyDescriptors.length == 0) {
            return null;
        } else {
            return propertyDescriptors;
        }
    }
}
