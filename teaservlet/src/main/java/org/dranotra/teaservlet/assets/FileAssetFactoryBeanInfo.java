/*
 * Describes ServletContextAssetFactory to the JavaBeans Introspector by extending SimpleBeanInfo
 * with explicit descriptors. Each public getter builds its result on the first call through a
 * private create method and caches it in a field. The bean inherits the introspected info of
 * AbstractAssetFactory, lists the getAsset(String) and init(PropertyMap) methods when they
 * resolve, and declares no properties of its own.
 */
package org.dranotra.teaservlet.assets;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

import org.dranotra.trove.util.PropertyMap;

public class FileAssetFactoryBeanInfo extends SimpleBeanInfo {
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * A value of -1 tells the Introspector there is no default property, and nothing here changes
	 * it.
	 */
	private int mDefaultPropertyIndex = -1;

    @Override
	public BeanDescriptor getBeanDescriptor() {
		// The cache test is a null check, so a create method that returns null runs again on every
		// call.
		if (mBeanDescriptor == null) {
			mBeanDescriptor = createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

    @Override
	public BeanInfo[] getAdditionalBeanInfo() {
		if (mAdditionalBeanInfo == null) {
			mAdditionalBeanInfo = createAdditionalBeanInfo();
		}
		return mAdditionalBeanInfo;
	}

    @Override
	public MethodDescriptor[] getMethodDescriptors() {
		if (mMethodDescriptors == null) {
			mMethodDescriptors = createMethodDescriptors();
		}
		return mMethodDescriptors;
	}

    @Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (mPropertyDescriptors == null) {
			mPropertyDescriptors = createPropertyDescriptors();
		}
		return mPropertyDescriptors;
	}

    @Override
	public int getDefaultPropertyIndex() {
		return mDefaultPropertyIndex;
	}

	private BeanDescriptor createBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(FileAssetFactory.class);
		bd.setName("FileAssetFactory");
		bd.setDisplayName("FileAssetFactory");
		bd.setShortDescription("");
		bd.setValue("BeanDoc", "4.1.2");
		return bd;
	}

	private BeanInfo[] createAdditionalBeanInfo() {
		Vector bis = new Vector();
		BeanInfo bi = null;
		bi = null;
		try {
			// Any throwable from analyzing the parent class is printed and swallowed, so a failure
			// drops the inherited info instead of failing this lookup.
			bi = Introspector.getBeanInfo(AbstractAssetFactory.class);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}

		BeanInfo[] additionalBeanInfo = null;
		// If the parent lookup failed, the result is null rather than an empty array, and the
		// Introspector reads null as no additional info.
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

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("path");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			// getMethod sees only public methods, inherited ones included; if getAsset(String) is
			// absent, the exception is printed and this descriptor is skipped.
			m = FileAssetFactory.class.getMethod("getAsset", paramTypes);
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
			md.setName("getAsset");
			md.setDisplayName("getAsset");
			mds.addElement(md);
		}
		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		paramTypes[paramIndex] = PropertyMap.class;
		pd = new ParameterDescriptor();
		pd.setName("properties");
		pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = FileAssetFactory.class.getMethod("init", paramTypes);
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
			md.setName("init");
			md.setDisplayName("init");
			mds.addElement(md);
		}

		// The array is sized from the descriptors that resolved: two when both lookups succeed,
		// otherwise one or zero.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;
	}

	private PropertyDescriptor[] createPropertyDescriptors() {
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;

		// The empty array always becomes null, which makes the Introspector find properties by its
		// own reflection over getter and setter pairs.
		if (propertyDescriptors.length == 0) {
			propertyDescriptors = null;
		}

		return propertyDescriptors;
	}

}
