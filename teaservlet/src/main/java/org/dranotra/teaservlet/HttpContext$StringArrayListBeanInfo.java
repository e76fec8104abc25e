package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

//-----------------------------------------------------------------------------
// HttpContext.StringArrayListBeanInfo
//-----------------------------------------------------------------------------

/**
 * BeanInfo for
 * org.dranotra.teaservlet.HttpContext$StringArrayList
 */
public class HttpContext$StringArrayListBeanInfo extends SimpleBeanInfo {

    //-------------------------------------------------------------------------
    // fields
    //-------------------------------------------------------------------------

    private BeanDescriptor mBeanDescriptor;
    /**
     * Each descriptor field stays null until its getter first builds it. A null result from a
     * create method is not cached, so that create method runs again on the next call.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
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
	BeanDescriptor bd = new BeanDescriptor(HttpContext.StringArrayList.class);
	bd.setName("HttpContext.StringArrayList");
	bd.setDisplayName("HttpContext.StringArrayList");
	bd.setShortDescription("An ArrayList of Strings.");
	bd.setValue("BeanDoc", "4.1.2");
	return bd;
    }

    /**
     * Only ArrayList's BeanInfo is merged in. If introspecting it fails, the result is null, this
     * class's own info stands alone, and the lookup is retried on the next call.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
	Vector bis = new Vector();
	BeanInfo bi = null;
	BeanInfo[] additionalBeanInfo = null;

	// super type
	bi = null;
	try {
	    bi = Introspector.getBeanInfo(ArrayList.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	
	if (bi != null) {
	    bis.addElement(bi);
	}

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

	// This is always an empty array. No methods are described at this level, and because the array
	// is not null, the Introspector does not derive them by reflection.
	MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
	mds.copyInto(methodDescriptors);
	return methodDescriptors;
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
	// A zero-length array always becomes null below. Properties are then found by reflection, and
	// this method runs on every getPropertyDescriptors call.
	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
	PropertyDescriptor pd = null;
	int propertyIndex = 0;

	if (propertyDescriptors.length == 0) {
	    propertyDescriptors = null;
	}
	return propertyDescriptors;
    }
}
