/*
 * Describes the ClassDB type to the JavaBeans Introspector by hand instead of leaving it to
 * reflection: a bean descriptor, the public methods to expose and three properties. Each public
 * getter builds its array once on first call through a private create method and caches it in a
 * field, so later calls return the same array. Every method or property is looked up by exact name
 * and parameter types; a failed lookup is printed and dropped rather than thrown. Object's own
 * BeanInfo is supplied as additional info, so the Introspector can merge its features with the
 * ones listed here.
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

public class ClassDBBeanInfo
    extends SimpleBeanInfo
{
    
    /**
     * Null until getBeanDescriptor first runs; after that it holds the one descriptor handed to
     * every caller.
     */
    private BeanDescriptor mBeanDescriptor;

    public ClassDBBeanInfo() {
    }

    /**
     * Builds the descriptor lazily on first call and returns the cached instance afterwards.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Cache for the additional BeanInfo array. Because createAdditionalBeanInfo can return null,
     * the field can stay null, and the Introspector lookup is then retried on every call.
     */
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
     * -1 is the BeanInfo convention for "no default property", and nothing here changes it.
     */
    private int mDefaultPropertyIndex = -1;

    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Ties the descriptor to ClassDB and gives the same name and display name, with an empty short
     * description. The extra "BeanDoc" entry is a named attribute that tools can read back with
     * getValue.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.ClassDB.class);
        bd.setName("ClassDB");
        bd.setDisplayName("ClassDB");
        bd.setShortDescription("");
        // Stored as an opaque string under the "BeanDoc" key; nothing in this class reads it.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Returns a one-element array holding Object's BeanInfo, or null if introspecting Object
     * failed. Null tells the Introspector there is no additional info to merge.
     */
    private BeanInfo [] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        
        BeanInfo bi = null;
        
        bi = null;
        try {
            // Any Throwable, errors included, is caught and printed so a failed lookup never stops
            // this bean's description from being built.
            bi = Introspector.getBeanInfo(java.lang.Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

                            
        BeanInfo [] additionalBeanInfo = null;
        // An empty vector yields null rather than a zero-length array, so callers must handle
        // null.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Registers each exposed ClassDB method with one repeated block: fill paramTypes with the
     * exact parameter classes, build matching ParameterDescriptors, look the method up and, if
     * found, wrap it in a MethodDescriptor appended to mds. The resulting order is the order of
     * the blocks below, and overloads appear as separate entries with the same name.
     */
    private MethodDescriptor [] createMethodDescriptors() {
        Class [] paramTypes = null;
        
        int paramIndex = 0;
        ParameterDescriptor [] paramDescriptors = null;
        ParameterDescriptor pd = null;
        
        Vector mds = new Vector();
        
        Method m = null;
        MethodDescriptor md = null;
        
        
        // paramTypes and paramDescriptors are recreated for every block, so no entry shares arrays
        // with another; paramIndex counts slots and must end equal to the array length.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String[].class;

        pd = new ParameterDescriptor();
        // The parameter's name goes in setName, while setDisplayName holds its declared type; both
        // are only labels and do not affect the method lookup.
        pd.setName("packages");
        pd.setDisplayName("java.lang.String[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        // getMethod matches only public methods, including inherited ones, whose parameter types
        // are exactly paramTypes. A missing method throws NoSuchMethodException, which is printed,
        // and m stays null so the entry is skipped.
        try {
            m = ClassDB.class.
                getMethod("addAllowedPackages", paramTypes);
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
            // The descriptor's name is reset to the literal method name, which must agree with the
            // name passed to getMethod for tools to show it correctly.
            md.setName("addAllowedPackages");
            md.setDisplayName("addAllowedPackages");
                
            // Entries are appended in block order, which is the order getMethodDescriptors returns
            // them.
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String[].class;

        pd = new ParameterDescriptor();
        pd.setName("packages");
        pd.setDisplayName("java.lang.String[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("addIgnoredPackages", paramTypes);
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
            md.setName("addIgnoredPackages");
            md.setDisplayName("addIgnoredPackages");
                
            mds.addElement(md);
        }

        
        // Zero-length arrays select the no-argument overload; an empty ParameterDescriptor array
        // is still non-null, so the two-argument MethodDescriptor constructor is used.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClassDB.class.
                getMethod("getAllowedPackages", paramTypes);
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
            md.setName("getAllowedPackages");
            md.setDisplayName("getAllowedPackages");
                
            mds.addElement(md);
        }

        
        // First of two getAllSubclasses overloads, picked by a Class argument; the next block
        // registers the String overload under the same name and parameter name.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;

        pd = new ParameterDescriptor();
        pd.setName("superclass");
        pd.setDisplayName("java.lang.Class");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("getAllSubclasses", paramTypes);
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
            md.setName("getAllSubclasses");
            md.setDisplayName("getAllSubclasses");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // The String class here is what makes getMethod return the String overload instead of the
        // Class overload registered just above.
        paramTypes[paramIndex] = java.lang.String.class;

        pd = new ParameterDescriptor();
        pd.setName("superclass");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("getAllSubclasses", paramTypes);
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
            md.setName("getAllSubclasses");
            md.setDisplayName("getAllSubclasses");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClassDB.class.
                getMethod("getClassIndex", paramTypes);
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
            md.setName("getClassIndex");
            md.setDisplayName("getClassIndex");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClassDB.class.
                getMethod("getIgnoredPackages", paramTypes);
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
            md.setName("getIgnoredPackages");
            md.setDisplayName("getIgnoredPackages");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;

        pd = new ParameterDescriptor();
        pd.setName("superclass");
        pd.setDisplayName("java.lang.Class");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("getSubclasses", paramTypes);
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
            md.setName("getSubclasses");
            md.setDisplayName("getSubclasses");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;

        pd = new ParameterDescriptor();
        pd.setName("superclass");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("getSubclasses", paramTypes);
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
            md.setName("getSubclasses");
            md.setDisplayName("getSubclasses");
                
            mds.addElement(md);
        }

        
        // scanAll is registered twice: here with no parameters, then with a ServletContext
        // parameter.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClassDB.class.
                getMethod("scanAll", paramTypes);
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
            md.setName("scanAll");
            md.setDisplayName("scanAll");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // Referencing the servlet API class means this method needs that API on the classpath when
        // it runs.
        paramTypes[paramIndex] = javax.servlet.ServletContext.class;

        pd = new ParameterDescriptor();
        pd.setName("scontext");
        pd.setDisplayName("javax.servlet.ServletContext");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("scanAll", paramTypes);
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
            md.setName("scanAll");
            md.setDisplayName("scanAll");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // An array class is matched as its own type, so only a method declared with a URL[]
        // parameter, or varargs URL, is found.
        paramTypes[paramIndex] = java.net.URL[].class;

        pd = new ParameterDescriptor();
        pd.setName("urls");
        pd.setDisplayName("java.net.URL[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("scanArchives", paramTypes);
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
            md.setName("scanArchives");
            md.setDisplayName("scanArchives");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // The raw Set interface is the declared parameter type to match; a method declared with a
        // concrete Set implementation would not be found.
        paramTypes[paramIndex] = java.util.Set.class;

        pd = new ParameterDescriptor();
        pd.setName("allowedPackages");
        pd.setDisplayName("java.util.Set");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("setAllowedPackages", paramTypes);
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
            md.setName("setAllowedPackages");
            md.setDisplayName("setAllowedPackages");
                
            mds.addElement(md);
        }

        
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.util.Set.class;

        pd = new ParameterDescriptor();
        pd.setName("ignoredPackages");
        pd.setDisplayName("java.util.Set");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = ClassDB.class.
                getMethod("setIgnoredPackages", paramTypes);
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
            md.setName("setIgnoredPackages");
            md.setDisplayName("setIgnoredPackages");
                
            mds.addElement(md);
        }

                
        // Sized from the successful lookups only. If all 14 blocks succeed the array has 14
        // entries; if, for example, scanArchives is not found, it has 13 and the later entries
        // move up one place.
        MethodDescriptor [] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Declares three properties through their accessor names. Each constructor checks that the
     * named getter and setter exist on ClassDB with compatible types, and a failure is printed
     * instead of thrown.
     */
    private PropertyDescriptor [] createPropertyDescriptors() {
        PropertyDescriptor [] propertyDescriptors = null;
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        
        // Fixed at three slots, one per property block below.
        propertyDescriptors = new PropertyDescriptor[3];

        
        pd = null;
        try {
            // This constructor form takes explicit read and write method names, so it does not
            // depend on the default "get"/"is"/"set" naming derived from the property name.
            pd = new PropertyDescriptor("allowedPackages",
                                        ClassDB.class,
                                        "getAllowedPackages",
                                        "setAllowedPackages");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("allowedPackages");
            pd.setShortDescription("");
            // propertyIndex advances only when a descriptor is built, so each successful property
            // takes the next free slot. When all succeed the order is allowedPackages, classIndex,
            // ignoredPackages at 0, 1 and 2.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        else {
            // REMIND - do some problem reporting
        }

        
        pd = null;
        try {
            // A null write method name makes classIndex read-only; only getClassIndex has to
            // exist.
            pd = new PropertyDescriptor("classIndex",
                                        ClassDB.class,
                                        "getClassIndex",
                                        null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("classIndex");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        else {
            // REMIND - do some problem reporting
        }

        
        pd = null;
        try {
            pd = new PropertyDescriptor("ignoredPackages",
                                        ClassDB.class,
                                        "getIgnoredPackages",
                                        "setIgnoredPackages");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("ignoredPackages");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        else {
            // REMIND - do some problem reporting
        }

                                
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        return propertyDescriptors;
    }
}
