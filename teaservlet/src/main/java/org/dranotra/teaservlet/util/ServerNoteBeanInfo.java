package org.dranotra.teaservlet.util;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

//-------------------------------------------------------------------------------------------------
/**
 * The BeanInfo class for ServerNote.
 * @see BeanInfo
 */
public class ServerNoteBeanInfo extends SimpleBeanInfo {
   //----------------------------------------------------------------------------------------------
   // BeanInfo implementation.
   //----------------------------------------------------------------------------------------------
   /**
    * Returns the BeanDescriptor for the BeanInfo.
    * @return the BeanDescriptor
    */
   public BeanDescriptor getBeanDescriptor() {
      // Built on the first call and kept, so every later call returns the same descriptor
      // instance.
      if (mBeanDescriptor == null) {
         mBeanDescriptor = createBeanDescriptor();
      }
      return mBeanDescriptor;
   }

   /**
    * Returns the additional BeanInfo instances.
    * @return the additional BeanInfo instances
    */
   public BeanInfo[] getAdditionalBeanInfo() {
      // A null result is not cached. If the lookup below fails, it is retried on every call.
      if (mAdditionalBeanInfo == null) {
         mAdditionalBeanInfo = createAdditionalBeanInfo();
      }
      return mAdditionalBeanInfo;
   }

   /**
    * Returns the MethodDescriptor instances for the BeanInfo.
    * @return the MethodDescriptor instances for the BeanInfo
    */
   public MethodDescriptor[] getMethodDescriptors() {
      // The cached array is handed to every caller as is. A change made by one caller is seen by
      // all later callers.
      if (mMethodDescriptors == null) {
         mMethodDescriptors = createMethodDescriptors();
      }
      return mMethodDescriptors;
   }

   /**
    * Returns the PropertyDescriptor instances for the BeanInfo.
    * @return the PropertyDescriptor instances for the BeanInfo
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      // The cached array is shared the same way as the method descriptors.
      if (mPropertyDescriptors == null) {
         mPropertyDescriptors = createPropertyDescriptors();
      }
      return mPropertyDescriptors;
   }

   /**
    * Returns the index to the default PropertyDescriptor instance for the BeanInfo.
    * @return the index to the default PropertyDescriptor instance for the BeanInfo
    */
   public int getDefaultPropertyIndex() {
      // A value of -1 tells introspection that ServerNote has no default property.
      return mDefaultPropertyIndex;
   }

   //----------------------------------------------------------------------------------------------
   // creation methods.
   //----------------------------------------------------------------------------------------------
   /**
    * Create the BeanDescriptor for ServerNote.
    * @return the BeanDescriptor for ServerNote
    */
   private BeanDescriptor createBeanDescriptor() {
      BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.ServerNote.class);
      bd.setName("ServerNote");
      bd.setDisplayName("ServerNote");
      bd.setShortDescription("ServerNote wraps a String and a Date for the purpose of leaving notes for \n other administrators on a server.");
      // Stored as a named attribute on the descriptor and read back with getValue("BeanDoc").
      bd.setValue("BeanDoc", "4.1.2");
      return bd;
   }

   /**
    * Create additional BeanInfo instances for ServerNote.
    * @return the additional BeanInfo instances for ServerNote
    */
   private BeanInfo[] createAdditionalBeanInfo() {
      //BeanInfo variables.
      Vector bis = new Vector();
      BeanInfo bi = null;

      //Object.
      bi = null;
      try
      {
         // Object's BeanInfo is offered as additional info. Under BeanInfo rules, the descriptors
         // built in this class take precedence over it.
         bi = Introspector.getBeanInfo(Object.class);
      }
      catch (Throwable t)
      {
         // The failure is printed and swallowed, so this method then returns null rather than
         // throwing.
         t.printStackTrace();
      }
      if (bi != null)
      {
         bis.addElement(bi);
      }

      //Create the additional BeanInfo instances.
      BeanInfo[] additionalBeanInfo = null;
      // An array is built only when a lookup succeeded, so callers get null instead of a
      // zero-length array.
      if (bis.size() > 0)
      {
         additionalBeanInfo = new BeanInfo[bis.size()];
         bis.copyInto(additionalBeanInfo);
      }

      return additionalBeanInfo;
   }

   /**
    * Create the array of MethodDescriptor instances for ServerNote.
    * @return the array of MethodDescriptor instances for ServerNote
    */
   private MethodDescriptor[] createMethodDescriptors() {
      //Variables.
      Class[] paramTypes = null;
      int paramIndex = 0;
      ParameterDescriptor[] paramDescriptors = null;
      ParameterDescriptor pd = null;

      //MethodDescriptor variables.
      Vector mds = new Vector();
      Method m = null;
      MethodDescriptor md = null;

      //getContents().
      paramTypes = new Class[0];
      paramDescriptors = new ParameterDescriptor[0];
      paramIndex = 0;
      m = null;
      try
      {
         // getMethod finds public methods only. If ServerNote has no such getter, the trace is
         // printed and the method is left out of the result.
         m = org.dranotra.teaservlet.util.ServerNote.class.getMethod("getContents", paramTypes);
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
            // The empty parameter array matches the no-argument getter found above.
            md = new MethodDescriptor(m, paramDescriptors);
         }
         else
         {
            md = new MethodDescriptor(m);
         }
         // The descriptor name is set to the Java method name, so introspection exposes it under
         // that same name.
         md.setName("getContents");
         md.setDisplayName("getContents");
         mds.addElement(md);
      }

      //getExpiration().
      paramTypes = new Class[0];
      paramDescriptors = new ParameterDescriptor[0];
      paramIndex = 0;
      m = null;
      try
      {
         m = org.dranotra.teaservlet.util.ServerNote.class.getMethod("getExpiration", paramTypes);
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
         md.setName("getExpiration");
         md.setDisplayName("getExpiration");
         mds.addElement(md);
      }

      //getTimestamp().
      paramTypes = new Class[0];
      paramDescriptors = new ParameterDescriptor[0];
      paramIndex = 0;
      m = null;
      try
      {
         m = org.dranotra.teaservlet.util.ServerNote.class.getMethod("getTimestamp", paramTypes);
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
         md.setName("getTimestamp");
         md.setDisplayName("getTimestamp");
         mds.addElement(md);
      }

      //Create the Method descriptor array.
      MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
      // The array is sized to the lookups that succeeded, so its length runs from 0 to 3 and it
      // keeps the order of the blocks above.
      mds.copyInto(methodDescriptors);
      return methodDescriptors;
   }

   /**
    * Create the array of PropertyDescriptor instances for ServerNote.
    * @return the array of PropertyDescriptor instances for ServerNote
    */
   private PropertyDescriptor[] createPropertyDescriptors() {
      //PropertyDescriptor array.
      PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[3];
      PropertyDescriptor pd = null;
      // Slots fill in the order contents, expiration, timestamp. propertyIndex moves only on
      // success, so one failed descriptor shifts the later ones down and leaves the last slot
      // null.
      int propertyIndex = 0;

      //PropertyDescriptor for contents.
      pd = null;
      try
      {
         // A null write method name makes contents a read-only property backed by getContents.
         pd = new PropertyDescriptor("contents", org.dranotra.teaservlet.util.ServerNote.class,
                                                 "getContents", null);
      }

      catch (Throwable t)
      {
         t.printStackTrace();
      }
      if (pd != null)
      {
         pd.setDisplayName("contents");
         pd.setShortDescription("");
         propertyDescriptors[propertyIndex] = pd;
         propertyIndex++;
      }

      //PropertyDescriptor for expiration.
      pd = null;
      try
      {
         // Read-only, like contents; only getExpiration is bound.
         pd = new PropertyDescriptor("expiration", org.dranotra.teaservlet.util.ServerNote.class,
                                                   "getExpiration", null);
      }

      catch (Throwable t)
      {
         t.printStackTrace();
      }
      if (pd != null)
      {
         pd.setDisplayName("expiration");
         pd.setShortDescription("");
         propertyDescriptors[propertyIndex] = pd;
         propertyIndex++;
      }

      //PropertyDescriptor for timestamp.
      pd = null;
      try
      {
         // Read-only, like contents; only getTimestamp is bound.
         pd = new PropertyDescriptor("timestamp", org.dranotra.teaservlet.util.ServerNote.class,
                        "getTimestamp", null);
      }

      catch (Throwable t)
      {
         t.printStackTrace();
      }
      if (pd != null)
      {
         pd.setDisplayName("timestamp");
         pd.setShortDescription("");
         propertyDescriptors[propertyIndex] = pd;
         propertyIndex++;
      }

      //PropertyDescriptor array.
      if (propertyDescriptors.length == 0)
      {
         // A zero-length array is replaced by null, which tells introspection to find properties
         // by reflection instead.
         propertyDescriptors = null;
      }

      return propertyDescriptors;
   }

   //----------------------------------------------------------------------------------------------
   // Variables.
   //----------------------------------------------------------------------------------------------
   //Descriptors.
   private BeanDescriptor mBeanDescriptor;
   private BeanInfo[] mAdditionalBeanInfo;
   private MethodDescriptor[] mMethodDescriptors;
   private PropertyDescriptor[] mPropertyDescriptors;
   private int mDefaultPropertyIndex = -1;
}
