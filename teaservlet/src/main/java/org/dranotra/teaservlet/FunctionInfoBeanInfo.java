/*
 * Supplies java.beans introspection data for FunctionInfo, building bean, method and property
 * descriptors lazily and caching each in a field on first request. Methods are found by reflection
 * using their name and exact parameter types. Any lookup that throws is printed, and that entry is
 * omitted. NameValuePair's bean info is offered as additional info, so the Introspector can merge
 * its features with the ones listed here.
 */
package org.dranotra.teaservlet;

public class FunctionInfoBeanInfo extends java.beans.SimpleBeanInfo {
    private java.beans.BeanDescriptor mBeanDescriptor;
    private java.beans.BeanInfo[] mAdditionalBeanInfo;
    private java.beans.MethodDescriptor[] mMethodDescriptors;
    private java.beans.PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 tells BeanInfo users there is no default property; no code here changes it.
     */
    private int mDefaultPropertyIndex = -1;

    public java.beans.BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * If NameValuePair cannot be introspected, the result is null. A null is not cached, so each
     * call retries.
     */
    public java.beans.BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Ties the descriptor to FunctionInfo with matching programmatic and display names, an empty
     * short description and an attribute stored under the key BeanDoc.
     */
    private java.beans.BeanDescriptor createBeanDescriptor() {
        java.beans.BeanDescriptor bd = new java.beans.BeanDescriptor(org.dranotra.teaservlet.FunctionInfo.class);
        bd.setName("FunctionInfo");
        bd.setDisplayName("FunctionInfo");
        bd.setShortDescription("");
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Only one class is introspected, so the result is either a one-element array or null when
     * that introspection throws.
     */
    private java.beans.BeanInfo[] createAdditionalBeanInfo() {
        java.util.Vector bis = new java.util.Vector();
        java.beans.BeanInfo bi = null;
                bi = null;
              try {
                bi = java.beans.Introspector.getBeanInfo(org.dranotra.teaservlet.util.NameValuePair.class);
              } catch (Throwable t) {
                  t.printStackTrace();
              }
              if (bi != null) {
                bis.addElement(bi);
              }
        java.beans.BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new java.beans.BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Describes compareTo(Object), getDescriptor and getProvider in that order. Each block sets up
     * its parameter arrays, finds the method by name and exact types, and adds a descriptor only
     * if the lookup worked.
     */
    private java.beans.MethodDescriptor[] createMethodDescriptors() {
          Class[] paramTypes = null;
          int paramIndex = 0;
          java.beans.ParameterDescriptor[] paramDescriptors = null;
          java.beans.ParameterDescriptor pd = null;
          java.util.Vector mds = new java.util.Vector();
          java.lang.reflect.Method m = null;
          java.beans.MethodDescriptor md = null;
            paramTypes = new Class[1];
            paramDescriptors = new java.beans.ParameterDescriptor[1];
            paramIndex = 0;
            // getMethod matches parameter types exactly, so this finds compareTo only if
            // FunctionInfo has a public compareTo taking Object. An overload with a narrower
            // parameter type would not match.
            paramTypes[paramIndex] = java.lang.Object.class;
            pd = new java.beans.ParameterDescriptor();
            pd.setName("other");
            // As elsewhere, the parameter's display name is its fully qualified type, while its
            // name is other.
            pd.setDisplayName("java.lang.Object");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
            m = null;
          try {
            m = org.dranotra.teaservlet.FunctionInfo.class.getMethod("compareTo", paramTypes);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new java.beans.MethodDescriptor(m, paramDescriptors);
            } else {
                md = new java.beans.MethodDescriptor(m);
            }
            md.setName("compareTo");
            md.setDisplayName("compareTo");
            // compareTo is the only method given a short description; the other descriptors keep
            // none.
            md.setShortDescription("Comparison is based on case-insensitive ordering of \"name\".");
            mds.addElement(md);
          }
            // Zero-length arrays pick the no-argument getDescriptor, and the descriptor gets an
            // empty parameter list.
            paramTypes = new Class[0];
            paramDescriptors = new java.beans.ParameterDescriptor[0];
            paramIndex = 0;
            m = null;
          try {
            m = org.dranotra.teaservlet.FunctionInfo.class.getMethod("getDescriptor", paramTypes);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new java.beans.MethodDescriptor(m, paramDescriptors);
            } else {
                md = new java.beans.MethodDescriptor(m);
            }
            md.setName("getDescriptor");
            md.setDisplayName("getDescriptor");
            mds.addElement(md);
          }
            paramTypes = new Class[0];
            paramDescriptors = new java.beans.ParameterDescriptor[0];
            paramIndex = 0;
            m = null;
          try {
            m = org.dranotra.teaservlet.FunctionInfo.class.getMethod("getProvider", paramTypes);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new java.beans.MethodDescriptor(m, paramDescriptors);
            } else {
                md = new java.beans.MethodDescriptor(m);
            }
            md.setName("getProvider");
            md.setDisplayName("getProvider");
            mds.addElement(md);
          }
          // Holds at most 3 descriptors, fewer if a lookup failed, in the order they were built.
          java.beans.MethodDescriptor[] methodDescriptors = new java.beans.MethodDescriptor[mds.size()];
          mds.copyInto(methodDescriptors);
          return methodDescriptors;
    }

    /**
     * Creates read-only descriptors for descriptor and provider from their getters. The null
     * write-method name means no setter is looked up or recorded.
     */
    private java.beans.PropertyDescriptor[] createPropertyDescriptors() {
          java.beans.PropertyDescriptor[] propertyDescriptors = new java.beans.PropertyDescriptor[2];
          java.beans.PropertyDescriptor pd = null;
          int propertyIndex = 0;
            pd = null;
          try {
            // Throws IntrospectionException if FunctionInfo has no getDescriptor. The catch
            // swallows it, and this property is skipped.
            pd = new java.beans.PropertyDescriptor("descriptor", org.dranotra.teaservlet.FunctionInfo.class, "getDescriptor", null);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (pd != null) {
            pd.setDisplayName("descriptor");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
          }
            pd = null;
          try {
            pd = new java.beans.PropertyDescriptor("provider", org.dranotra.teaservlet.FunctionInfo.class, "getProvider", null);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (pd != null) {
            pd.setDisplayName("provider");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            // propertyIndex moves on only after a successful store, so the second property takes
            // slot 1 when the first succeeded and slot 0 when it did not.
            propertyIndex++;
          }
          if (propertyDescriptors.length == 0) {
              propertyDescriptors = null;
          }
          return propertyDescriptors;
    }
}
