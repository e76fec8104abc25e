/*
 * Supplies java.beans metadata for HttpContextSource. It provides a bean descriptor, method
 * descriptors for both createContext overloads and getContextType, and a read-only contextType
 * property. BeanInfo for DynamicContextSource and for Object is offered as additional info, so
 * tools can also see inherited features. Each getter builds its result once through a private
 * create method and caches it in a field. The create methods resolve members by reflection; on any
 * failure they print the stack trace and skip that member rather than throw.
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

import org.dranotra.tea.engine.DynamicContextSource;

//-----------------------------------------------------------------------------
// HttpContextSourceBeanInfo
//-----------------------------------------------------------------------------

/**
 * BeanInfo for org.dranotra.teaservlet.HttpContextSource
 */
public class HttpContextSourceBeanInfo extends SimpleBeanInfo {

    //-------------------------------------------------------------------------
    // fields
    //-------------------------------------------------------------------------

    private BeanDescriptor mBeanDescriptor;
    /**
     * Each cache field holds null until its getter first runs, and stays null if its create method
     * returns null.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * A value of -1 means no default property.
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
	BeanDescriptor bd = new BeanDescriptor(HttpContextSource.class);
	bd.setName("HttpContextSource");
	bd.setDisplayName("HttpContextSource");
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
	    // Introspector.getBeanInfo introspects the given class. On failure the trace is printed
	    // and that entry is left out, so the result may hold 0, 1 or 2 elements.
	    bi = Introspector.getBeanInfo(DynamicContextSource.class);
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
	    // Object's BeanInfo is added after the DynamicContextSource entry. Where additional
	    // BeanInfo objects overlap, java.beans lets later entries take precedence over earlier
	    // ones. This class's own descriptors take precedence over all of them.
	    bi = Introspector.getBeanInfo(Object.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	
	if (bi != null) {
	    bis.addElement(bi);
	}

	// When both lookups fail, the vector is empty and null is returned instead of a zero-length
	// array.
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

	// createContext(Class expected, Object obj)
	paramTypes = new Class[2];
	paramDescriptors = new ParameterDescriptor[2];
	paramIndex = 0;

	paramTypes[paramIndex] = Class.class;
	pd = new ParameterDescriptor();
	pd.setName("expected");
	pd.setDisplayName("java.lang.Class");
	paramDescriptors[paramIndex++] = pd;

	paramTypes[paramIndex] = Object.class;
	pd = new ParameterDescriptor();
	pd.setName("obj");
	pd.setDisplayName("java.lang.Object");
	paramDescriptors[paramIndex++] = pd;

	m = null;
	try {
	    m = HttpContextSource.class.getMethod("createContext", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (m != null) {
	    md = null;
	    if (paramDescriptors != null) {
		// paramDescriptors is a non-null array at this point, so the descriptor carries the
		// parameter names and display names set above.
		md = new MethodDescriptor(m, paramDescriptors);
	    }
	    else {
		md = new MethodDescriptor(m);
	    }
	    md.setName("createContext");
	    md.setDisplayName("createContext");
	    mds.addElement(md);
	}

	// createContext(Object obj)
	paramTypes = new Class[1];
	paramDescriptors = new ParameterDescriptor[1];
	paramIndex = 0;

	paramTypes[paramIndex] = Object.class;
	pd = new ParameterDescriptor();
	pd.setName("obj");
	pd.setDisplayName("java.lang.Object");
	paramDescriptors[paramIndex++] = pd;

	m = null;
	try {
	    m = HttpContextSource.class.getMethod("createContext", paramTypes);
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
	    md.setName("createContext");
	    md.setDisplayName("createContext");
	    mds.addElement(md);
	}

	// getContextType()
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;

	m = null;
	try {
	    m = HttpContextSource.class.getMethod("getContextType", paramTypes);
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

	// The result holds only the methods that resolved, in lookup order, so it has at most three
	// entries.
	MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
	mds.copyInto(methodDescriptors);
	return methodDescriptors;
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
	PropertyDescriptor pd = null;
	int propertyIndex = 0;

	// contextType
	pd = null;
	try {
	    // A null write method name makes contextType a read-only property over getContextType. If
	    // the constructor throws, pd stays null.
	    pd = new PropertyDescriptor("contextType", HttpContextSource.class, "getContextType", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}

	if (pd != null) {
	    pd.setDisplayName("contextType");
	    pd.setShortDescription("");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	// The array was allocated with length 1, so this test is false. A failed lookup therefore
	// returns a one-element array whose slot is null.
	if (propertyDescriptors.length == 0) {
	    propertyDescriptors = null;
	}
	return propertyDescriptors;
    }
}
