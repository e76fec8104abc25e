/*
 * Supplies JavaBeans introspection metadata for TeaServletRequestStats so that tools using
 * java.beans.Introspector see chosen names, parameter names and descriptions instead of bare
 * reflection results. Each public getter builds its descriptor data on its first call through a
 * private create method and caches it in a field, so later calls return the same object. Methods
 * and properties are found reflectively by name and signature. When a lookup throws, its stack
 * trace is printed and that entry is left out rather than failing the whole introspection.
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

import org.dranotra.trove.util.PropertyMap;

/**
 * Holds one lazily filled cache field per kind of descriptor; the default property index is fixed
 * rather than computed.
 */
public class TeaServletRequestStatsBeanInfo extends SimpleBeanInfo {

    /**
     * Cached bean descriptor, null until getBeanDescriptor first runs.
     */
    private BeanDescriptor mBeanDescriptor;

    /**
     * Cached additional bean info; it stays null if Object introspection failed, so each call then
     * retries.
     */
    private BeanInfo[] mAdditionalBeanInfo;

    /**
     * Cached method descriptors, filled on the first getMethodDescriptors call.
     */
    private MethodDescriptor[] mMethodDescriptors;

    /**
     * Cached property descriptors, filled on the first getPropertyDescriptors call.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * -1 follows the BeanInfo convention for "no default property", and nothing in this class
     * changes it.
     */
    private int mDefaultPropertyIndex = -1;

    public TeaServletRequestStatsBeanInfo() {
        // does nothing.
    }

    /**
     * Creates the descriptor once and reuses it; callers share the returned object, so changing it
     * affects later callers.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Returns the introspected info of Object, so Introspector merges the members declared on
     * Object into this bean's view.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * Lazily builds and caches the method list; the array order matches the order of lookups in
     * createMethodDescriptors.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Lazily builds and caches the four property descriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /**
     * Always -1 here, meaning no property is marked as the default.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Builds the top-level descriptor naming the bean class, with no customizer class.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(TeaServletRequestStats.class);
        bd.setName("TeaServletRequestStats");
        bd.setDisplayName("TeaServletRequestStats");
        bd.setShortDescription("This class functions as the mediator for handling all http request\n level statistics" +
			" gathering and derivation.\n \n This class logs template requests with the TemplateStats" +
			" object\n associated with a given template.");
        // Attaches a named attribute that tools can read back with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Wraps Object's bean info in a one-element array, or returns null when introspecting Object
     * threw.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;

        bi = null;
        try {
            // Any Throwable is caught, so a failure here only prints a trace and yields a null
            // result.
            bi = Introspector.getBeanInfo(Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (bi != null) {
            bis.addElement(bi);
        }

        // Copy info vector to array and return.
        BeanInfo[] additionalBeanInfo = null;
        // An empty vector gives null rather than a zero-length array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    /**
     * Every block below follows the same steps: fill paramTypes and a parallel paramDescriptors
     * array in the same order, look the method up by exact signature, then wrap it with its name
     * and description and append it to the vector. Both arrays must have the same length and
     * order, because MethodDescriptor pairs each ParameterDescriptor with the method's parameter
     * at the same position.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;

        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // Sets up a single-parameter signature whose only argument is a PropertyMap.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        // A parameter's display name is set to its type's fully qualified name, not to a readable
        // label.
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        pd.setShortDescription("");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            // getMethod finds only public methods, inherited ones included, and throws
            // NoSuchMethodException on any signature mismatch; the catch then leaves m null and
            // the entry is skipped.
            m = TeaServletRequestStats.class.getMethod("applyProperties", paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Only a method that was found is described and added, so the returned array can hold
        // fewer entries than the number of lookups.
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            // The descriptor name is set explicitly, and tools show the display name and short
            // description set next to it.
            md.setName("applyProperties");
            md.setDisplayName("applyProperties");
            md.setShortDescription("This method applies properties from a stats block\n in the tea servlet config.");

            mds.addElement(md);
        }

        // A zero-length type array selects the no-argument overload; the matching empty descriptor
        // array keeps the two arrays the same length.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getAggregateWindowSize", paramTypes);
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

            md.setName("getAggregateWindowSize");
            md.setDisplayName("getAggregateWindowSize");
            md.setShortDescription("Returns the aggregate window size.\n \n This defines the number of aggregate intervals" +
				" that will be\n kept in memory for all templates.");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getInstance", paramTypes);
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

            md.setName("getInstance");
            md.setDisplayName("getInstance");
            md.setShortDescription("Returns a static instance of TeaServletRequestStats.");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getRawWindowSize", paramTypes);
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

            md.setName("getRawWindowSize");
            md.setDisplayName("getRawWindowSize");
            md.setShortDescription("Returns the raw window size.\n \n This defines the number of raw data entries" +
				" that will be\n kept in memory for all templates.");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getStatisticsMap", paramTypes);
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

            md.setName("getStatisticsMap");
            md.setDisplayName("getStatisticsMap");
            md.setShortDescription("Returns the template name -> template stats map.");

            mds.addElement(md);
        }

        // The getStats lookup takes one String, the template name with '.' delimiters as its
        // description states.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("fullTemplateName");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the full name of the template with '.'s as\n    delimeters.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getStats", paramTypes);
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

            md.setName("getStats");
            md.setDisplayName("getStats");
            md.setShortDescription("Returns the template stats for a given template name.");

            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("getTemplateStats", paramTypes);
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

            md.setName("getTemplateStats");
            md.setDisplayName("getTemplateStats");
            md.setShortDescription("Returns an array of template stats.\n \n Returns the template raw and aggregate" +
				" statistics so as to\n better understand the performance of templates through time.");

            mds.addElement(md);
        }

        // The log signature has five parameters, filled in order: String, long, long, long,
        // Object[].
        paramTypes = new Class[5];
        paramDescriptors = new ParameterDescriptor[5];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("fullTemplateName");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the name of the template");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // Primitive long.class is needed here; with Long.class, getMethod would find no
        // log(String, long, long, long, Object[]) and the log entry would be dropped.
        paramTypes[paramIndex] = long.class;
        pd = new ParameterDescriptor();
        pd.setName("startTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the time the template was invoked.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = long.class;
        pd = new ParameterDescriptor();
        pd.setName("stopTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the time the template completed.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        paramTypes[paramIndex] = long.class;
        pd = new ParameterDescriptor();
        pd.setName("contentLength");
        pd.setDisplayName("long");
        pd.setShortDescription("the content length of the result of the template.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // Object[].class is matched exactly, so a log method declared with another array type
        // would not be found.
        paramTypes[paramIndex] = Object[].class;
        pd = new ParameterDescriptor();
        pd.setName("params");
        pd.setDisplayName("java.lang.Object[]");
        pd.setShortDescription("the parameter values the template was invoked with.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("log", paramTypes);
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

            md.setName("log");
            md.setDisplayName("log");
            md.setShortDescription("Logs an invokation of an http template invocation.");

            mds.addElement(md);
        }

        // Describes the no-argument reset; the int overload below is looked up separately.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("reset", paramTypes);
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

            md.setName("reset");
            md.setDisplayName("reset");
            md.setShortDescription("Resets all raw data and aggregate interval statistics.");

            mds.addElement(md);
        }

        // The second reset block differs from the first only in its single int parameter, so both
        // overloads appear under the same name "reset" and are told apart by their parameter
        // lists.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("initialMapSize");
        pd.setDisplayName("int");
        pd.setShortDescription("the initial size of the template name / stats map");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            // Because the parameter list is (int), this finds reset(int) and not the no-argument
            // reset already described.
            m = TeaServletRequestStats.class.getMethod("reset", paramTypes);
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

            md.setName("reset");
            md.setDisplayName("reset");
            md.setShortDescription("Resets all raw data and aggregate interval statistics.");

            mds.addElement(md);
        }

        // The aggregateWindowSize parameter has an empty short description, as does rawWindowSize
        // below.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("aggregateWindowSize");
        pd.setDisplayName("int");
        pd.setShortDescription("");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("setAggregateWindowSize", paramTypes);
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

            md.setName("setAggregateWindowSize");
            md.setDisplayName("setAggregateWindowSize");
            md.setShortDescription("Sets the aggregate interval size.\n \n Resets all statistics.");

            mds.addElement(md);
        }

        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("rawWindowSize");
        pd.setDisplayName("int");
        pd.setShortDescription("");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = TeaServletRequestStats.class.getMethod("setRawWindowSize", paramTypes);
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

            md.setName("setRawWindowSize");
            md.setDisplayName("setRawWindowSize");
            md.setShortDescription("Sets the raw window size.\n \n Resets all statistics.");

            mds.addElement(md);
        }

        // Copy info vector to array and return.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        // The vector's contents are copied into an array sized exactly to the number of methods
        // found.
        mds.copyInto(methodDescriptors);

        return methodDescriptors;
    }

    /**
     * Creates one descriptor per property, each from its getter name and either a setter name or
     * null. A null setter name makes the property read-only.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // The array size is fixed at the four properties described below.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[4];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd = null;
        // The PropertyDescriptor constructor resolves both method names on the class and checks
        // that their types agree; if it fails, it throws, the catch prints the trace and pd stays
        // null.
        try {
            pd = new PropertyDescriptor("aggregateWindowSize", TeaServletRequestStats.class,
					"getAggregateWindowSize", "setAggregateWindowSize");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {
            pd.setDisplayName("aggregateWindowSize");
            pd.setShortDescription("The aggregate window size.\n \n This defines the number of aggregate" +
				" intervals that will be\n kept in memory for all templates.");
            propertyDescriptors[propertyIndex] = pd;
            // propertyIndex advances only after a successful build, so descriptors that were built
            // fill the array from the front in declaration order.
            propertyIndex++;
        }

        pd = null;
        try {
            pd = new PropertyDescriptor("rawWindowSize", TeaServletRequestStats.class,
					"getRawWindowSize", "setRawWindowSize");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {
            pd.setDisplayName("rawWindowSize");
            pd.setShortDescription("The raw window size.\n \n This defines the number of raw data entries" +
				" that will be\n kept in memory for all templates.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;
        try {
            // No setter name is given, so statisticsMap is read-only.
            pd = new PropertyDescriptor("statisticsMap", TeaServletRequestStats.class,
					"getStatisticsMap", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {
            pd.setDisplayName("statisticsMap");
            pd.setShortDescription("The template name -> template stats map.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;
        try {
            // Also read-only: only getTemplateStats is bound, with no setter.
            pd = new PropertyDescriptor("templateStats", TeaServletRequestStats.class,
					"getTemplateStats", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {
            pd.setDisplayName("templateStats");
            pd.setShortDescription("An array of template stats.\n \n Returns the template raw and aggregate" +
				" statistics so as to\n better understand the performance of templates through time.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        // Returns the array that the getter caches; a slot whose descriptor failed to build stays
        // null.
        return propertyDescriptors;
    }

}
