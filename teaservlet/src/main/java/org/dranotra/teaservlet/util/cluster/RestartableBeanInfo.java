/*
 * Provides JavaBeans metadata for the Restartable remote interface: a bean descriptor,
 * java.rmi.Remote's BeanInfo as additional information, and a descriptor for restart. Each getter
 * fills its field from the matching create method on first call and returns that cached value
 * afterwards. Properties are left to the Introspector's own analysis, and any lookup that throws
 * is printed and omitted.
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

public class RestartableBeanInfo
extends SimpleBeanInfo
{
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * -1 means no default property.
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
		// Ties the descriptor to Restartable; the "BeanDoc" entry is stored as a named attribute.
		BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.cluster.Restartable.class);

		bd.setName("Restartable");
		bd.setDisplayName("Restartable");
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
			// Remote is the interface Restartable extends; if introspecting it throws, the trace
			// is printed and the method returns null.
			bi = Introspector.getBeanInfo(java.rmi.Remote.class);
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

		// A single Object parameter named paramObj matches restart(Object); paramIndex ends at 1.
		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = Object.class;
		pd = new ParameterDescriptor();
		pd.setName("paramObj");
		pd.setDisplayName("java.lang.Object");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;

		m = null;

		try
		{
			// getMethod on an interface finds its declared abstract methods, so restart is found
			// unless its signature changes.
			m = org.dranotra.teaservlet.util.cluster.Restartable.class.getMethod("restart", paramTypes);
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

			md.setName("restart");
			md.setDisplayName("restart");

			mds.addElement(md);
		}

		// One element when restart is found, none otherwise.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);

		return methodDescriptors;
	}

	private PropertyDescriptor[] createPropertyDescriptors()
	{
		// This zero-length array is replaced by null below, which lets the Introspector derive
		// properties itself.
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
