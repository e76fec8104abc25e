/*
 * Supplies JavaBeans introspection metadata for AggregateInterval: a bean descriptor, bean infos
 * for Cloneable and Object, descriptors for ten public methods and seven read-only properties.
 * Each of the four descriptor getters builds its result on first call through a matching private
 * create method and keeps it in a field, so later calls hand back the same objects. The create
 * methods find members by name through reflection. A lookup that throws is printed and only that
 * member is left out, so introspection as a whole still succeeds. No default property is declared.
 */
package org.dranotra.teaservlet.stats;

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
 * BeanInfo for the AggregateInterval class.
 */

public class AggregateIntervalBeanInfo 
	extends SimpleBeanInfo {

    /**
     * Lazily built by getBeanDescriptor; null until the first call.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Lazily built by getAdditionalBeanInfo; may stay null after creation when no related bean
     * info could be loaded, in which case each call retries the lookups.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    /**
     * Lazily built by getMethodDescriptors; once set it holds only the methods whose reflective
     * lookup succeeded.
     */
    private MethodDescriptor[] mMethodDescriptors;
    /**
     * Lazily built by getPropertyDescriptors; holds the read-only properties in the order they are
     * created below.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * Never reassigned here, so introspection always reports no default property.
     */
    private int mDefaultPropertyIndex = -1;
 
    /**
     * Returns a BeanDescriptor providing overall information about the 
     * class.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Null check makes creation happen on the first call only; the same descriptor instance is
        // returned afterwards.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Gets the bean's <code>BeanInfo</code> objects.
     *
     * @return  An array of <code>BeanInfo</code> objects describing other beans
     *          that are related to this bean.
     *          Returns <code>null</code> if there are no related beans.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // Because createAdditionalBeanInfo can return null, the cache only takes effect once at
        // least one related bean info was found.
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * Returns descriptions of methods in the targetbean that 
     * can be used for externally exported operations.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        // Builds the method list once; callers share the cached array, so changing its elements
        // affects every later caller.
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Returns descriptions of all the properties that this
     * bean defines.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Same lazy pattern as the other getters; the array is created on first use and reused
        // afterwards.
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * Returns the index of the default property in the <code>PropertyDescriptor</code>
     * array returned by <code>getPropertyDescriptors</code>.
     * Returns -1 if there is no default property.
     */
    public int getDefaultPropertyIndex() {
            // Returns the field as is; -1 is the JavaBeans value for no default property.
            return mDefaultPropertyIndex;
    }


    /**
     * Describes the bean as a whole; name and display name both use the plain class name.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(AggregateInterval.class);
        bd.setName("AggregateInterval");
        bd.setDisplayName("AggregateInterval");
        bd.setShortDescription( "This class represents a compressed statistical representation\n" +
                                " of many requests to a template for a given interval." );
        // Attaches an extra named attribute that introspection tools can read through getValue
        // with the same key.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Collects bean info for the interface Cloneable and the superclass Object, in that order, so
     * tools can merge inherited features.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
    
        BeanInfo bi = null;
        // Interface: Cloneable
        bi = null;
        // Any Throwable from Introspector is printed and that entry skipped, so one failing lookup
        // never hides the other.
        try {
            bi = Introspector.getBeanInfo(Cloneable.class);
        }
        catch (Throwable t) {
            // Unable to retrieve bean info for Cloneable, skipping it.
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        // Superclass: Object
        bi = null;
        try {
            // Second lookup reuses bi after resetting it to null, so a failure here cannot leave
            // the Cloneable result in place and add it twice.
            bi = Introspector.getBeanInfo(Object.class);
        }
        catch (Throwable t) {
            // Unable to retrieve bean info for Object, skipping it.
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        // Returns null rather than an empty array when neither lookup succeeded, matching the
        // contract of getAdditionalBeanInfo.
        BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            // copyInto fills the typed array in insertion order, giving Cloneable first and Object
            // second when both are present.
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Builds one MethodDescriptor per exported method, in a fixed order from clone to reset, each
     * through the same look up, describe and append steps.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        // The following variables represent parameters explicitly required
        // for method construction.
        Class[] paramTypes = null;
        // paramIndex is the slot being filled in paramTypes and paramDescriptors; it only advances
        // for methods that take parameters, such as normDist.
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;

        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
    
        // Method: clone
        paramTypes = new Class[0];
        // An empty descriptor array still counts as explicit parameter descriptors, so the
        // two-argument MethodDescriptor constructor is used for no-arg methods too.
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        // getMethod finds only public methods, including inherited ones; NoSuchMethodException or
        // SecurityException is caught, printed and the method omitted.
        try {
            m = AggregateInterval.class.getMethod("clone", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        // Only a found method produces a descriptor, so the final array can be shorter than the
        // ten methods listed here.
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                // Pairs the reflected method with the parameter descriptors built above; their
                // count should match the method's parameter count.
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            // Name and display name repeat the Java method name so tools show the real identifier.
            md.setName("clone");
            md.setDisplayName("clone");
            md.setShortDescription("Clones this aggregate interval");
            mds.addElement(md);
        }
        // Method: getContentLengthStats
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getContentLengthStats", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getContentLengthStats");
            md.setDisplayName("getContentLengthStats");
            md.setShortDescription("Returns the set of statistics for the content lengths of \n" +
                                  " this template during this aggregate interval.");
            mds.addElement(md);
        }
        // Method: getDurationStats
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getDurationStats", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getDurationStats");
            md.setDisplayName("getDurationStats");
            md.setShortDescription("Returns the set of statistics for the duration of this\n" +
                                  " template during this aggregate interval.");
            mds.addElement(md);
        }
        // Method: getDurationStressMeasure
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getDurationStressMeasure", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getDurationStressMeasure");
            md.setDisplayName("getDurationStressMeasure");
            // Unlike the neighbouring methods, no short description is set here.
            mds.addElement(md);
        }
        // Method: getEndTime
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getEndTime", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getEndTime");
            md.setDisplayName("getEndTime");
            md.setShortDescription("Returns the endTime of this aggregate.");
            mds.addElement(md);
        }
        // Method: getMidPointTime
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getMidPointTime", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMidPointTime");
            md.setDisplayName("getMidPointTime");
            md.setShortDescription("Returns the midpoint time of this aggregate");
            mds.addElement(md);
        }
        // Method: getSampleSize
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getSampleSize", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getSampleSize");
            md.setDisplayName("getSampleSize");
            md.setShortDescription("Returns the number of samples this aggregate represents.");
            mds.addElement(md);
        }
        // Method: getStartTime
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            m = AggregateInterval.class.getMethod("getStartTime", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getStartTime");
            md.setDisplayName("getStartTime");
            md.setShortDescription("Returns the startTime of this aggregate.");
            mds.addElement(md);
        }
        // Method: normDist

        paramTypes = new Class[3];
        // normDist takes three parameters, so both arrays are sized 3 and filled slot by slot with
        // paramIndex going 0, 1, 2.
        paramDescriptors = new ParameterDescriptor[3];

        paramIndex = 0; 
        // Double.TYPE is the primitive double class; getMethod matches exact parameter types, so
        // the boxed Double class would not find a double parameter.
        paramTypes[paramIndex] = Double.TYPE;
        pd = new ParameterDescriptor();
        // The descriptor name is the parameter's label, X here, while the display name below shows
        // its type.
        pd.setName("X");
        pd.setDisplayName("double");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = Double.TYPE;
        pd = new ParameterDescriptor();
        pd.setName("mean");
        pd.setDisplayName("double");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = Double.TYPE;
        pd = new ParameterDescriptor();
        pd.setName("sigma");
        pd.setDisplayName("double");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        // Lookup uses the three-double signature built above; if AggregateInterval's normDist has
        // a different signature, the method is omitted.
        m = null;
        try {
            m = AggregateInterval.class.getMethod("normDist", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            // No short description is set for normDist.
            md.setName("normDist");
            md.setDisplayName("normDist");
            mds.addElement(md);
        }
        // Method: reset
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        m = null;
        try {
            // reset is looked up with no parameters like the getters.
            m = AggregateInterval.class.getMethod("reset", 
                paramTypes);
        }
        catch (Throwable t) {
            // Unable to retrieve bean method, skipping method.
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // Use explicit parameter descriptors if specified, or default
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("reset");
            md.setDisplayName("reset");
            md.setShortDescription("Resets all raw and aggregate statistics for this template.");
            mds.addElement(md);
        }

        // Sized from the Vector after all lookups, so it holds exactly the methods that were
        // found, in the order added.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Builds seven read-only properties; each PropertyDescriptor names a getter and passes null as
     * the write method.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Sized for the seven properties below; propertyIndex advances only when a descriptor is
        // created, so entries are packed from the front.
        PropertyDescriptor[] propertyDescriptors = 
            new PropertyDescriptor[7];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd = null;
        try {
            // The constructor checks that getContentLengthStats exists on AggregateInterval; an
            // IntrospectionException is caught, printed and the property skipped.
            pd = new PropertyDescriptor("contentLengthStats", 
                AggregateInterval.class, 
                "getContentLengthStats", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        // Display name and description are applied only to a descriptor that was created.
        if (pd != null) {
            pd.setDisplayName("contentLengthStats");
            pd.setShortDescription("The set of statistics for the content lengths of \n" +
                                  " this template during this aggregate interval.");
            // Stores at propertyIndex then increments, so with no failures the properties land at
            // indexes 0 to 6 in creation order.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("durationStats", 
                AggregateInterval.class, 
                "getDurationStats", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("durationStats");
            pd.setShortDescription("The set of statistics for the duration of this\n" +
                                  " template during this aggregate interval.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("durationStressMeasure", 
                AggregateInterval.class, 
                "getDurationStressMeasure", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("durationStressMeasure");
            // An empty short description is set here, unlike the other properties.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            // endTime, midPointTime and startTime below follow the same read-only pattern with
            // their matching getters.
            pd = new PropertyDescriptor("endTime", 
                AggregateInterval.class, 
                "getEndTime", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("endTime");
            pd.setShortDescription("The endTime of this aggregate.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("midPointTime", 
                AggregateInterval.class, 
                "getMidPointTime", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("midPointTime");
            pd.setShortDescription("The midpoint time of this aggregate");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("sampleSize", 
                AggregateInterval.class, 
                "getSampleSize", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("sampleSize");
            pd.setShortDescription("The number of samples this aggregate represents.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("startTime", 
                AggregateInterval.class, 
                "getStartTime", 
                null);
        }
        catch (Throwable t) {
            // Unable to retrieve bean property, skipping property.
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("startTime");
            pd.setShortDescription("The startTime of this aggregate.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // Returns null instead of a zero-length array when no properties are defined.
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        return propertyDescriptors;
    }
}
