package org.dranotra.teaservlet.util;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.util.Vector;

//-------------------------------------------------------------------------------------------------
/**
 * The BeanInfo class for TemplateClassLoader.
 * @see BeanInfo
 */
public class TemplateClassLoaderBeanInfo extends SimpleBeanInfo {
   //----------------------------------------------------------------------------------------------
   // BeanInfo implementation.
   //----------------------------------------------------------------------------------------------
   /**
    * Returns the BeanDescriptor for the BeanInfo.
    * @return the BeanDescriptor
    */
   public BeanDescriptor getBeanDescriptor() {
      // Built on the first call and cached.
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
      // Built once, then the same empty array is returned on every later call.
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
      // createPropertyDescriptors always returns null here, so nothing is cached and the method
      // rebuilds on every call.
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
      // A value of -1 means TemplateClassLoader has no default property.
      return mDefaultPropertyIndex;
   }

   //----------------------------------------------------------------------------------------------
   // creation methods.
   //----------------------------------------------------------------------------------------------
   /**
    * Create the BeanDescriptor for TemplateClassLoader.
    * @return the BeanDescriptor for TemplateClassLoader
    */
   private BeanDescriptor createBeanDescriptor() {
      BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.util.TemplateClassLoader.class);
      bd.setName("TemplateClassLoader");
      bd.setDisplayName("TemplateClassLoader");
      bd.setShortDescription("");
      bd.setValue("BeanDoc", "4.1.2");
      return bd;
   }

   /**
    * Create additional BeanInfo instances for TemplateClassLoader.
    * @return the additional BeanInfo instances for TemplateClassLoader
    */
   private BeanInfo[] createAdditionalBeanInfo() {
      //BeanInfo variables.
      Vector bis = new Vector();
      BeanInfo bi = null;

      //URLClassLoader.
      bi = null;
      try
      {
         // URLClassLoader's BeanInfo is offered as additional info, so the features
         // TemplateClassLoader inherits are described by it. The descriptors built here take
         // precedence.
         bi = Introspector.getBeanInfo(URLClassLoader.class);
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
    * Create the array of MethodDescriptor instances for TemplateClassLoader.
    * @return the array of MethodDescriptor instances for TemplateClassLoader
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

      //Create the Method descriptor array.
      MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
      // No methods are declared, so the result is always a non-null zero-length array, unlike the
      // null property result below.
      mds.copyInto(methodDescriptors);
      return methodDescriptors;
   }

   /**
    * Create the array of PropertyDescriptor instances for TemplateClassLoader.
    * @return the array of PropertyDescriptor instances for TemplateClassLoader
    */
   private PropertyDescriptor[] createPropertyDescriptors() {
      //PropertyDescriptor array.
      PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
      PropertyDescriptor pd = null;
      int propertyIndex = 0;

      //PropertyDescriptor array.
      if (propertyDescriptors.length == 0)
      {
         // The array above is always zero-length, so this always returns null, and introspection
         // finds properties by reflection.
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
