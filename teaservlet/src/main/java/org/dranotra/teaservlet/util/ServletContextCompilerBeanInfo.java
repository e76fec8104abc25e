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
 * The BeanInfo class for ServletContextCompiler.
 * @see BeanInfo
 */
public class ServletContextCompilerBeanInfo extends SimpleBeanInfo {
   //----------------------------------------------------------------------------------------------
   // BeanInfo implementation.
   //----------------------------------------------------------------------------------------------
   /**
    * Returns the BeanDescriptor for the BeanInfo.
    * @return the BeanDescriptor
    */
   public BeanDescriptor getBeanDescriptor() {
      // Built on the first call and kept for all later calls.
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
      // A null result is not cached, so a failed lookup is retried on every call.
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
      // Built once and then shared with every caller.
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
      // A value of -1 means no default property is declared.
      return mDefaultPropertyIndex;
   }

   //----------------------------------------------------------------------------------------------
   // creation methods.
   //----------------------------------------------------------------------------------------------
   /**
    * Create the BeanDescriptor for ServletContextCompiler.
    * @return the BeanDescriptor for ServletContextCompiler
    */
   private BeanDescriptor createBeanDescriptor() {
      BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.ServletContextCompiler.class);
      bd.setName("ServletContextCompiler");
      bd.setDisplayName("ServletContextCompiler");
      bd.setShortDescription("");
      // Read back with getValue("BeanDoc").
      bd.setValue("BeanDoc", "4.1.2");
      return bd;
   }

   /**
    * Create additional BeanInfo instances for ServletContextCompiler.
    * @return the additional BeanInfo instances for ServletContextCompiler
    */
   private BeanInfo[] createAdditionalBeanInfo() {
      //BeanInfo variables.
      Vector bis = new Vector();
      BeanInfo bi = null;

      //AbstractCompiler.
      bi = null;
      try
      {
         // AbstractCompiler's BeanInfo supplies the features this class inherits. The descriptors
         // built here take precedence over it.
         bi = Introspector.getBeanInfo(org.dranotra.tea.util.AbstractCompiler.class);
      }
      catch (Throwable t)
      {
         // The failure is printed and swallowed, and the method then returns null.
         t.printStackTrace();
      }
      if (bi != null)
      {
         bis.addElement(bi);
      }

      //Create the additional BeanInfo instances.
      BeanInfo[] additionalBeanInfo = null;
      if (bis.size() > 0)
      {
         additionalBeanInfo = new BeanInfo[bis.size()];
         bis.copyInto(additionalBeanInfo);
      }

      return additionalBeanInfo;
   }

   /**
    * Create the array of MethodDescriptor instances for ServletContextCompiler.
    * @return the array of MethodDescriptor instances for ServletContextCompiler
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

      //getAllTemplateNames().
      paramTypes = new Class[0];
      paramDescriptors = new ParameterDescriptor[0];
      paramIndex = 0;
      m = null;
      try
      {
         // A missing public getAllTemplateNames() is printed and left out, not thrown.
         m = org.dranotra.teaservlet.util.ServletContextCompiler.class.getMethod("getAllTemplateNames", paramTypes);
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
         md.setName("getAllTemplateNames");
         md.setDisplayName("getAllTemplateNames");
         mds.addElement(md);
      }

      //sourceExists(java.lang.String).
      paramTypes = new Class[1];
      paramDescriptors = new ParameterDescriptor[1];
      paramIndex = 0;
      // The entries in paramTypes must match the sourceExists(String) signature in order.
      // paramIndex keeps paramTypes and paramDescriptors aligned slot for slot.
      paramTypes[paramIndex] = String.class;
      pd = new ParameterDescriptor();
      pd.setName("name");
      // The display name holds the type name, while the name holds the parameter name.
      pd.setDisplayName("java.lang.String");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try
      {
         // The lookup uses exactly one String argument, so an overload with another signature is
         // not matched.
         m = org.dranotra.teaservlet.util.ServletContextCompiler.class.getMethod("sourceExists", paramTypes);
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
         md.setName("sourceExists");
         md.setDisplayName("sourceExists");
         md.setShortDescription("Checks that the source code for a specified template exists.");
         mds.addElement(md);
      }

      //Create the Method descriptor array.
      MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
      // The result holds zero to two entries in the order of the blocks above.
      mds.copyInto(methodDescriptors);
      return methodDescriptors;
   }

   /**
    * Create the array of PropertyDescriptor instances for ServletContextCompiler.
    * @return the array of PropertyDescriptor instances for ServletContextCompiler
    */
   private PropertyDescriptor[] createPropertyDescriptors() {
      //PropertyDescriptor array.
      PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[1];
      PropertyDescriptor pd = null;
      int propertyIndex = 0;

      //PropertyDescriptor for allTemplateNames.
      pd = null;
      try
      {
         // A null write method name makes allTemplateNames read-only, backed by
         // getAllTemplateNames.
         pd = new PropertyDescriptor("allTemplateNames", org.dranotra.teaservlet.util.ServletContextCompiler.class,
                   "getAllTemplateNames", null);
      }

      catch (Throwable t)
      {
         t.printStackTrace();
      }
      if (pd != null)
      {
         pd.setDisplayName("allTemplateNames");
         pd.setShortDescription("");
         // If the descriptor failed to build, this single slot stays null.
         propertyDescriptors[propertyIndex] = pd;
         propertyIndex++;
      }

      //PropertyDescriptor array.
      if (propertyDescriptors.length == 0)
      {
         // A zero-length array becomes null, so introspection would fall back to reflection.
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
