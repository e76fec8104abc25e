/*
 * Describes the Clustered type to the JavaBeans Introspector: a bean descriptor, extra BeanInfo
 * taken from java.rmi.Remote, up to six method descriptors and up to three read-only properties.
 * Each public getter builds its result with the matching private create method on first call,
 * stores it in a field and returns that same instance on later calls. Every reflective lookup sits
 * in a catch of Throwable that prints the stack trace and drops that entry, so a missing method
 * shrinks the result instead of stopping introspection.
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

public class ClusteredBeanInfo
extends SimpleBeanInfo
{
	/**
	 * Cached descriptors, each null until its getter first runs.
	 */
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * -1 tells the Introspector there is no default property; nothing in this class changes it.
	 */
	private int mDefaultPropertyIndex = -1;

	/**
	 * Lazy getter, the same pattern as the three below: build once, then keep returning the cached
	 * object.
	 */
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
		// Binds the descriptor to Clustered with no customizer class; the "BeanDoc" pair below is
		// stored as a named attribute value.
		BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.cluster.Clustered.class);

		bd.setName("Clustered");
		bd.setDisplayName("Clustered");
		bd.setShortDescription("");

		bd.setValue("BeanDoc", "4.1.2");

		return bd;
	}

	private BeanInfo[] createAdditionalBeanInfo()
	{
		// Collects BeanInfo for each supertype in turn; here there is only java.rmi.Remote.
		Vector bis = new Vector();
		BeanInfo bi = null;  // temp var for retrieving BeanInfo

		bi = null;

		try
		{
			// If introspecting Remote throws, the trace is printed and bi stays null, so nothing
			// is added.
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

		// An empty vector yields null rather than an empty array, so the Introspector is given no
		// additional BeanInfo.
		if (bis.size() > 0)
		{
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto(additionalBeanInfo);
		}

		return additionalBeanInfo;
	}

	/**
	 * Builds descriptors for addPeer, containsPeer, getClusterName, getKnownPeers, getServerName
	 * and removePeer in that order, each by the same steps: fill paramTypes and matching
	 * ParameterDescriptors, look the method up by name and types, wrap it, rename it and append
	 * it.
	 */
	private MethodDescriptor[] createMethodDescriptors()
	{
		Class[] paramTypes = null;      // param types
		int paramIndex = 0;             // param index
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;

		Vector mds = new Vector();  // method descriptors
		Method m = null;            // temp var for method
		MethodDescriptor md = null; // temp var for method descriptor

		// Each block reallocates both arrays at the exact arity; paramTypes must list the declared
		// parameter types in order, or getMethod throws and the method is skipped. paramIndex ends
		// equal to the parameter count, here 1.
		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = org.dranotra.teaservlet.util.cluster.Clustered.class;
		pd = new ParameterDescriptor();
		pd.setName("peer");
		// The parameter's name holds the parameter name, while its display name holds the fully
		// qualified type name.
		pd.setDisplayName("org.dranotra.teaservlet.util.cluster.Clustered");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;

		m = null;

		try
		{
			// getMethod finds only public methods, declared or inherited.
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("addPeer", paramTypes);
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

			md.setName("addPeer");
			md.setDisplayName("addPeer");

			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = org.dranotra.teaservlet.util.cluster.Clustered.class;
		pd = new ParameterDescriptor();
		pd.setName("peer");
		pd.setDisplayName("org.dranotra.teaservlet.util.cluster.Clustered");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;

		m = null;

		try
		{
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("containsPeer", paramTypes);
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

			md.setName("containsPeer");
			md.setDisplayName("containsPeer");

			mds.addElement(md);
		}

		// Zero-length arrays describe no-argument methods; getMethod treats an empty type array as
		// no parameters.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;

		m = null;

		try
		{
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("getClusterName", paramTypes);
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

			md.setName("getClusterName");
			md.setDisplayName("getClusterName");

			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;

		m = null;

		try
		{
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("getKnownPeers", paramTypes);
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

			md.setName("getKnownPeers");
			md.setDisplayName("getKnownPeers");

			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;

		m = null;

		try
		{
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("getServerName", paramTypes);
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

			md.setName("getServerName");
			md.setDisplayName("getServerName");

			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = org.dranotra.teaservlet.util.cluster.Clustered.class;
		pd = new ParameterDescriptor();
		pd.setName("peer");
		pd.setDisplayName("org.dranotra.teaservlet.util.cluster.Clustered");
		paramDescriptors[paramIndex] = pd;
		paramIndex += 1;

		m = null;

		try
		{
			m = org.dranotra.teaservlet.util.cluster.Clustered.class.getMethod("removePeer", paramTypes);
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

			md.setName("removePeer");
			md.setDisplayName("removePeer");

			mds.addElement(md);
		}

		// Sized from what was actually found: with all six lookups succeeding it holds six
		// entries; if containsPeer were missing it would hold five, and getClusterName would move
		// from index 2 to index 1.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);

		return methodDescriptors;
	}

	private PropertyDescriptor[] createPropertyDescriptors()
	{
		// Three slots; propertyIndex advances only when a descriptor is built, so the successful
		// ones are packed from index 0 in the order clusterName, knownPeers, serverName.
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[3];  // property descriptors
		PropertyDescriptor pd = null;  // temp var for property descriptor
		int propertyIndex = 0;         // property index

		pd = null;

		try
		{
			// A null write method name makes the property read-only; the constructor throws if
			// getClusterName cannot be found on Clustered, and the catch turns that into a skipped
			// entry.
			pd = new PropertyDescriptor("clusterName", org.dranotra.teaservlet.util.cluster.Clustered.class, "getClusterName", null);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (pd != null)
		{
			pd.setDisplayName("clusterName");
			pd.setShortDescription("");

			propertyDescriptors[propertyIndex] = pd;
			propertyIndex += 1;
		}

		pd = null;

		try
		{
			pd = new PropertyDescriptor("knownPeers", org.dranotra.teaservlet.util.cluster.Clustered.class, "getKnownPeers", null);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (pd != null)
		{
			pd.setDisplayName("knownPeers");
			pd.setShortDescription("");

			propertyDescriptors[propertyIndex] = pd;
			propertyIndex += 1;
		}

		pd = null;

		try
		{
			pd = new PropertyDescriptor("serverName", org.dranotra.teaservlet.util.cluster.Clustered.class, "getServerName", null);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		if (pd != null)
		{
			pd.setDisplayName("serverName");
			pd.setShortDescription("");

			propertyDescriptors[propertyIndex] = pd;
			propertyIndex += 1;
		}

		if (propertyDescriptors.length == 0)
		{
			propertyDescriptors = null;
		}

		return propertyDescriptors;
	}
}
