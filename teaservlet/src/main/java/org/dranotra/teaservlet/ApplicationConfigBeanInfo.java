/*
 * Describes ApplicationConfig to the JavaBeans Introspector by supplying its bean descriptor,
 * method descriptors, read-only property descriptors and the BeanInfo of ServletConfig and Config
 * as additional info. Each public getter builds its result the first time it is called, through a
 * private create method, and caches it in a field that later calls return as is. The create
 * methods look up each member by reflection, and when a lookup or descriptor constructor throws,
 * they print the stack trace and leave that member out instead of failing. No getter depends on
 * another, so they can be called in any order.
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

import javax.servlet.ServletConfig;

import org.dranotra.trove.util.Config;

/**
 * Extends SimpleBeanInfo, so any BeanInfo method not overridden here, such as the icon lookup,
 * keeps the SimpleBeanInfo default.
 */
public class ApplicationConfigBeanInfo
    extends SimpleBeanInfo
{

    // ------------------------------------------------------------------------
    // Data Members
    // ------------------------------------------------------------------------

    /**
     * The BeanDescriptor for the bean described by this BeanInfo.
     */
    private BeanDescriptor mBeanDescriptor;

    /**
     * Description of the additional bean information for this BeanInfo.
     *
     * @see java.beans.BeanInfo
     * @see java.beans.Introspector
     */
    private BeanInfo[] mAdditionalBeanInfo;

    /**
     * Metadata information for the methods in the bean that this BeanInfo
     * describes.
     *
     * @see java.beans.MethodDescriptor
     * @see java.beans.Introspector
     */
    private MethodDescriptor[] mMethodDescriptors;

    /**
     * The PropertyDescriptors for the bean that this BeanInfo describes.
     *
     * @see java.beans.PropertyDescriptor
     * @see java.beans.Introspector
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * The index of the default PropertyDescriptor within the
     * mPropertyDescriptors array.
     *
     * @see java.beans.PropertyDescriptor
     * @see java.beans.Introspector
     */
    private int mDefaultPropertyIndex;

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------

    /**
     * Constructs a new ApplicationConfigBeanInfo object.
     */
    public ApplicationConfigBeanInfo() {

        // Under the BeanInfo contract, -1 means there is no default property, and nothing in this
        // class changes it.
        mDefaultPropertyIndex = -1;

    } // ApplicationConfigBeanInfo() Constructor

    // ------------------------------------------------------------------------
    // SimpleBeanInfo method implementations
    // ------------------------------------------------------------------------

    /**
     * Returns the bean descriptor, creating it on first use.
     */
    public BeanDescriptor getBeanDescriptor() {

        // The descriptor is built once. Every later call returns the same BeanDescriptor instance,
        // so a change made to it by a caller is seen by all later callers.
        if (mBeanDescriptor == null) {

            mBeanDescriptor = createBeanDescriptor();

         }

         return mBeanDescriptor;

    } // getBeanDescriptor() method

    /**
     * Returns the bean's additional bean information, creating it on first
     * use.
     */
    public BeanInfo[] getAdditionalBeanInfo() {

        // If both introspection lookups fail, the create method returns null and the field stays
        // null, so each later call retries the lookups and prints the errors again.
        if (mAdditionalBeanInfo == null) {

            mAdditionalBeanInfo = createAdditionalBeanInfo();

         }

         return mAdditionalBeanInfo;

    } // getAdditionalBeanInfo() method

    /**
     * Returns the bean's method descriptors, creating them on first use.
     */
    public MethodDescriptor[] getMethodDescriptors() {

        // The cached array itself is returned rather than a copy, so it is shared by every caller.
        if (mMethodDescriptors == null) {

            mMethodDescriptors = createMethodDescriptors();

         }

         return mMethodDescriptors;

    } // getMethodDescriptors() method

    /**
     * Returns the bean's property descriptors, creating them on first use.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

        if (mPropertyDescriptors == null) {

            mPropertyDescriptors = createPropertyDescriptors();

         }

         return mPropertyDescriptors;

    } // getPropertyDescriptors() method

    /**
     * Returns the default property index for the bean.
     *
     * @see #mDefaultPropertyIndex
     *
     */
    public int getDefaultPropertyIndex() {

        // Always returns the value set in the constructor, because no other code assigns this
        // field.
        return mDefaultPropertyIndex;

    } // getDefaultPropertyIndex() method

    // ------------------------------------------------------------------------
    // Creation
    // ------------------------------------------------------------------------

    /**
     * Creates a bean descriptor that represents the bean for which this is a
     * BeanInfo.
     */
    private BeanDescriptor createBeanDescriptor() {

        // Binds the descriptor to ApplicationConfig.class with no customizer class. Name, display
        // name and description are then set by hand rather than derived.
        BeanDescriptor bd = new BeanDescriptor(ApplicationConfig.class);

        // Bean properties
        bd.setName("ApplicationConfig");
        bd.setDisplayName("ApplicationConfig");
        // The embedded \n splits the description into two lines for any tool that shows it
        // verbatim.
        bd.setShortDescription("The ApplicationConfig is the object that an Application will use to\n configure itself.");

        // Records the BeanDoc version under the "BeanDoc" key.
        bd.setValue("BeanDoc", "4.1.2");

        return bd;

    } // createBeanDescriptor() method

    /**
     * Creates the additional BeanInfo for the types this bean builds on.
     * Types whose BeanInfo cannot be obtained are skipped.
     */
    private BeanInfo[] createAdditionalBeanInfo() {

        // Holds only the BeanInfo objects whose lookup succeeded, in lookup order: ServletConfig
        // first, then Config.
        Vector bis = new Vector();
        BeanInfo bi = null;
        BeanInfo[] additionalBeanInfo = null;


        bi = null;
        try {
            // Catching Throwable covers IntrospectionException and also errors such as a missing
            // class at run time. Either way the stack trace is printed and this entry is skipped,
            // so the other lookup still runs.
            bi = Introspector.getBeanInfo(ServletConfig.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }


        bi = null;
        try {
            bi = Introspector.getBeanInfo(Config.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }


        // With no successful lookups this returns null rather than an empty array, which matches
        // what SimpleBeanInfo returns when there is no additional info.
        if (bis.size() > 0) {

            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);

        }


        return additionalBeanInfo;

    } // createAdditionalBeanInfo() method

    /**
     * Creates the method descriptors for the bean that this BeanInfo describes.
     *
     */
    private MethodDescriptor[] createMethodDescriptors() {

        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        MethodDescriptor[] methodDescriptors = null;


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationConfig.getLog() method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[0];
        // An empty array, not null, so the branch below always takes the constructor that carries
        // parameter descriptors, here with zero parameters.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            // Class.getMethod finds only public methods, including inherited ones, and needs the
            // exact parameter types. A NoSuchMethodException is printed and getLog is simply left
            // out of the result.
            m = ApplicationConfig.class.getMethod("getLog", paramTypes);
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

            // Sets the name and display name explicitly, so they stay the plain method name
            // however the MethodDescriptor constructor derived them.
            md.setName("getLog");
            md.setDisplayName("getLog");
            md.setShortDescription("Returns a log object that this application should use for reporting\n information pertaining to the operation of the application.");

            // The order of the addElement calls fixes the order of the final array: getLog,
            // getName, getPlugin, getPlugins, getProperties.
            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationConfig.getName() method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = ApplicationConfig.class.getMethod("getName", paramTypes);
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

            md.setName("getName");
            md.setDisplayName("getName");
            md.setShortDescription("Returns the name of this application, which is the same as the log's\n name.");

            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationConfig.getPlugin(String) method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[1];
        // Both arrays have one slot per parameter. paramIndex fills them in step, so slot i of
        // paramDescriptors describes the type in slot i of paramTypes.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;

        // Populate parameter type and name.
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        // Following the pattern used throughout, the display name holds the parameter's type name
        // while setName holds its name.
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // Looks up getPlugin(String) by its exact signature. If the parameter type of
            // ApplicationConfig.getPlugin changes, this lookup throws and the descriptor is
            // dropped.
            m = ApplicationConfig.class.getMethod("getPlugin", paramTypes);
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

            md.setName("getPlugin");
            md.setDisplayName("getPlugin");
            md.setShortDescription("Returns a plugin by name.");

            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationConfig.getPlugins() method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = ApplicationConfig.class.getMethod("getPlugins", paramTypes);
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

            md.setName("getPlugins");
            md.setDisplayName("getPlugins");
            md.setShortDescription("Returns a mapping of all plugins by their names.");

            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationConfig.getProperties() method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = ApplicationConfig.class.getMethod("getProperties", paramTypes);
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

            md.setName("getProperties");
            md.setDisplayName("getProperties");
            md.setShortDescription("Returns initialization parameters in an easier to use map format.");

            mds.addElement(md);

        }


        // The array is sized from the Vector, so its length is the number of methods actually
        // found. For example, if only the getPlugin lookup fails, the length is 4 instead of 5.
        methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);

        return methodDescriptors;

    } // createMethodDescriptors() method


    /**
     * Creates the property descriptors for the bean that this BeanInfo
     * describes.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {

        // Sized for the four properties built below. propertyIndex fills them in order: log, name,
        // plugins, properties.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[4];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;


        // ----------------------------------------------------------------------
        // The log property
        // ----------------------------------------------------------------------
        pd = null;
        try {
            // Passing null as the write method name makes log read-only. The constructor throws
            // IntrospectionException if getLog cannot be found or does not fit the getter pattern,
            // and that case is caught below.
            pd = new PropertyDescriptor("log", ApplicationConfig.class, "getLog", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            pd.setDisplayName("log");
            pd.setShortDescription("A log object that this application should use for reporting\n information pertaining to the operation of the application.");

            propertyDescriptors[propertyIndex]
                = pd;
            // propertyIndex advances only after a descriptor is stored, so the next property goes
            // into the next free slot.
            propertyIndex++;

        }



        // ----------------------------------------------------------------------
        // The name property
        // ----------------------------------------------------------------------
        pd = null;
        try {
            // Read-only like log. It is backed only by getName, with no setter named.
            pd = new PropertyDescriptor("name", ApplicationConfig.class, "getName", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            pd.setDisplayName("name");
            pd.setShortDescription("The name of this application, which is the same as the log's\n name.");

            propertyDescriptors[propertyIndex]
                = pd;
            propertyIndex++;

        }



        // ----------------------------------------------------------------------
        // The plugins property
        // ----------------------------------------------------------------------
        pd = null;
        try {
            // The plugins property is read through getPlugins, the same method that the method
            // descriptors above describe.
            pd = new PropertyDescriptor("plugins", ApplicationConfig.class, "getPlugins", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            pd.setDisplayName("plugins");
            pd.setShortDescription("A mapping of all plugins by their names.");

            propertyDescriptors[propertyIndex]
                = pd;
            propertyIndex++;

        }



        // ----------------------------------------------------------------------
        // The properties property
        // ----------------------------------------------------------------------
        pd = null;
        try {
            // The last of the four properties. When all four succeed, propertyIndex ends at 4,
            // equal to the array length.
            pd = new PropertyDescriptor("properties", ApplicationConfig.class, "getProperties", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            pd.setDisplayName("properties");
            pd.setShortDescription("Initialization parameters in an easier to use map format.");

            propertyDescriptors[propertyIndex]
                = pd;
            propertyIndex++;

        }



        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        // The returned array becomes the cached mPropertyDescriptors, and later calls to
        // getPropertyDescriptors hand it back unchanged.
        return propertyDescriptors;

    } // createPropertyDescriptors() method


} // ApplicationConfigBeanInfo class
