/*
 * Describes the TeaServletTransaction interface to java.beans.Introspector: the interface itself,
 * three no-argument accessor methods and three read-only properties backed by the same accessors.
 * Each public getter builds its part on the first call through a private create method and stores
 * it in a field for later calls. Methods and getters are looked up by reflection on the interface.
 * A lookup that fails prints its stack trace and that feature is not added. No additional BeanInfo
 * is supplied.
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

public class TeaServletTransactionBeanInfo extends SimpleBeanInfo {
    /**
     * Filled on first use by the getters and not synchronized, so calls from several threads at
     * once may each build and store their own copy.
     */
    private java.beans.BeanDescriptor mBeanDescriptor;
    private java.beans.BeanInfo[] mAdditionalBeanInfo;
    private java.beans.MethodDescriptor[] mMethodDescriptors;
    private java.beans.PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 tells BeanInfo users that no property is the default; nothing here changes it.
     */
    private int mDefaultPropertyIndex = -1;
    
    public TeaServletTransactionBeanInfo() {  
    }
    
    /**
     * Returns the bean descriptor, creating it on first use.
     */
    public java.beans.BeanDescriptor getBeanDescriptor() {
        // createBeanDescriptor never returns null, so this branch runs only on the first call.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }
    
    /**
     * Returns additional bean information.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // createAdditionalBeanInfo always returns null here, so the field never holds a value and
        // the method is called again on every request.
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }
    
    
    /**
     * Returns the method descriptors, creating them on first use.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }
    
    
    /**
     * Returns the property descriptors, creating them on first use.
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }
    
    
    /**
     * Returns the index of the default property.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }
    
    
    /**
     * Creates an instance of the BeanDescriptor class and fills in its values.
     */
    private java.beans.BeanDescriptor createBeanDescriptor() {
        java.beans.BeanDescriptor bd;
        // The descriptor names the interface class, so tools see TeaServletTransaction as the bean
        // type.
        bd = new BeanDescriptor(org.dranotra.teaservlet.TeaServletTransaction.class );
        bd.setName("TeaServletTransaction");
        bd.setDisplayName("TeaServletTransaction");
        // The short description repeats the interface's own documentation as a single string with
        // embedded newlines.
        bd.setShortDescription(
                "An interface that pairs an application request and response. With these, any\n"
                        + " servlet may directly invoke templates and applications.");
        
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
        
    }
    
    /**
     * Creates an instance of the BeanInfo class and fills in its values.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        // Nothing is ever added to bis, and bi is never assigned.
        Vector bis = new Vector();
        BeanInfo bi = null;
        
        
        BeanInfo[] additionalBeanInfo = null;
        
        // With an empty Vector this test is false, so no array is made.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto( additionalBeanInfo );
        }
        
        // Returns null, meaning "no additional BeanInfo" to the Introspector.
        return additionalBeanInfo;
    }
    
    /**
     * Creates the method descriptors for the methods of
     * TeaServletTransaction and fills in their values.
     */
    private java.beans.MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        java.beans.ParameterDescriptor[] paramDescriptors = null;
        java.beans.ParameterDescriptor pd = null;        
        java.beans.MethodDescriptor md = null;      
        Vector mds = new Vector();
        
        Method m = null;    
        
        // Method 1 Descriptor: getOutputReceiver.
        paramTypes = new Class[0];
        // Each accessor takes no arguments, so empty type and parameter arrays select it. The
        // empty descriptor array still goes through the two-argument MethodDescriptor constructor.
        paramDescriptors = new ParameterDescriptor[0];             
        paramIndex = 0;    
        
        m = null;
        try {
            // getMethod on an interface class finds its public abstract methods; a renamed method
            // would throw NoSuchMethodException, which is printed and skipped.
            m = org.dranotra.teaservlet.TeaServletTransaction.class.getMethod("getOutputReceiver", paramTypes );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        // Only methods that were found are added, so the result holds at most three descriptors,
        // in the order of these blocks.
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            
            md.setName("getOutputReceiver");
            md.setDisplayName("getOutputReceiver");
            mds.addElement(md);
        }
        
        // Method 2 Descriptor: getRequest.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];             
        paramIndex = 0;    
        
        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTransaction.class.getMethod("getRequest", paramTypes );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            
            md.setName("getRequest");
            md.setDisplayName("getRequest");
            mds.addElement(md);
        }
        
        // Method 3 Descriptor: getResponse.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];             
        paramIndex = 0;    
        
        m = null;
        try {
            m = org.dranotra.teaservlet.TeaServletTransaction.class.getMethod("getResponse", paramTypes );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            
            md.setName("getResponse");
            md.setDisplayName("getResponse");
            // This text is attached to getResponse and is also used for the response property
            // below, so both descriptors show the same description.
            md.setShortDescription("In order to write out the buffered TeaServlet response, the finish\n"
                    + " method must be called. It will request an OutputStream from the original\n"
                    + " ServletResponse. An IllegalArgumentException will be thrown if a Writer\n"
                    + " was already used for writing to the response.");
            mds.addElement(md);
        }
        
        // The array length equals the number of descriptors actually added, so it contains no null
        // slots.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto( methodDescriptors );
        return methodDescriptors;
    }
    
    
    /**
     * Creates the property descriptors for the read-only properties of
     * TeaServletTransaction and fills in their values.
     */
    private java.beans.PropertyDescriptor[] createPropertyDescriptors() {
        // One slot per property; propertyIndex advances only when a descriptor is built, so a
        // failure leaves trailing null slots.
        java.beans.PropertyDescriptor[] propertyDescriptors = 
            new PropertyDescriptor[3];
        
        java.beans.PropertyDescriptor pd;
        int propertyIndex = 0;
        
        // Property Descriptor: outputReceiver.
        pd = null;
        try {
            // A null write-method name marks outputReceiver as read-only. The constructor throws
            // IntrospectionException if getOutputReceiver cannot be found on the interface, and
            // that exception is caught below.
            pd = new PropertyDescriptor( "outputReceiver", org.dranotra.teaservlet.TeaServletTransaction.class, "getOutputReceiver", null );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        // A property that failed keeps no slot, and the next successful one takes the current
        // index.
        if ( pd != null ) {
            pd.setDisplayName( "outputReceiver" );
            pd.setShortDescription( "" );
            propertyDescriptors[ propertyIndex ] = pd;
            propertyIndex++;
        }
        
        // Property Descriptor: request.
        pd = null;
        try {
            pd = new PropertyDescriptor( "request", org.dranotra.teaservlet.TeaServletTransaction.class, "getRequest", null );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName( "request" );
            pd.setShortDescription( "" );
            propertyDescriptors[ propertyIndex ] = pd;
            propertyIndex++;
        }
        
        // Property Descriptor: response.
        pd = null;
        try {
            pd = new PropertyDescriptor( "response", org.dranotra.teaservlet.TeaServletTransaction.class, "getResponse", null );
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName( "response" );
            // The same finish-method text as the getResponse method descriptor, so the property
            // and the method read alike in tools.
            pd.setShortDescription( "In order to write out the buffered TeaServlet response, the finish\n"
                    + " method must be called. It will request an OutputStream from the original\n"
                    + " ServletResponse. An IllegalArgumentException will be thrown if a Writer\n"
                    + " was already used for writing to the response.");
             
            propertyDescriptors[ propertyIndex ] = pd;
            propertyIndex++;
        }
        
        // Compares the fixed allocated length of 3, not the number of descriptors stored, so this
        // branch returns the array.
        if (propertyDescriptors.length == 0) {
            return null;
        } else {
            return propertyDescriptors;
        }
    }
}
