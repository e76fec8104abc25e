/*
 * Supplies JavaBeans metadata for LocalNetResolver: a bean descriptor, Object's BeanInfo as
 * additional information, a method descriptor for resolveLocalNet, and no explicit properties.
 * Each getter builds its piece once through a private create method and caches it in a field;
 * lookups that throw are printed and skipped.
 */
package org.dranotra.teaservlet.util.cluster;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

public class LocalNetResolverBeanInfo
extends SimpleBeanInfo
{
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * -1 reports that the bean has no default property.
	 */
	private int mDefaultPropertyIndex = -1;

	public BeanDescriptor getBeanDescriptor()
	{
		if (mBeanDescriptor == null)
		{
			mBeanDescriptor = createBeanDescriptor();
		}

		return mBeanDescriptor;
	}

	public BeanInfo[] getAdditionalBeanInfo()
	{
		if (mAdditionalBeanInfo == null)
		{
			mAdditionalBeanInfo = createAdditionalBeanInfo();
		}

		return mAdditionalBeanInfo;
	}

	public MethodDescriptor[] getMethodDescriptors()
	{
		if (mMethodDescriptors == null)
		{
			mMethodDescriptors = createMethodDescriptors();
		}

		return mMethodDescriptors;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if (mPropertyDescriptors == null)
		{
			mPropertyDescriptors = createPropertyDescriptors();
		}

		return mPropertyDescriptors;
	}

	public int getDefaultPropertyIndex()
	{
		return mDefaultPropertyIndex;
	}

	private BeanDescriptor createBeanDescriptor()
	{
		// Descriptor for LocalNetResolver with no customizer; the "BeanDoc" pair is kept as an
		// attribute value.
		BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.cluster.LocalNetResolver.class);

		bd.setName("LocalNetResolver");
		bd.setDisplayName("LocalNetResolver");
		bd.setShortDescription("");

		bd.setValue("BeanDoc", "4.1.2");

		return bd;
	}

	private BeanInfo[] createAdditionalBeanInfo()
	{
		Vector bis = new Vector();
		BeanInfo bi = null;  // temp var for retrieving BeanInfo

		bi = null;

		try
		{
			// Only Object is introspected as extra information; a failure leaves bis empty, and
			// the method then returns null.
			bi = Introspector.getBeanInfo(Object.class);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (bi != null)
		{
			bis.addElement(bi);
		}

		BeanInfo[] additionalBeanInfo = null;

		if (bis.size() > 0)
		{
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto(additionalBeanInfo);
		}

		return additionalBeanInfo;
	}

	private MethodDescriptor[] createMethodDescriptors()
	{
		Class[] paramTypes = null;      // param types
		int paramIndex = 0;             // param index
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;

		Vector mds = new Vector();  // method descriptors
		Method m = null;            // temp var for method
		MethodDescriptor md = null; // temp var for method descriptor

		// Two slots, filled in declaration order: host, then netInterface, both String; paramIndex
		// ends at 2. Swapping or dropping a type makes getMethod throw, which leaves the result
		// empty.
		paramTypes = new Class[2];
		paramDescriptors = new ParameterDescriptor[2];
		paramIndex = 0;
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("host");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("netInterface");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;

		m = null;

		try
		{
			// resolveLocalNet must be public on LocalNetResolver or on a supertype for getMethod
			// to find it.
			m = org.dranotra.teaservlet.util.cluster.LocalNetResolver.class.getMethod("resolveLocalNet", paramTypes);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (m != null)
		{
			md = null;

			if (paramDescriptors != null)
			{
				md = new MethodDescriptor(m, paramDescriptors);
			}
			else
			{
				md = new MethodDescriptor(m);
			}

			md.setName("resolveLocalNet");
			md.setDisplayName("resolveLocalNet");

			mds.addElement(md);
		}

		// Holds one descriptor when the lookup succeeds and none otherwise; an empty array, not
		// null, is returned in that case.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);

		return methodDescriptors;
	}

	private PropertyDescriptor[] createPropertyDescriptors()
	{
		// The array starts empty, so the check below always replaces it with null, and the
		// Introspector then works out properties itself by analysing the class.
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];  // property descriptors
		PropertyDescriptor pd = null;  // temp var for property descriptor
		int propertyIndex = 0;         // property index

		if (propertyDescriptors.length == 0)
		{
			propertyDescriptors = null;
		}

		return propertyDescriptors;
	}
}
