/*
 * Supplies JavaBeans introspection metadata for AggregateSummary: a bean descriptor, the bean info
 * of Object as additional info, up to sixteen method descriptors and thirteen read-only property
 * descriptors. Each public getter checks its cache field and, on the first call, fills it from the
 * matching private create method; later calls return the same cached object. Every reflective
 * lookup sits in its own try block that catches Throwable, prints the stack trace and skips that
 * entry. A method missing from AggregateSummary therefore shrinks the result instead of failing
 * the whole introspection. No call order is required between the getters.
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
 * Bean introspection metadata for {@link AggregateSummary}, built lazily on first access.
 */
public class AggregateSummaryBeanInfo extends SimpleBeanInfo {

    /**
     * Cached bean descriptor, null until the first getBeanDescriptor call; createBeanDescriptor
     * always returns a new object, so it is built only once.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Cached additional bean info. Because createAdditionalBeanInfo returns null when
     * introspecting Object fails, a null here makes each later getAdditionalBeanInfo call try
     * again.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    /**
     * Cached method descriptors; createMethodDescriptors always returns an array, possibly empty,
     * so this is filled on the first call and kept.
     */
    private MethodDescriptor[] mMethodDescriptors;
    /**
     * Cached property descriptors, a 13-slot array once built.
     */
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * By the BeanInfo convention, -1 means no default property; nothing in this class assigns
     * another value.
     */
    private int mDefaultPropertyIndex = -1;

    /**
     * Returns the same BeanDescriptor instance on every call after the first.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * The cache check cannot tell "not built yet" from "built but null", so a failed Object lookup
     * is retried on each call.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * The cached array itself is returned, not a copy, so a caller that writes into it changes
     * what later callers see.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Same lazy pattern as the other getters; the descriptors are created on first use.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * Not cached lazily; the value is fixed at field initialization.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Ties the descriptor to AggregateSummary.class and gives it the simple name as both the
     * programmatic and the display name.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.stats.AggregateSummary.class);
        bd.setName("AggregateSummary");
        bd.setDisplayName("AggregateSummary");
        // An explicit empty short description; if none were set, the short description would fall
        // back to the display name.
        bd.setShortDescription("");
        // Stores a named attribute readable through getValue("BeanDoc"); nothing in this class
        // reads it back.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Collects the bean info of java.lang.Object as the only additional BeanInfo offered to
     * introspection for this bean.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        // Any failure, including errors, is printed to standard error and leaves bi null, so
        // nothing is added.
        try { bi = Introspector.getBeanInfo(java.lang.Object.class); } catch (Throwable t) { t.printStackTrace(); }
        if (bi != null) { bis.addElement(bi); }
        BeanInfo[] additionalBeanInfo = null;
        // The Vector holds zero or one element, so the result is either a one-element array or
        // null, never an empty array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Each block below resets paramTypes, paramDescriptors, paramIndex and m, looks up a public
     * method of AggregateSummary by exact name and parameter types, wraps it in a MethodDescriptor
     * and appends it to mds.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        // Zero-length arrays request a no-argument overload and describe it with no parameter
        // descriptors.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        // Clearing m before each lookup matters: if getMethod throws, m would otherwise still hold
        // the previous block's Method and it would be added again under this block's name.
        m = null;
        // Class.getMethod finds only public methods, inherited ones included. Object.clone is
        // protected, so this succeeds only if AggregateSummary or a superclass declares a public
        // clone(); otherwise the NoSuchMethodException is printed and clone is left out.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("clone", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            // paramDescriptors was just assigned a new array, so the two-argument constructor is
            // taken; for no-argument methods it receives an empty descriptor array.
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            // Name and display name are both the Java method name.
            md.setName("clone");
            md.setDisplayName("clone");
            // Vector keeps insertion order, so the final array lists methods in lookup order,
            // clone first and reset last, minus any that failed.
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        // getAbsoluteRange is also exposed as the read-only property absoluteRange further down.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAbsoluteRange", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAbsoluteRange");
            md.setDisplayName("getAbsoluteRange");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getArithmeticMean", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getArithmeticMean");
            md.setDisplayName("getArithmeticMean");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageLowerQuartile", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageLowerQuartile");
            md.setDisplayName("getAverageLowerQuartile");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageLowerWhisker", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageLowerWhisker");
            md.setDisplayName("getAverageLowerWhisker");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageMedian", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageMedian");
            md.setDisplayName("getAverageMedian");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageStandardDeviation", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageStandardDeviation");
            md.setDisplayName("getAverageStandardDeviation");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageUpperQuartile", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageUpperQuartile");
            md.setDisplayName("getAverageUpperQuartile");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageUpperWhisker", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageUpperWhisker");
            md.setDisplayName("getAverageUpperWhisker");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        // getAverageVariance is the last of the no-argument statistic getters before the
        // one-parameter lookup.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getAverageVariance", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageVariance");
            md.setDisplayName("getAverageVariance");
            mds.addElement(md);
        }
        // One-parameter case: both arrays get length 1, slot 0 is filled, then paramIndex moves to
        // 1, equal to the array length.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // getMethod matches parameter types exactly, so only an overload declared with
        // AggregateInterval[] is found; one declared with, say, Object[] would not match.
        paramTypes[paramIndex] = org.dranotra.teaservlet.stats.AggregateInterval[].class;
        pd = new ParameterDescriptor();
        // The parameter descriptor just carries a name and a display name (the qualified array
        // type name) for tools; the reflective lookup does not use them.
        pd.setName("intervals");
        pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        // Unlike the no-argument getters, this method has no counterpart in
        // createPropertyDescriptors; it is reachable only as a method descriptor.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getDurationAggregateSummary", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getDurationAggregateSummary");
            md.setDisplayName("getDurationAggregateSummary");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getMax", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMax");
            md.setDisplayName("getMax");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        // getMin and getMax each appear both here and as the properties min and max.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getMin", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMin");
            md.setDisplayName("getMin");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        // getN also backs the property named "n" below.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getN", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getN");
            md.setDisplayName("getN");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("getSum", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getSum");
            md.setDisplayName("getSum");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        // reset is a no-argument method with no property descriptor; it is the last lookup, so it
        // ends up last in the array when all succeed.
        try { m = org.dranotra.teaservlet.stats.AggregateSummary.class.getMethod("reset", paramTypes); } catch (Throwable t) { t.printStackTrace(); }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("reset");
            md.setDisplayName("reset");
            mds.addElement(md);
        }
        // The array length equals the number of successful lookups, from 0 up to 16.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        // copyInto needs a target at least mds.size() long; the array is sized exactly, so every
        // element fits.
        mds.copyInto(methodDescriptors);
        // The result is never null, so getMethodDescriptors caches it on the first call.
        return methodDescriptors;
    }

    /**
     * Builds read-only property descriptors in a fixed order, from absoluteRange through sum, each
     * backed by the getter of the same stem.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Thirteen slots, one per block below. propertyIndex advances only on success, so
        // successful descriptors are packed from index 0 in block order, and any slots past the
        // last success stay null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[13];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        // pd is cleared before each attempt so a failed constructor cannot store the previous
        // block's descriptor a second time.
        pd = null;
        // Passing null as the write method name makes the property read-only. The constructor
        // throws IntrospectionException if getAbsoluteRange cannot be found; the catch prints it
        // and pd stays null.
        try { pd = new PropertyDescriptor("absoluteRange", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAbsoluteRange", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("absoluteRange");
            // An empty short description, as set on the bean descriptor.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("arithmeticMean", org.dranotra.teaservlet.stats.AggregateSummary.class, "getArithmeticMean", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("arithmeticMean");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // The average* properties follow in the same order as their getters in
        // createMethodDescriptors.
        try { pd = new PropertyDescriptor("averageLowerQuartile", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageLowerQuartile", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageLowerQuartile");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageLowerWhisker", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageLowerWhisker", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageLowerWhisker");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageMedian", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageMedian", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageMedian");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageStandardDeviation", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageStandardDeviation", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageStandardDeviation");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageUpperQuartile", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageUpperQuartile", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageUpperQuartile");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageUpperWhisker", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageUpperWhisker", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageUpperWhisker");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("averageVariance", org.dranotra.teaservlet.stats.AggregateSummary.class, "getAverageVariance", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("averageVariance");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // max and min come after the averages; with every lookup succeeding they sit at indices 9
        // and 10.
        try { pd = new PropertyDescriptor("max", org.dranotra.teaservlet.stats.AggregateSummary.class, "getMax", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("max");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try { pd = new PropertyDescriptor("min", org.dranotra.teaservlet.stats.AggregateSummary.class, "getMin", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("min");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // The property name "n" is passed explicitly rather than derived from the getter name by
        // the Introspector.
        try { pd = new PropertyDescriptor("n", org.dranotra.teaservlet.stats.AggregateSummary.class, "getN", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("n");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        // sum is the last block; when all thirteen succeed it lands at index 12 and propertyIndex
        // ends at 13.
        try { pd = new PropertyDescriptor("sum", org.dranotra.teaservlet.stats.AggregateSummary.class, "getSum", null); } catch (Throwable t) { t.printStackTrace(); }
        if (pd != null) {
            pd.setDisplayName("sum");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // The check reads the allocated length of 13, not propertyIndex, so the number of
        // successful lookups does not change whether the array is returned.
        if (propertyDescriptors.length == 0) { propertyDescriptors = null; }
        // The returned array becomes the cached field in getPropertyDescriptors and is not rebuilt
        // on later calls.
        return propertyDescriptors;
    }

}
