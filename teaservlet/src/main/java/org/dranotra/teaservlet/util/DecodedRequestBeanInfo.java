/*
 * Describes the DecodedRequest class to the JavaBeans Introspector. It supplies a named bean
 * descriptor, the introspected info of HttpServletRequestWrapper as additional info, method
 * descriptors for getCharacterEncoding, getParameter and getParameterValues, and a read-only
 * characterEncoding property. Each public getter builds its result through the matching private
 * create method on first call and caches it in a field, so later calls return the same array or
 * descriptor. No call order is required, and the default property index stays -1.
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

import javax.servlet.http.HttpServletRequestWrapper;

public class DecodedRequestBeanInfo extends SimpleBeanInfo {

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
     * Built on first call and kept, so repeated introspection reuses one descriptor instead of
     * rebuilding it.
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
     * -1 tells the Introspector there is no default property; nothing in this class changes it.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd
            = new BeanDescriptor(DecodedRequest.class);

        bd.setName("DecodedRequest");

        bd.setDisplayName("DecodedRequest");

        bd.setShortDescription("A convenience HttpServletRequest wrapper that automatically decodes request\n parameters using the provided character encoding.");

        // Attaches a named attribute to the descriptor; readers get it back with
        // getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Adds the introspected info of HttpServletRequestWrapper so inherited features are described
     * too; the Introspector gives entries from this class precedence over it. If introspection
     * throws, the trace is printed and the wrapper info is left out.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(HttpServletRequestWrapper.class);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        // With nothing collected the result is null rather than an empty array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    /**
     * Each block fills a Class[] signature and a parallel ParameterDescriptor[], then looks up the
     * public method with getMethod. If the lookup throws, that method is left out, and the result
     * keeps the order of the blocks.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;

        Vector mds = new Vector();


        Method m = null;
        MethodDescriptor md = null;

        // Zero-length arrays select the no-argument getter; because paramDescriptors is non-null,
        // the two-argument MethodDescriptor constructor is used.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = DecodedRequest.class.getMethod("getCharacterEncoding", paramTypes);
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

            md.setName("getCharacterEncoding");
            md.setDisplayName("getCharacterEncoding");

            mds.addElement(md);
        }

        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        // The descriptor's name holds the parameter name and its display name holds the type name,
        // so the types in paramTypes and the descriptors stay index-aligned.
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            m = DecodedRequest.class.getMethod("getParameter", paramTypes);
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

            md.setName("getParameter");
            md.setDisplayName("getParameter");

            mds.addElement(md);
        }

        // Fresh arrays are made for each method so entries set for getParameter cannot leak into
        // the next lookup.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            m = DecodedRequest.class.getMethod("getParameterValues", paramTypes);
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

            md.setName("getParameterValues");
            md.setDisplayName("getParameterValues");

            mds.addElement(md);
        }


        // Sized from the vector, so methods that failed leave no null gaps: if getParameter were
        // not found, the array has length 2, holding getCharacterEncoding then getParameterValues.
        MethodDescriptor[] methodDescriptors
            = new MethodDescriptor[mds.size()];

        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * A null write-method name makes characterEncoding read-only. The constructor throws if
     * getCharacterEncoding cannot be found; that is caught here, leaving pd null.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Sized for one property; the slot is filled only when its descriptor was built, and the
        // length stays 1 either way.
        PropertyDescriptor[] propertyDescriptors
            = new PropertyDescriptor[1];

        // Temp variable for property descriptors:
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        pd = null;
        try {
            pd = new PropertyDescriptor("characterEncoding",
                                        DecodedRequest.class,
                                        "getCharacterEncoding",
                                        null);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("characterEncoding");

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
