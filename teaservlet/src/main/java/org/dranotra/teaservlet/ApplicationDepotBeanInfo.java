/*
 * Supplies hand-written JavaBeans metadata for ApplicationDepot, so introspection reports a fixed
 * set of methods and properties instead of deriving them from naming patterns. Each public getter
 * builds its descriptor on its first call through a matching private create method and keeps the
 * result in a field, so later calls return that same object or array. Method and property
 * descriptors are resolved against ApplicationDepot by reflection. A lookup that throws has its
 * stack trace printed, and only that entry is left out; the whole introspection does not fail.
 * Additional bean info is taken from the introspection of java.lang.Object.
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
 * BeanInfo for ApplicationDepot
 * 
 * @see ApplicationDepot
 */
public class ApplicationDepotBeanInfo extends SimpleBeanInfo {
    /**
     * Each of these fields starts null and is filled by the matching getter on its first call. A
     * create method that returns null leaves its field null, so the next call builds it again.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo value for "no default property", and nothing in this class changes it.
     */
    private int mDefaultPropertyIndex = -1;
    
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * Returns null instead of an empty array when Object's bean info can't be obtained, and in
     * that case each later call runs the introspection again.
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


    /**
     * Builds the top-level descriptor from the bean class, the name shown by tools and a
     * description. The description is stored verbatim, with its embedded line breaks and HTML
     * paragraph tag. A named value under the key BeanDoc is also stored, and tools can read it
     * back with getValue.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd;

        bd = new BeanDescriptor(org.dranotra.teaservlet.ApplicationDepot.class);
        bd.setName("ApplicationDepot");
        bd.setDisplayName("ApplicationDepot");
        bd.setShortDescription("The ApplicationDepot stores the Applications that were specified in the\n props file. The ApplicationDepot is also responsible for creating logs for\n each Application.\n <p>\n depot -- a place for storing goods");
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Collects the bean info of java.lang.Object through the Introspector into a Vector. A failed
     * lookup leaves the Vector empty, and an empty Vector becomes a null result rather than a
     * zero-length array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi;

        bi = null;
        try {
            // Catching Throwable keeps any introspection error, even an Error, from escaping the
            // getter. The trace is printed and the lookup is treated as missing.
            bi = Introspector.getBeanInfo(java.lang.Object.class);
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
     * Builds one descriptor for each of twelve public methods of ApplicationDepot, in a fixed
     * order. Each lookup is set up with the exact parameter types getMethod must match and one
     * ParameterDescriptor per parameter. A lookup that throws is printed and skipped, for example
     * when the method is absent or not public. So the returned array holds only the methods that
     * were found, with a length from 0 to 12.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // For a one-parameter method both arrays get a single slot, and paramIndex is the slot
        // being filled. The ParameterDescriptor's display name holds the parameter's type name,
        // not a label.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // getMethod matches on exact parameter types, so cleanName is only found if it takes a
            // single String.
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("cleanName", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            // paramDescriptors holds a freshly made array at this point, zero-length for methods
            // without arguments, and it is passed along with the Method.
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("cleanName");
            md.setDisplayName("cleanName");
            // Only some entries get a short description. The others keep FeatureDescriptor's
            // fallback, which returns the display name.
            md.setShortDescription("Ensures that name only contains valid Java identifiers by converting\n non identifier characters to '$' characters. If name begins with a\n numeral, name is prefixed with an underscore. The returned name is also\n trimmed at the first hyphen character, if there is one. This allows\n multiple applications to appear to provide a unified set of functions.");
            mds.addElement(md);
        }

        // No-argument methods reset both arrays to length zero. getMethod then looks only for the
        // overload without parameters, and the descriptor carries an empty parameter list.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("destroy", paramTypes);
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
            md.setName("destroy");
            md.setDisplayName("destroy");
            md.setShortDescription("This method destroys the ApplicationDepot.");
            mds.addElement(md);
        }

        // getApplicationForClassName is looked up with a single String parameter, described under
        // the name className.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("className");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getApplicationForClassName", paramTypes);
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
            md.setName("getApplicationForClassName");
            md.setDisplayName("getApplicationForClassName");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getApplicationNames", paramTypes);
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
            md.setName("getApplicationNames");
            md.setDisplayName("getApplicationNames");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getApplications", paramTypes);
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
            md.setName("getApplications");
            md.setDisplayName("getApplications");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getContextPrefixNames", paramTypes);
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
            md.setName("getContextPrefixNames");
            md.setDisplayName("getContextPrefixNames");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getContextSource", paramTypes);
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
            md.setName("getContextSource");
            md.setDisplayName("getContextSource");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getContextType", paramTypes);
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
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("getGenericContextSource", paramTypes);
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
            md.setName("getGenericContextSource");
            md.setDisplayName("getGenericContextSource");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("reloadContextSource", paramTypes);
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
            md.setName("reloadContextSource");
            md.setDisplayName("reloadContextSource");
            mds.addElement(md);
        }

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("reloadGenericContextSource", paramTypes);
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
            md.setName("reloadGenericContextSource");
            md.setDisplayName("reloadGenericContextSource");
            mds.addElement(md);
        }

        // The parameter type must be ContextSource exactly. A setContextSource overload that takes
        // another type is not picked up by this lookup.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = org.dranotra.tea.engine.ContextSource.class;
        pd = new ParameterDescriptor();
        pd.setName("contextSource");
        pd.setDisplayName("org.dranotra.tea.engine.ContextSource");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = org.dranotra.teaservlet.ApplicationDepot.class.getMethod("setContextSource", paramTypes);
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
            md.setName("setContextSource");
            md.setDisplayName("setContextSource");
            mds.addElement(md);
        }

        // copyInto fills the array in insertion order, so tools see the methods in the order they
        // were looked up above.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Describes six properties of ApplicationDepot by their accessor names. All but contextSource
     * pass null as the setter name, which makes them read-only. Each PropertyDescriptor
     * constructor checks the named accessors against the class and throws IntrospectionException
     * if one is missing or has the wrong signature. That exception is caught and printed.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // One slot per property, filled in the order below; propertyIndex points at the next free
        // slot.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[6];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd=null;
        try {
            pd = new PropertyDescriptor("applicationNames",
                org.dranotra.teaservlet.ApplicationDepot.class,
                "getApplicationNames",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("applicationNames");
            // An empty short description replaces FeatureDescriptor's fallback to the display
            // name.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("applications",
                org.dranotra.teaservlet.ApplicationDepot.class,
                "getApplications",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("applications");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("contextPrefixNames",
                org.dranotra.teaservlet.ApplicationDepot.class,
                "getContextPrefixNames",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("contextPrefixNames");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            // contextSource is the only read-write property. Its getter and setContextSource must
            // agree on the property type, or construction throws and the property is not added.
            pd = new PropertyDescriptor("contextSource",
                org.dranotra.teaservlet.ApplicationDepot.class,
                "getContextSource",
                "setContextSource");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("contextSource");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd=null;
        try {
            pd = new PropertyDescriptor("contextType",
                org.dranotra.teaservlet.ApplicationDepot.class,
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
            pd = new PropertyDescriptor("genericContextSource",
                org.dranotra.teaservlet.ApplicationDepot.class,
                "getGenericContextSource",
                null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd!=null) {
            pd.setDisplayName("genericContextSource");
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
