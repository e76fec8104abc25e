/*
 * Supplies explicit JavaBeans metadata for HttpContext.Parameter, one request parameter whose
 * value can be read as text or as an Integer. Each public getter fills its field from a matching
 * private create method on first call and returns the cached value afterwards. The method list
 * covers getAsInteger, getAsString and toString, all taking no arguments, and the property list
 * exposes read-only asInteger and asString backed by the first two. A method or property whose
 * reflective lookup fails has its stack trace printed and is left out, so introspection still
 * completes.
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

/**
 * Property Info class for HttpContext.Parameter.
 */
public class HttpContext$ParameterBeanInfo extends SimpleBeanInfo {
	
	private BeanDescriptor mBeanDescriptor;
	private BeanInfo[] mAdditionalBeanInfo;
	private MethodDescriptor[] mMethodDescriptors;
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * The value -1 tells the Introspector that no property is the default one.
	 */
	private int mDefaultPropertyIndex = -1;
	
	public BeanDescriptor getBeanDescriptor() {
		if (mBeanDescriptor == null) {
			mBeanDescriptor = createBeanDescriptor();
		}
		return mBeanDescriptor;
	}
	
	public BeanInfo[] getAdditionalBeanInfo() {
		// The builder returns null here, so the field never caches a value and each call rebuilds
		// it.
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
		final BeanDescriptor bd = new BeanDescriptor(
			org.dranotra.teaservlet.HttpContext.Parameter.class );
		
		bd.setName( "HttpContext.Parameter" );
		bd.setDisplayName( "HttpContext.Parameter" );
		// The embedded newline stays part of the description text that tools display.
		bd.setShortDescription( "The Parameter interface provides access to a request parameter \n value." );

		bd.setValue( "BeanDoc", "4.1.2" );
		return bd;

	}
	
	private BeanInfo[] createAdditionalBeanInfo() {
		final Vector bis = new Vector();
		
		BeanInfo bi = null;
		
		// default additionalBeanInfo
		BeanInfo[] additionalBeanInfo = null;
		// Nothing is added to bis, so the result is null, which the Introspector reads as no extra
		// BeanInfo.
		if (bis.size() > 0) {
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto( additionalBeanInfo );
		}
		return additionalBeanInfo;
	}
	
	private MethodDescriptor[] createMethodDescriptors() {
		
		Class[] paramTypes;
		int paramIndex;
		ParameterDescriptor[] paramDescriptors;
		ParameterDescriptor pd;
		final Vector mds = new Vector();
		
		Method m;
		MethodDescriptor md;
		
		// getAsInteger takes no arguments, so both arrays are empty; an empty ParameterDescriptor
		// array still matches the zero-length signature.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		
		paramIndex = 0;
		
		m = null;
		try {
			// Public-method lookup; a NoSuchMethodException or SecurityException is caught so the
			// remaining entries are still built.
			m = (HttpContext.Parameter.class.getMethod( "getAsInteger", paramTypes ));
		} catch (Throwable t) {
			// do not bean doc this method
			t.printStackTrace();
		}
		
		if (m != null) {
			md = null;
			
			if (paramDescriptors != null) {
				md = new MethodDescriptor( m, paramDescriptors );
			} else {
				md = new MethodDescriptor( m );
			}
			
			md.setName( "getAsInteger" );
			md.setDisplayName( "getAsInteger" );
			md.setShortDescription( "Returns the parameter value as an Integer." );
			mds.addElement( md );
		}
		// The arrays are recreated before each lookup so every method entry gets its own
		// descriptors.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		
		paramIndex = 0;
		
		m = null;
		try {
			m = (HttpContext.Parameter.class.getMethod( "getAsString", paramTypes ));
		} catch (Throwable t) {
			// do not bean doc this method
			t.printStackTrace();
		}
		
		if (m != null) {
			md = null;
			
			if (paramDescriptors != null) {
				md = new MethodDescriptor( m, paramDescriptors );
			} else {
				md = new MethodDescriptor( m );
			}
			
			md.setName( "getAsString" );
			md.setDisplayName( "getAsString" );
			md.setShortDescription( "Returns the parameter value as a String." );
			mds.addElement( md );
		}
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		
		paramIndex = 0;
		
		m = null;
		try {
			// If no public no-argument toString is found, the entry is skipped like the others.
			m = (HttpContext.Parameter.class.getMethod( "toString", paramTypes ));
		} catch (Throwable t) {
			// do not bean doc this method
			t.printStackTrace();
		}
		
		if (m != null) {
			md = null;
			
			if (paramDescriptors != null) {
				md = new MethodDescriptor( m, paramDescriptors );
			} else {
				md = new MethodDescriptor( m );
			}
			
			// No short description is set for this entry, so FeatureDescriptor falls back to
			// returning the display name.
			md.setName( "toString" );
			md.setDisplayName( "toString" );
			mds.addElement( md );

		}

		// default methodDescriptors
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		// Order is getAsInteger, getAsString, toString, less any that failed to resolve.
		mds.copyInto( methodDescriptors );

		return methodDescriptors;
	}
	
	private PropertyDescriptor[] createPropertyDescriptors() {
		PropertyDescriptor[] propertyDescriptors;
		// Two slots, one per property; propertyIndex advances only on success, so a failed first
		// lookup puts asString into slot 0.
		propertyDescriptors = new PropertyDescriptor[2];
		PropertyDescriptor pd;
		int propertyIndex;
		
		// for each property, create a property descriptor 
		propertyIndex = 0;
		pd = null;
		try {
			// Read-only property: with a null write-method name no setter is looked up, and
			// getAsInteger's return type becomes the property type.
			pd = new PropertyDescriptor( "asInteger", HttpContext.Parameter.class, "getAsInteger", null );
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		if (pd != null) {
			pd.setDisplayName( "asInteger" );
			pd.setShortDescription( "The parameter value as an Integer." );
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex ++;
		}
		
		// for each property, create a property descriptor 
		pd = null;
		try {
			// Same pattern for asString, stored in whichever slot propertyIndex now points at.
			pd = new PropertyDescriptor( "asString", HttpContext.Parameter.class, "getAsString", null );
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		if (pd != null) {
			pd.setDisplayName( "asString" );
			pd.setShortDescription( "The parameter value as a String." );
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex ++;
		}
		
		// default properties
		if (propertyDescriptors.length == 0) {
			propertyDescriptors = null;
		}
		
		return propertyDescriptors;
	}
	
	
}
