/*
 * Describes TeaToolsContext to the JavaBeans Introspector through explicit descriptors instead of
 * defaults found by reflection. Each public getter builds its descriptor set on the first call
 * through the matching private create method, then keeps it in a field for later calls. The method
 * descriptors cover createPatternString, createWhitespaceString, getFirstSentence and two
 * overloads of getHandyClassInfo. Each of these is found by reflection from a fixed list of
 * parameter types and carries names for its parameters. No properties or additional BeanInfo are
 * supplied, so both of those getters return null.
 */
package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Extends SimpleBeanInfo, so any descriptor kind not overridden here, such as icons and event
 * sets, keeps the null defaults that let the Introspector fall back to reflection.
 */
public class TeaToolsContextBeanInfo extends SimpleBeanInfo {
    /**
     * Builds the bean descriptor once, on the first call, and returns the same instance
     * afterwards.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * createAdditionalBeanInfo returns null here, so the field stays null and every call runs the
     * create method again, each time returning null.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * Caches the array. Its length equals the number of target methods that reflection actually
     * found, which is five when every lookup succeeds.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Always null for this class, so the Introspector derives properties from the class itself. As
     * with the additional BeanInfo, the null result is rebuilt on each call.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * -1 is the JavaBeans value meaning no default property.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Binds the descriptor to TeaToolsContext and gives it a programmatic name and a display name,
     * both equal to the simple class name.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd =
            new BeanDescriptor(org.dranotra.teaservlet.TeaToolsContext.class);
        bd.setName("TeaToolsContext");
        bd.setDisplayName("TeaToolsContext");
        bd.setShortDescription("A Tea Tool's best friend.  This class has several useful methods for writing\n tools that work with Tea.  Many of these methods were taken from Kettle \n 3.0.x so that they could be reused in future versions and in other \n applications.\n <p>\n This class was written with the intent that it could be used as a tea\n context class. It provides a collection of functions to make introspection\n possible from Tea.");
        // Attaches a named attribute to the descriptor; tools can read it back with getValue under
        // the same key.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * The vector is never filled, so the size check fails and the method returns null rather than
     * an empty array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Each method entry follows the same steps. It fills parallel arrays of parameter types and
     * ParameterDescriptors, looks up the public method by name and those types, and adds a
     * MethodDescriptor only if the lookup succeeded. The shared locals are reassigned for each
     * entry.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        // Create a method descriptor for the createPatternString 
        // method.
        paramTypes = new Class[2];
        // Sized to match paramTypes. The two arrays line up by index, so index 0 describes the
        // String pattern and index 1 the int length.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = String.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("pattern");
            // The display name holds the parameter's type name rather than a readable label.
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        {
            // Add the second parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = int.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("length");
            pd.setDisplayName("int");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        // getMethod only sees public methods, inherited ones included, and needs the exact
        // parameter types; a String, int lookup will not match a method declared with Integer.
        try {
            m =
                org.dranotra.teaservlet.TeaToolsContext.class.getMethod(
                    "createPatternString",
                    paramTypes);
        } catch (Throwable t) {
            // A failed lookup is only printed; m stays null and this entry is left out of the
            // result.
            t.printStackTrace();
        }
        // If the Method object is valid,
        if (m != null) {
            // Create its method descriptor.
            md = null;
            // Passing the parameter descriptors attaches the names pattern and length to the
            // method's two parameters.
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("createPatternString");
            md.setDisplayName("createPatternString");
            md.setShortDescription("Creates a String with the specified pattern repeated length\n times.");
            // Entries go into the vector in the order of these blocks, which becomes their order
            // in the returned array.
            mds.addElement(md);
        }
        // Create a method descriptor for the createWhitespaceString 
        // method.
        paramTypes = new Class[1];
        // A one-element array, since createWhitespaceString takes a single int length.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = int.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("length");
            pd.setDisplayName("int");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        try {
            m =
                org.dranotra.teaservlet.TeaToolsContext.class.getMethod(
                    "createWhitespaceString",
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
            md.setName("createWhitespaceString");
            md.setDisplayName("createWhitespaceString");
            md.setShortDescription("Creates a String of spaces with the specified length.");
            mds.addElement(md);
        }
        // Create a method descriptor for the getFirstSentence 
        // method.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = String.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("paragraph");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        try {
            m =
                org.dranotra.teaservlet.TeaToolsContext.class.getMethod(
                    "getFirstSentence",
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
            md.setName("getFirstSentence");
            md.setDisplayName("getFirstSentence");
            md.setShortDescription("Returns the first sentence of the specified paragraph.  Uses\n <code>java.text.BreakIterator.getSentenceInstance()</code>");
            mds.addElement(md);
        }
        // Create a method descriptor for the getHandyClassInfo 
        // method.
        paramTypes = new Class[1];
        // This block covers the Class overload of getHandyClassInfo and the next block the String
        // overload. Both descriptors share one name and differ only in their parameter types.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = Class.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("clazz");
            pd.setDisplayName("java.lang.Class");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        try {
            m =
                org.dranotra.teaservlet.TeaToolsContext.class.getMethod(
                    "getHandyClassInfo",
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
            md.setName("getHandyClassInfo");
            md.setDisplayName("getHandyClassInfo");
            md.setShortDescription("Returns a bean full of handy information about the specified class.");
            mds.addElement(md);
        }
        // Create a method descriptor for the getHandyClassInfo 
        // method.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        {
            // Add the first parameter.

            // Create a new parameter type.
            paramTypes[paramIndex] = String.class;

            // Create its parameter descriptor.
            pd = new ParameterDescriptor();
            pd.setName("className");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
        }
        // Get the method.
        m = null;
        // Same method name as the previous lookup, but the String parameter type selects the other
        // overload.
        try {
            m =
                org.dranotra.teaservlet.TeaToolsContext.class.getMethod(
                    "getHandyClassInfo",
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
            md.setName("getHandyClassInfo");
            md.setDisplayName("getHandyClassInfo");
            md.setShortDescription("Returns a bean full of handy information about the specified class.");
            mds.addElement(md);
        }
        // Copy the method descriptors in the vector to an array.
        MethodDescriptor[] methodDescriptors =
            new MethodDescriptor[mds.size()];
        // copyInto needs a target at least as large as the vector, which sizing by mds.size()
        // ensures. An empty vector yields a zero-length array, not null.
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Starts from an empty array and turns it into null, so this class reports no explicit
     * properties.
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

    /**
     * Each cache field stays null until its getter is first called.
     */
    private BeanDescriptor mBeanDescriptor;

    private BeanInfo[] mAdditionalBeanInfo;

    private MethodDescriptor[] mMethodDescriptors;

    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * Never changed after initialization, so getDefaultPropertyIndex always reports no default.
     */
    private int mDefaultPropertyIndex = -1;
}
