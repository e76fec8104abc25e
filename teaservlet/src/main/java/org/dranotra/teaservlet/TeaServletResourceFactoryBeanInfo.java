/*
 * Supplies hand-built JavaBeans metadata for TeaServletResourceFactory, which the Introspector
 * picks up through the BeanInfo naming convention instead of plain reflection. Each public getter
 * builds its result once through a private create method and caches it in a field. The method list
 * covers getResource and getResourceAsStream, both taking a String, and the no-argument
 * getServletContext. The only property is a read-only servletContext, and introspected
 * DefaultResourceFactory metadata is attached as additional bean info. A reflection failure is
 * printed and that entry is skipped rather than thrown.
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

import org.dranotra.trove.util.resources.DefaultResourceFactory;

public class TeaServletResourceFactoryBeanInfo extends SimpleBeanInfo {

	/**
	 * Each of these cached results stays null until its getter first calls the matching create
	 * method.
	 */
	private BeanDescriptor mBeanDescriptor;

	private BeanInfo[] mAdditionalBeanInfo;

	private MethodDescriptor[] mMethodDescriptors;

	private PropertyDescriptor[] mPropertyDescriptors;

	/**
	 * Set to -1 by the constructor, which tells BeanInfo callers that no property is the default.
	 */
	private int mDefaultPropertyIndex;

	public TeaServletResourceFactoryBeanInfo() {
		mDefaultPropertyIndex = -1;
	}

	public BeanDescriptor getBeanDescriptor() {
		if (mBeanDescriptor == null) {
			mBeanDescriptor = this.createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

	/**
	 * A null result from createAdditionalBeanInfo cannot be told apart from "not built yet", so if
	 * introspecting DefaultResourceFactory failed, every call tries again.
	 */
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
		bd = new BeanDescriptor(TeaServletResourceFactory.class);
		bd.setName("TeaServletResourceFactory");
		bd.setDisplayName("TeaServletResourceFactory");
		bd.setShortDescription("");
		bd.setValue("BeanDoc", "4.1.2");
		return bd;

	}

	/**
	 * Wraps the Introspector's metadata for DefaultResourceFactory in a one-element array. When
	 * introspection throws, the trace is printed and null is returned instead of an empty array.
	 */
	private BeanInfo[] createAdditionalBeanInfo() {

		Vector bis = new Vector();

		BeanInfo bi = null;
		bi = null;
		try {
			bi = Introspector.getBeanInfo(DefaultResourceFactory.class);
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
		}
		return additionalBeanInfo;

	}

	/**
	 * Looks up each method by name and exact parameter types through Class.getMethod, which also
	 * searches inherited public methods. A lookup that fails is printed and skipped, so the result
	 * holds zero to three descriptors, in the order getResource, getResourceAsStream,
	 * getServletContext.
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
		// getMethod matches parameter types exactly, so this single String entry selects only the
		// one-String-argument form of getResource.
		paramTypes[paramIndex] = java.lang.String.class;
		pd = null;
		pd = new ParameterDescriptor();
		pd.setName("path");
		// The parameter's display name holds its fully qualified type name rather than a label.
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;

		m = null;
		try {
			m = TeaServletResourceFactory.class.getMethod("getResource",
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
			md.setName("getResource");
			md.setDisplayName("getResource");
			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];

		paramIndex = 0;
		paramTypes[paramIndex] = java.lang.String.class;
		pd = null;
		pd = new ParameterDescriptor();
		pd.setName("path");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;

		m = null;
		try {
			m = TeaServletResourceFactory.class.getMethod(
					"getResourceAsStream", paramTypes);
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
			md.setName("getResourceAsStream");
			md.setDisplayName("getResourceAsStream");
			mds.addElement(md);
		}

		// Empty type and descriptor arrays select the no-argument getServletContext.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletResourceFactory.class.getMethod("getServletContext",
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
			md.setName("getServletContext");
			md.setDisplayName("getServletContext");
			mds.addElement(md);
		}

		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;

	}

	/**
	 * Passing null as the write method name makes servletContext read-only. If getServletContext
	 * cannot be resolved, the PropertyDescriptor constructor throws and the trace is printed. Slot
	 * 0 then stays null while the array keeps its length of one.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {

		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;

		pd = null;
		try {
			pd = new PropertyDescriptor("servletContext",
					TeaServletResourceFactory.class, "getServletContext", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("servletContext");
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
