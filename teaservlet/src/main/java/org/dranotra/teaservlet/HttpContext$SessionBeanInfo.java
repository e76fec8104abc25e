/*
 * Describes the HttpContext.Session type to the java.beans Introspector. It supplies a bean
 * descriptor, one method descriptor for getAttributes(), and one read-only property, attributes,
 * backed by that getter. Each public getter builds its result on the first call through a private
 * create method and keeps it in a field, so later calls return the same objects. No superclass
 * BeanInfo is added, so getAdditionalBeanInfo yields null.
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

//-----------------------------------------------------------------------------
// HttpContext.SessionBeanInfo
//-----------------------------------------------------------------------------

/**
 * BeanInfo for org.dranotra.teaservlet.HttpContext$Session
 */
public class HttpContext$SessionBeanInfo extends SimpleBeanInfo {

    //-------------------------------------------------------------------------
    // fields
    //-------------------------------------------------------------------------

    private BeanDescriptor mBeanDescriptor;
    /**
     * These cache fields start null and are filled by their getters on first use. A create method
     * that returns null leaves its field null, so that create method runs again on the next call.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * A value of -1 tells bean tools there is no default property.
     */
    private int mDefaultPropertyIndex = -1;

    //-------------------------------------------------------------------------
    // methods
    //-------------------------------------------------------------------------

    /**
     * Returns the BeanInfo BeanDescriptor. A bean may have a properties
     * that modify the overall behavior of the bean.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
	if (mBeanDescriptor == null) {
	    mBeanDescriptor = createBeanDescriptor();
	}
	return mBeanDescriptor;
    }

    /**
     * Gets the bean's BeanInfo objects. Because this BeanInfo
     * describes super classes, getAdditionalBeanInfo() helps
     * to gather together all of the BeanInfo for the bean.
     */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
	if (mAdditionalBeanInfo == null) {
	    mAdditionalBeanInfo = createAdditionalBeanInfo();
	}
	return mAdditionalBeanInfo;
    }

    /**
     * A bean may have methods.
     */
    @Override
    public MethodDescriptor[] getMethodDescriptors() {
	if (mMethodDescriptors == null) {
	    mMethodDescriptors = createMethodDescriptors();
	}
	return mMethodDescriptors;
    }

    /**
     * Returns the BeanInfo PropertyDescriptors.
     * A bean has properties.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
	if (mPropertyDescriptors == null) {
	    mPropertyDescriptors = createPropertyDescriptors();
	}
	return mPropertyDescriptors;
    }

    /**
     * A bean may have a "default" property that is the property that will
     * mostly commonly be initially chosen for update by human's who are
     * customizing the bean.
     */
    @Override
    public int getDefaultPropertyIndex() {
	return mDefaultPropertyIndex;
    }

    private BeanDescriptor createBeanDescriptor() {
	BeanDescriptor bd = new BeanDescriptor(HttpContext.Session.class);
	bd.setName("HttpContext.Session");
	bd.setDisplayName("HttpContext.Session");
	bd.setShortDescription("Allows for the retrieval of session scoped attributes.");
	// The name, display name and short description are the text that bean tools show for the type.
	// The BeanDoc entry is a named value carried along with the descriptor.
	bd.setValue("BeanDoc", "4.1.2");
	return bd;
    }

    private BeanInfo[] createAdditionalBeanInfo() {
	Vector bis = new Vector();
	BeanInfo bi = null;
	BeanInfo[] additionalBeanInfo = null;

	// Nothing is ever added to the vector here, so its size is 0 and null is returned. Bean tools
	// read null as no additional BeanInfo.
	if (bis.size() > 0) {
	    additionalBeanInfo = new BeanInfo[bis.size()];
	    bis.copyInto(additionalBeanInfo);
	}
	return additionalBeanInfo;
    }

    private MethodDescriptor[] createMethodDescriptors() {
	Class[] paramTypes = null;
	int paramIndex = 0;
	ParameterDescriptor[] paramDescriptors = null;
	ParameterDescriptor pd = null;

	Vector mds = new Vector();
	Method m = null;
	MethodDescriptor md = null;

	// getAttributes()
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;

	m = null;
	try {
	    // A zero-length parameter array selects the public no-argument getAttributes. If the
	    // lookup fails, the trace is printed and m stays null, so no descriptor is added.
	    m = HttpContext.Session.class.getMethod("getAttributes", paramTypes);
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
	    md.setName("getAttributes");
	    md.setDisplayName("getAttributes");
	    md.setShortDescription("Attribute accessor.");
	    mds.addElement(md);
	}

	// The array is sized to the descriptors actually found: 1 when getAttributes resolves, 0
	// otherwise.
	MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
	mds.copyInto(methodDescriptors);
	return methodDescriptors;
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
	PropertyDescriptor pd = null;
	int propertyIndex = 0;

	// attributes
	pd = null;
	try {
	    // A null write method name makes attributes read-only. The constructor throws if
	    // getAttributes cannot be used as the read method; the catch then leaves pd null.
	    pd = new PropertyDescriptor("attributes", HttpContext.Session.class, "getAttributes", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (pd != null) {
	    pd.setDisplayName("attributes");
	    pd.setShortDescription("Attribute accessor.");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	// The array was allocated with length 1, so this test is false here. If the descriptor failed,
	// the returned array still has length 1 and its slot is null.
	if (propertyDescriptors.length == 0) {
	    propertyDescriptors = null;
	}
	return propertyDescriptors;
    }
}
