/*
 * Gives the Introspector explicit metadata for the TeaServletStats interface: one method,
 * setTemplateDuration(long), and one write-only property, templateDuration. The getters build each
 * piece once through a private create method and cache it in a field. The additional bean info is
 * the exception: it is always null, so it is rebuilt on every call. A lookup failure is printed
 * and that entry is dropped.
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

public class TeaServletStatsBeanInfo extends SimpleBeanInfo {

	private BeanDescriptor mBeanDescriptor;

	private BeanInfo[] mAdditionalBeanInfo;

	private MethodDescriptor[] mMethodDescriptors;

	private PropertyDescriptor[] mPropertyDescriptors;

	/**
	 * -1 here means no property is reported as the default.
	 */
	private int mDefaultPropertyIndex;

	public TeaServletStatsBeanInfo() {
		mDefaultPropertyIndex = -1;
	}

	public BeanDescriptor getBeanDescriptor() {
		if (mBeanDescriptor == null) {
			mBeanDescriptor = this.createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

	public BeanInfo[] getAdditionalBeanInfo() {
		if (mAdditionalBeanInfo == null) {
			mAdditionalBeanInfo = this.createAdditionalBeanInfo();
		}
		return mAdditionalBeanInfo;
	}

	public MethodDescriptor[] getMethodDescriptors() {
		if (mMethodDescriptors == null) {
			mMethodDescriptors = this.createMethodDescriptors();
		}
		return mMethodDescriptors;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		if (mPropertyDescriptors == null) {
			mPropertyDescriptors = this.createPropertyDescriptors();
		}
		return mPropertyDescriptors;
	}

	public int getDefaultPropertyIndex() {
		return mDefaultPropertyIndex;
	}

	private BeanDescriptor createBeanDescriptor() {

		BeanDescriptor bd = null;
		bd = new BeanDescriptor(TeaServletStats.class);
		bd.setName("TeaServletStats");
		bd.setDisplayName("TeaServletStats");
		bd.setShortDescription("The TemplateExecutionStats class handles...");
		bd.setValue("BeanDoc", "4.1.2");
		return bd;

	}

	/**
	 * Nothing is ever added to bis, so the size check fails and this always returns null.
	 * getAdditionalBeanInfo therefore calls it again on each request.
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
	 * Builds at most one descriptor. If getMethod cannot find setTemplateDuration(long), the trace
	 * is printed and an empty array is returned.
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
		// Long.TYPE is the primitive long class and matches the interface's long parameter.
		// Long.class would name the wrapper type, and getMethod would find nothing.
		paramTypes[paramIndex] = java.lang.Long.TYPE;
		pd = null;
		pd = new ParameterDescriptor();
		pd.setName("templateDuration");
		pd.setDisplayName("long");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;

		m = null;
		try {
			m = TeaServletStats.class.getMethod("setTemplateDuration",
					paramTypes);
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
			md.setName("setTemplateDuration");
			md.setDisplayName("setTemplateDuration");
			mds.addElement(md);
		}

		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;

	}

	/**
	 * A null read method name combined with setTemplateDuration as the write method gives a
	 * write-only property. Its type is taken from the setter's long parameter. If construction
	 * fails, slot 0 stays null.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {

		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;

		pd = null;
		try {
			pd = new PropertyDescriptor("templateDuration",
					TeaServletStats.class, null, "setTemplateDuration");
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templateDuration");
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
