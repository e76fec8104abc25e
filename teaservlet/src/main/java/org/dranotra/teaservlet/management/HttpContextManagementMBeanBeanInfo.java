/*
 * Describes the HttpContextManagementMBean interface to JavaBeans introspection, covering its four
 * methods and the readUrlLoggingEnabled property. The Introspector finds this class by name
 * whenever the interface itself is introspected, including from HttpContextManagementBeanInfo. The
 * getters build each descriptor on first use and cache it. Each method is looked up reflectively
 * on the interface, and a lookup that fails is printed and left out of the result.
 */
package org.dranotra.teaservlet.management;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * BeanInfo class for HttpContextManagementMBean.
 *
 */

public class HttpContextManagementMBeanBeanInfo extends SimpleBeanInfo {
	/**
	 * Caches filled by the getters on first use; each stays null until its create method returns
	 * something other than null.
	 */
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * The value -1 reports no default property.
	 */
	private int mDefaultPropertyIndex = -1;

	public BeanDescriptor getBeanDescriptor() {
		if (mBeanDescriptor == null) {
			mBeanDescriptor = createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

	/**
	 * createAdditionalBeanInfo always returns null here, so the cache never fills and each call
	 * rebuilds and returns null.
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

	private BeanDescriptor createBeanDescriptor() {
		// The descriptor targets the interface, not the implementing class.
		BeanDescriptor bd = new BeanDescriptor(HttpContextManagementMBean.class);
		bd.setName("HttpContextManagementMBean");
		bd.setDisplayName("HttpContextManagementMBean");
		bd.setShortDescription("");
		bd.setValue("BeanDoc", "4.1.2");
		return bd;
	}

	/**
	 * No extra BeanInfo is gathered for the interface, so the empty vector leads to a null result.
	 */
	private BeanInfo[] createAdditionalBeanInfo() {
		Vector bis = new Vector();
		BeanInfo bi = null;

		BeanInfo[] additionalBeanInfo = null;
		if (bis.size() > 0) {
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto(additionalBeanInfo);
		}
		return additionalBeanInfo;
	}

	/**
	 * Builds descriptors in the order clearReadUrlLog, isReadUrlLoggingEnabled, listRequestedUrls,
	 * setReadUrlLoggingEnabled. Lookups use the interface, so only methods it declares can be
	 * found.
	 */
	private MethodDescriptor[] createMethodDescriptors() {
		Class[] paramTypes = null;
		int paramIndex = 0;
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;
		Vector mds = new Vector();
		Method m = null;
		MethodDescriptor md = null;

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		// Cleared so a failed lookup cannot reuse the previous block's Method.
		m = null;
		try {
			m = HttpContextManagementMBean.class.getMethod("clearReadUrlLog", paramTypes);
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
			md.setName("clearReadUrlLog");
			md.setDisplayName("clearReadUrlLog");
			md.setShortDescription("Clear the readUrl log.");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = HttpContextManagementMBean.class.getMethod("isReadUrlLoggingEnabled", paramTypes);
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
			md.setName("isReadUrlLoggingEnabled");
			md.setDisplayName("isReadUrlLoggingEnabled");
			md.setShortDescription("Accessor methods for turning on/off readRrl logging.");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = HttpContextManagementMBean.class.getMethod("listRequestedUrls", paramTypes);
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
			md.setName("listRequestedUrls");
			md.setDisplayName("listRequestedUrls");
			md.setShortDescription("Returns a list of URLs which have been requested by readURL.");
			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// The primitive boolean type is needed for getMethod to match
		// setReadUrlLoggingEnabled(boolean) exactly.
		paramTypes[paramIndex] = Boolean.TYPE;
		pd = new ParameterDescriptor();
		pd.setName("enabled");
		pd.setDisplayName("boolean");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = HttpContextManagementMBean.class.getMethod("setReadUrlLoggingEnabled", paramTypes);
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
			md.setName("setReadUrlLoggingEnabled");
			md.setDisplayName("setReadUrlLoggingEnabled");
			mds.addElement(md);
		}

		// Holds only the methods whose lookup succeeded, so it has four entries when all are
		// found.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;
	}

	/**
	 * Pairs the readUrlLoggingEnabled property with the interface's isReadUrlLoggingEnabled and
	 * setReadUrlLoggingEnabled. If construction throws, the exception is printed and the one-slot
	 * array is returned with that slot still null.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;
		pd = null;
		try {
			pd = new PropertyDescriptor("readUrlLoggingEnabled", HttpContextManagementMBean.class, "isReadUrlLoggingEnabled", "setReadUrlLoggingEnabled");
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("readUrlLoggingEnabled");
			// Unlike HttpContextManagementBeanInfo, this property gets the same short description
			// as the isReadUrlLoggingEnabled method.
			pd.setShortDescription("Accessor methods for turning on/off readRrl logging.");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		if (propertyDescriptors.length == 0) {
			propertyDescriptors = null;
		}
		return propertyDescriptors;
	}
}
