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

import org.dranotra.tea.engine.DynamicContextSource;

/**
 * BeanInfo for ApplicationContextSource, found through the "<Bean>BeanInfo" naming convention. It
 * exposes one read-only property, contextType, and three methods, two of them overloads of
 * createContext.
 */
public class ApplicationContextSourceBeanInfo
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
     * Constructs a new ApplicationContextSourceBeanInfo object.
     */
    public ApplicationContextSourceBeanInfo() {

        // A value of -1 means no default property. It is never reassigned.
        mDefaultPropertyIndex = -1;

    } // ApplicationContextSourceBeanInfo() Constructor

    // ------------------------------------------------------------------------
    // SimpleBeanInfo method implementations
    // ------------------------------------------------------------------------

    /**
     * Returns the bean descriptor, creating it on first use.
     */
    public BeanDescriptor getBeanDescriptor() {

        // The descriptor is built on first call and cached afterwards.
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

        // If both lookups fail, null is cached, so each later call retries the introspection.
        if (mAdditionalBeanInfo == null) {

            mAdditionalBeanInfo = createAdditionalBeanInfo();

         }

         return mAdditionalBeanInfo;

    } // getAdditionalBeanInfo() method

    /**
     * Returns the bean's method descriptors, creating them on first use.
     */
    public MethodDescriptor[] getMethodDescriptors() {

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

        // The descriptor names ApplicationContextSource, the described bean.
        BeanDescriptor bd = new BeanDescriptor(ApplicationContextSource.class);

        // Bean properties
        bd.setName("ApplicationContextSource");
        bd.setDisplayName("ApplicationContextSource");
        bd.setShortDescription("Allows an Application into masquerade as a ContextSource.");

        // Records the BeanDoc version under the "BeanDoc" key.
        bd.setValue("BeanDoc", "4.1.2");

        return bd;

    } // createBeanDescriptor() method

    /**
     * Creates the additional BeanInfo for the types this bean builds on.
     * Types whose BeanInfo cannot be obtained are skipped.
     */
    private BeanInfo[] createAdditionalBeanInfo() {

        Vector bis = new Vector();
        BeanInfo bi = null;
        BeanInfo[] additionalBeanInfo = null;


        bi = null;
        try {
            // Later array entries take precedence, so the Object BeanInfo added next wins any
            // overlap with DynamicContextSource. The descriptors in this class win over both.
            bi = Introspector.getBeanInfo(DynamicContextSource.class);
        } catch (Throwable t) {
            // The failure is printed and this type is left out. The Object lookup below still
            // runs.
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }


        bi = null;
        try {
            bi = Introspector.getBeanInfo(Object.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }


        // Null, not an empty array, signals that no additional BeanInfo is available.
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
        // org.dranotra.teaservlet.ApplicationContextSource.createContext(Class, Object) method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;

        // Populate parameter type and name.
        paramTypes[paramIndex] = Class.class;
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = Object.class;
        pd = new ParameterDescriptor();
        pd.setName("param");
        pd.setDisplayName("java.lang.Object");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // getMethod matches on exact parameter types, which tells this overload apart from
            // createContext(Object) below.
            m = ApplicationContextSource.class.getMethod("createContext", paramTypes);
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

            // Both overloads carry the same name, so their descriptors differ only in their
            // parameter lists. No short description is set, so it defaults to the display name.
            md.setName("createContext");
            md.setDisplayName("createContext");

            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationContextSource.createContext(Object) method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;

        // Populate parameter type and name.
        paramTypes[paramIndex] = Object.class;
        pd = new ParameterDescriptor();
        pd.setName("param");
        pd.setDisplayName("java.lang.Object");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // A single Object parameter selects the one-argument overload. If it is missing, only
            // the two-argument descriptor is returned.
            m = ApplicationContextSource.class.getMethod("createContext", paramTypes);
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

            md.setName("createContext");
            md.setDisplayName("createContext");

            mds.addElement(md);

        }


        // ----------------------------------------------------------------------
        // org.dranotra.teaservlet.ApplicationContextSource.getContextType() method.
        // ----------------------------------------------------------------------
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = ApplicationContextSource.class.getMethod("getContextType", paramTypes);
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

            md.setName("getContextType");
            md.setDisplayName("getContextType");

            mds.addElement(md);

        }


        // The length equals the number of methods resolved, from 0 to 3.
        methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);

        return methodDescriptors;

    } // createMethodDescriptors() method


    /**
     * Creates the property descriptors for the bean that this BeanInfo
     * describes.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {

        // There is exactly one slot, for contextType. If its descriptor cannot be built, the slot
        // stays null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;


        // ----------------------------------------------------------------------
        // The contextType property
        // ----------------------------------------------------------------------
        pd = null;
        try {
            // A null write method name makes contextType read-only. getContextType must be a
            // public getter, or the constructor throws and the property is skipped.
            pd = new PropertyDescriptor("contextType", ApplicationContextSource.class, "getContextType", null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (pd != null) {

            pd.setDisplayName("contextType");
            pd.setShortDescription("The Class of the object returned by createContext.");

            propertyDescriptors[propertyIndex]
                = pd;
            propertyIndex++;

        }



        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        return propertyDescriptors;

    } // createPropertyDescriptors() method


} // ApplicationContextSourceBeanInfo class
