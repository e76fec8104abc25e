/*
 * Gives the java.beans Introspector a description of RequestAndResponse. It covers three
 * no-argument getters, getOutputReceiver, getRequest and getResponse, both as method descriptors
 * and as the read-only properties outputReceiver, request and response. BeanInfo for
 * TeaServletTransaction and for Object is returned as additional info. Each public getter fills
 * its cache field on its first call through a private create method. Every member is resolved by
 * reflection, and a failed lookup prints a stack trace and drops only that member.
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

//-----------------------------------------------------------------------------
// RequestAndResponseBeanInfo
//-----------------------------------------------------------------------------

/**
 * BeanInfo for org.dranotra.teaservlet.RequestAndResponse
 */
public class RequestAndResponseBeanInfo extends SimpleBeanInfo {

    //-------------------------------------------------------------------------
    // fields
    //-------------------------------------------------------------------------

    private BeanDescriptor mBeanDescriptor;
    /**
     * Each cache field stays null until its getter runs, and remains null whenever its create
     * method returns null, which makes that create method run again on the next call.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * A value of -1 means no default property is offered to bean tools.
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
	BeanDescriptor bd = new BeanDescriptor(RequestAndResponse.class);
	bd.setName("RequestAndResponse");
	bd.setDisplayName("RequestAndResponse");
	bd.setShortDescription("");
	bd.setValue("BeanDoc", "4.1.2");
	return bd;
    }

    private BeanInfo[] createAdditionalBeanInfo() {
	Vector bis = new Vector();
	BeanInfo bi = null;
	BeanInfo[] additionalBeanInfo = null;

	// super type
	bi = null;
	try {
	    // TeaServletTransaction is introspected first and Object second. A failure on either
	    // prints the trace and omits just that entry, so later entries shift up.
	    bi = Introspector.getBeanInfo(TeaServletTransaction.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	
	if (bi != null) {
	    bis.addElement(bi);
	}

	// super type
	bi = null;
	try {
	    bi = Introspector.getBeanInfo(Object.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	
	if (bi != null) {
	    bis.addElement(bi);
	}

	// Returns null, not an empty array, when neither lookup succeeded.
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

	// getOutputReceiver()
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;

	m = null;
	try {
	    // Each of the three blocks resets the arrays and looks up a public no-argument method by
	    // name. The empty ParameterDescriptor array matches its zero parameters.
	    m = RequestAndResponse.class.getMethod("getOutputReceiver", paramTypes);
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
	    md.setName("getOutputReceiver");
	    md.setDisplayName("getOutputReceiver");
	    mds.addElement(md);
	}

	// getRequest()
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;

	m = null;
	try {
	    m = RequestAndResponse.class.getMethod("getRequest", paramTypes);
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
	    md.setName("getRequest");
	    md.setDisplayName("getRequest");
	    mds.addElement(md);
	}

	// getResponse()
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;

	m = null;
	try {
	    m = RequestAndResponse.class.getMethod("getResponse", paramTypes);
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
	    md.setName("getResponse");
	    md.setDisplayName("getResponse");
	    // Only getResponse carries a short description. The text is stored as written, embedded
	    // newlines included, for bean tools to display.
	    md.setShortDescription("In order to write out the buffered TeaServlet response, the finish\n method must be called. It will request an OutputStream from the original\n ServletResponse. An IllegalArgumentException will be thrown if a Writer\n was already used for writing to the response.");
	    mds.addElement(md);
	}

	// The length equals the number of methods found, from 0 to 3, in the order getOutputReceiver,
	// getRequest, getResponse.
	MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
	mds.copyInto(methodDescriptors);
	return methodDescriptors;
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
	// The three slots are filled in order through propertyIndex. For example, if getRequest fails,
	// outputReceiver lands in slot 0, response in slot 1, and slot 2 stays null.
	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[3];
	PropertyDescriptor pd = null;
	int propertyIndex = 0;

	// outputReceiver
	pd = null;
	try {
	    // A null write method name makes the property read-only. The constructor throws
	    // IntrospectionException if getOutputReceiver cannot serve as the read method, and the
	    // catch leaves pd null.
	    pd = new PropertyDescriptor("outputReceiver", RequestAndResponse.class, "getOutputReceiver", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (pd != null) {
	    pd.setDisplayName("outputReceiver");
	    pd.setShortDescription("");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	// request
	pd = null;
	try {
	    pd = new PropertyDescriptor("request", RequestAndResponse.class, "getRequest", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (pd != null) {
	    pd.setDisplayName("request");
	    pd.setShortDescription("");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	// response
	pd = null;
	try {
	    pd = new PropertyDescriptor("response", RequestAndResponse.class, "getResponse", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (pd != null) {
	    pd.setDisplayName("response");
	    pd.setShortDescription("");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	// The length is fixed at 3, so null is never returned here. Failed descriptors show up only as
	// trailing null slots.
	if (propertyDescriptors.length == 0) {
	    propertyDescriptors = null;
	}
	return propertyDescriptors;
    }
}
