/*
 * Describes HttpContextManagement to JavaBeans introspection: a bean descriptor, method
 * descriptors for six operations, one read/write property, and extra BeanInfo taken from the MBean
 * interface and from Object. Each public getter calls its private create method on first use and
 * returns the cached result after that. Methods are looked up by name and exact parameter types
 * through Class.getMethod. A lookup that fails prints its stack trace and leaves that operation
 * out, so the method array holds only the methods that were found, in a fixed order.
 */
package org.dranotra.teaservlet.management;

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
 * BeanInfo class for HttpContextManagement.
 *
 */

public class HttpContextManagementBeanInfo extends SimpleBeanInfo {
	/**
	 * These caches stay null until their getter first runs; a create method that returns null
	 * leaves its cache empty, so that create method runs again on the next call.
	 */
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * A value of -1 tells introspection there is no default property, and nothing in this class
	 * changes it.
	 */
	private int mDefaultPropertyIndex = -1;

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

	public int getDefaultPropertyIndex() {
		return mDefaultPropertyIndex;
	}

	private BeanDescriptor createBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(HttpContextManagement.class);
		bd.setName("HttpContextManagement");
		bd.setDisplayName("HttpContextManagement");
		bd.setShortDescription("");
		// Attaches a named attribute that callers can read back with getValue("BeanDoc").
		bd.setValue("BeanDoc", "4.1.2");
		return bd;
	}

	/**
	 * Collects BeanInfo for HttpContextManagementMBean and then for Object, skipping any that
	 * introspection fails on, and returns null rather than an empty array when both fail.
	 */
	private BeanInfo[] createAdditionalBeanInfo() {
		Vector bis = new Vector();
		BeanInfo bi = null;

		// SuperBeanInfo Setup
		bi = null;
		try {
			// By the JavaBeans naming rule, the Introspector looks for
			// HttpContextManagementMBeanBeanInfo in the same package, so the interface's
			// descriptors come from that class.
			bi = Introspector.getBeanInfo(HttpContextManagementMBean.class);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}

		// ExtensionBeanInfo Setup
		bi = null;
		try {
			bi = Introspector.getBeanInfo(Object.class);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}

		BeanInfo[] additionalBeanInfo = null;
		if (bis.size() > 0) {
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto(additionalBeanInfo);
		}
		return additionalBeanInfo;
	}

	/**
	 * Builds descriptors in this order: addReadUrl, clearReadUrlLog, create,
	 * isReadUrlLoggingEnabled, listRequestedUrls, setReadUrlLoggingEnabled. Each block reuses the
	 * shared locals, so every block must reset them before its own lookup.
	 */
	private MethodDescriptor[] createMethodDescriptors() {
		Class[] paramTypes = null;
		int paramIndex = 0;
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;
		Vector mds = new Vector();
		Method m = null;
		MethodDescriptor md = null;

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// getMethod matches parameter types exactly, so this must be String to find
		// addReadUrl(String).
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("url");
		// The parameter's display name holds its type name, not a readable label.
		pd.setDisplayName("java.lang.String");
		pd.setShortDescription("The URL requested.");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		// Resetting m means a failed lookup here cannot fall through and reuse the Method found by
		// the previous block.
		m = null;
		try {
			m = HttpContextManagement.class.getMethod("addReadUrl", paramTypes);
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
			md.setName("addReadUrl");
			md.setDisplayName("addReadUrl");
			md.setShortDescription("Adds the URL to the list if it doesn't already exist. Or increment the hit count otherwise.");
			mds.addElement(md);
		}

		// No-argument methods get zero-length type and descriptor arrays, which getMethod treats
		// as an empty parameter list.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = HttpContextManagement.class.getMethod("clearReadUrlLog", paramTypes);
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

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// This is the primitive int, so a create(Integer) method would not match and would be
		// skipped.
		paramTypes[paramIndex] = int.class;
		pd = new ParameterDescriptor();
		pd.setName("cacheSize");
		pd.setDisplayName("int");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = HttpContextManagement.class.getMethod("create", paramTypes);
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
			md.setName("create");
			md.setDisplayName("create");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = HttpContextManagement.class.getMethod("isReadUrlLoggingEnabled", paramTypes);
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
			m = HttpContextManagement.class.getMethod("listRequestedUrls", paramTypes);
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
		// Boolean.TYPE is the primitive boolean, so only setReadUrlLoggingEnabled(boolean)
		// matches.
		paramTypes[paramIndex] = Boolean.TYPE;
		pd = new ParameterDescriptor();
		pd.setName("enabled");
		pd.setDisplayName("boolean");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = HttpContextManagement.class.getMethod("setReadUrlLoggingEnabled", paramTypes);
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

		// The array is sized to the descriptors actually found: if, for example, the create lookup
		// fails, the array has five entries instead of six.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;
	}

	/**
	 * Ties the readUrlLoggingEnabled property to explicitly named is/set methods. If either method
	 * is missing or their types disagree, the PropertyDescriptor constructor throws, the exception
	 * is printed, and the single slot stays null.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;
		pd = null;
		try {
			pd = new PropertyDescriptor("readUrlLoggingEnabled", HttpContextManagement.class, "isReadUrlLoggingEnabled", "setReadUrlLoggingEnabled");
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("readUrlLoggingEnabled");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		if (propertyDescriptors.length == 0) {
			propertyDescriptors = null;
		}
		return propertyDescriptors;
	}
}
