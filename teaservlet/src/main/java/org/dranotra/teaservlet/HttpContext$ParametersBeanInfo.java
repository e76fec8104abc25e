/*
 * Supplies explicit JavaBeans metadata for HttpContext.Parameters, the request parameters looked
 * up by name. Each public getter builds its value on first call through a private create method
 * and caches it in a field. Two methods are listed, get(String) and getNames(), plus a read-only
 * names property backed by getNames. Reflection failures are printed and the affected entry is
 * dropped, so tools see only the entries that resolved.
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
 * Property Info class for HttpContext.Parameters.
 */
public class HttpContext$ParametersBeanInfo extends SimpleBeanInfo {
	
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
		// The builder returns null here, so this check stays true and each call runs it again.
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
			org.dranotra.teaservlet.HttpContext.Parameters.class );
		
		bd.setName( "HttpContext.Parameters" );
		bd.setDisplayName( "HttpContext.Parameters" );
		// Name and display name use the dotted nested-type form; the short description is the
		// bean's summary text.
		bd.setShortDescription( "The Parameters interface provides access to the request parameters." );

		bd.setValue( "BeanDoc", "4.1.2" );
		return bd;

	}
	
	private BeanInfo[] createAdditionalBeanInfo() {
		final Vector bis = new Vector();
		
		BeanInfo bi = null;
		
		// default additionalBeanInfo
		BeanInfo[] additionalBeanInfo = null;
		// A null result, not an empty array, tells the Introspector there is no extra BeanInfo to
		// merge.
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
		
		// get takes one String argument, so one parameter type and one ParameterDescriptor are
		// prepared; the types must match the real signature or getMethod fails.
		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		
		paramIndex = 0;
		paramTypes[paramIndex] = java.lang.String.class;
		pd = new ParameterDescriptor();
		pd.setName( "name" );
		// The display name carries the argument's type name, while the short description says what
		// it means.
		pd.setDisplayName( "java.lang.String" );
		pd.setShortDescription( "the name of the parameter" );
		
		paramDescriptors[paramIndex] = pd;
		paramIndex ++;
		
		m = null;
		try {
			// getMethod finds only a public method with exactly these parameter types; on failure
			// the trace is printed, m stays null and get is left out.
			m = (HttpContext.Parameters.class.getMethod( "get", paramTypes ));
		} catch (Throwable t) {
			// do not bean doc this method
			t.printStackTrace();
		}
		
		if (m != null) {
			md = null;
			
			if (paramDescriptors != null) {
				// The ParameterDescriptors attach the argument's name and description to this
				// method entry.
				md = new MethodDescriptor( m, paramDescriptors );
			} else {
				md = new MethodDescriptor( m );
			}
			
			md.setName( "get" );
			md.setDisplayName( "get" );
			md.setShortDescription( "Returns a ParameterValues object containing all of the values for\n the named parameter." );
			mds.addElement( md );
		}
		// Fresh empty arrays describe the no-argument getNames() signature.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		
		paramIndex = 0;
		
		m = null;
		try {
			m = (HttpContext.Parameters.class.getMethod( "getNames", paramTypes ));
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
			
			md.setName( "getNames" );
			md.setDisplayName( "getNames" );
			md.setShortDescription( "Returns a StringArrayList containing the names of the parameters \n contained in the request." );
			mds.addElement( md );

		}

		// default methodDescriptors
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		// Holds zero, one or two entries in the order get, getNames, depending on which lookups
		// succeeded.
		mds.copyInto( methodDescriptors );

		return methodDescriptors;
	}
	
	private PropertyDescriptor[] createPropertyDescriptors() {
		PropertyDescriptor[] propertyDescriptors;
		propertyDescriptors = new PropertyDescriptor[1];
		PropertyDescriptor pd;
		int propertyIndex;
		
		// for each property, create a property descriptor 
		propertyIndex = 0;
		pd = null;
		try {
			// The null write-method name makes names read-only; if getNames cannot serve as a read
			// method the constructor throws IntrospectionException and pd stays null.
			pd = new PropertyDescriptor( "names", HttpContext.Parameters.class, "getNames", null );
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		if (pd != null) {
			pd.setDisplayName( "names" );
			pd.setShortDescription( "A StringArrayList containing the names of the parameters \n contained in the request." );
			// propertyIndex marks the next free slot and moves only after a descriptor is stored.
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
