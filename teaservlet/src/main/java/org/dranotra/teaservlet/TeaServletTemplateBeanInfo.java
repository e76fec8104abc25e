/*
 * Supplies explicit JavaBeans metadata for TeaServletTemplate, which the Introspector finds
 * through the BeanInfo naming convention. Every public getter builds its result on first use
 * through the matching private create method and caches it in a field. Additional bean info comes
 * from introspecting TemplateLoader.Template and Object, and method descriptors come from
 * Class.getMethod lookups. Property descriptors pair each no-argument getter with a null write
 * method. A reflection failure is printed to the error stream and only that entry is skipped; the
 * rest of the build continues.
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

import org.dranotra.tea.runtime.Context;
import org.dranotra.tea.runtime.TemplateLoader;

/**
 * Explicit JavaBeans metadata for TeaServletTemplate. It lists one executing method, seven
 * no-argument getters and seven matching read-only properties.
 */
public class TeaServletTemplateBeanInfo extends SimpleBeanInfo {

	private BeanDescriptor mBeanDescriptor;

	private BeanInfo[] mAdditionalBeanInfo;

	private MethodDescriptor[] mMethodDescriptors;

	private PropertyDescriptor[] mPropertyDescriptors;

	/**
	 * Set to -1 in the constructor so that no property is reported as the default.
	 */
	private int mDefaultPropertyIndex;

	public TeaServletTemplateBeanInfo() {
		mDefaultPropertyIndex = -1;
	}

	public BeanDescriptor getBeanDescriptor() {
		if (mBeanDescriptor == null) {
			mBeanDescriptor = this.createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

	/**
	 * If both introspections fail, the create method returns null, which reads as "not built yet",
	 * so the next call repeats them.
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
		bd = new BeanDescriptor(TeaServletTemplate.class);
		bd.setName("TeaServletTemplate");
		bd.setDisplayName("TeaServletTemplate");
		bd.setShortDescription("");
		bd.setValue("BeanDoc", "4.1.2");
		return bd;

	}

	/**
	 * Collects the Introspector's metadata for TemplateLoader.Template and then for Object, in
	 * that order. Each failed introspection is printed and left out, so the array has one or two
	 * entries, and null stands in for an empty result.
	 */
	private BeanInfo[] createAdditionalBeanInfo() {

		Vector bis = new Vector();

		BeanInfo bi = null;
		bi = null;
		try {
			// The Introspector merges this nested type's metadata with lower priority than the
			// descriptors built in this class.
			bi = Introspector.getBeanInfo(TemplateLoader.Template.class);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}
		bi = null;
		try {
			// Introspecting Object contributes its members, such as the class property derived
			// from getClass.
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
		}
		return additionalBeanInfo;

	}

	/**
	 * Builds up to eight descriptors in a fixed order: execute first, then the seven getters. A
	 * getMethod failure drops only that entry. For example, a missing getName yields seven
	 * descriptors, and getParameterNames moves up to index 2.
	 */
	private MethodDescriptor[] createMethodDescriptors() {

		Class[] paramTypes = null;
		int paramIndex = 0;
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;
		Vector mds = new Vector();
		Method m = null;
		MethodDescriptor md = null;

		// Both arrays are sized for the two parameters of execute. paramIndex steps through them
		// so that each type lines up with its descriptor at the same position.
		paramTypes = new Class[2];
		paramDescriptors = new ParameterDescriptor[2];

		paramIndex = 0;
		paramTypes[paramIndex] = Context.class;
		pd = null;
		pd = new ParameterDescriptor();
		pd.setName("context");
		pd.setDisplayName("org.dranotra.tea.runtime.Context");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;

		// Object[].class must match the declared parameter type exactly. A method declared with
		// Object... varargs also matches, because it compiles to an Object[] parameter.
		paramTypes[paramIndex] = java.lang.Object[].class;
		pd = null;
		pd = new ParameterDescriptor();
		pd.setName("parameters");
		pd.setDisplayName("java.lang.Object[]");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("execute", paramTypes);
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
			md.setName("execute");
			md.setDisplayName("execute");
			mds.addElement(md);
		}

		// The remaining seven lookups use empty type lists, so only the no-argument overloads are
		// described.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getContextType", paramTypes);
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
			// getMethod also searches inherited public methods, so this and the other getter
			// lookups resolve whether TeaServletTemplate declares the getter or inherits it.
			m = TeaServletTemplate.class.getMethod("getName", paramTypes);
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
			md.setName("getName");
			md.setDisplayName("getName");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getParameterNames", paramTypes);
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
			md.setName("getParameterNames");
			md.setDisplayName("getParameterNames");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getParameterTypes", paramTypes);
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
			md.setName("getParameterTypes");
			md.setDisplayName("getParameterTypes");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getTemplateClass", paramTypes);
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
			md.setName("getTemplateClass");
			md.setDisplayName("getTemplateClass");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getTemplateLoader", paramTypes);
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
			md.setName("getTemplateLoader");
			md.setDisplayName("getTemplateLoader");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];

		paramIndex = 0;

		m = null;
		try {
			m = TeaServletTemplate.class.getMethod("getTemplateSource", paramTypes);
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
			md.setName("getTemplateSource");
			md.setDisplayName("getTemplateSource");
			mds.addElement(md);
		}

		// The Vector's insertion order becomes the array order, so descriptors appear in the order
		// their lookups succeeded.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;

	}

	/**
	 * Each descriptor names a getter and passes null for the write method, so all seven properties
	 * are read-only and typed by their getters' return types. propertyIndex advances only on
	 * success, which packs the built descriptors at the front. For example, if name fails,
	 * contextType is at 0, parameterNames at 1, templateSource at 5, and slot 6 stays null.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {

		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[7];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;

		pd = null;
		try {
			// The PropertyDescriptor constructor throws IntrospectionException when the named
			// getter is missing, takes arguments or returns void, and that exception lands in the
			// catch below.
			pd = new PropertyDescriptor("contextType", TeaServletTemplate.class, "getContextType", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("contextType");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("name", TeaServletTemplate.class, "getName", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("name");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("parameterNames", TeaServletTemplate.class, "getParameterNames", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("parameterNames");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("parameterTypes", TeaServletTemplate.class, "getParameterTypes", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("parameterTypes");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("templateClass", TeaServletTemplate.class, "getTemplateClass", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templateClass");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("templateLoader", TeaServletTemplate.class, "getTemplateLoader", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templateLoader");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		pd = null;
		try {
			pd = new PropertyDescriptor("templateSource", TeaServletTemplate.class, "getTemplateSource", null);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templateSource");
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
