/*
 * Describes EngineAccessPlugin to the java.beans introspection machinery by building its bean,
 * method and property descriptors on demand. Each public getter returns a cached result and calls
 * the matching private create method the first time it is asked. The create methods look up
 * members by reflection using their names. Any lookup that throws is printed to standard error,
 * and that entry is left out rather than failing the whole description. Bean info for Plugin,
 * EngineAccess and Object is attached as additional info, so the Introspector merges their
 * features with the ones listed here.
 */
package org.dranotra.teaservlet;

public class EngineAccessPluginBeanInfo extends java.beans.SimpleBeanInfo {
    /**
     * These four caches each stay null until their getter first runs, and are then filled from the
     * matching create method.
     */
    private java.beans.BeanDescriptor mBeanDescriptor;
    private java.beans.BeanInfo[] mAdditionalBeanInfo;
    private java.beans.MethodDescriptor[] mMethodDescriptors;
    private java.beans.PropertyDescriptor[] mPropertyDescriptors;
    /**
     * Stays at -1, which the BeanInfo contract reads as no default property; nothing here assigns
     * another value.
     */
    private int mDefaultPropertyIndex = -1;

    public java.beans.BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * When no class could be introspected, the create method returns null. A null is not kept as a
     * cached value, so each later call runs the introspection again.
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
     * Ties the descriptor to the EngineAccessPlugin class and gives it the same programmatic and
     * display name, with an empty short description.
     */
    private java.beans.BeanDescriptor createBeanDescriptor() {
        java.beans.BeanDescriptor bd = new java.beans.BeanDescriptor(org.dranotra.teaservlet.EngineAccessPlugin.class);
        bd.setName("EngineAccessPlugin");
        bd.setDisplayName("EngineAccessPlugin");
        bd.setShortDescription("");
        // Stores an extra named attribute under the key BeanDoc, which callers can read back
        // through getValue.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Introspects Plugin, EngineAccess and Object in that order and keeps every BeanInfo that
     * comes back. Under the BeanInfo rules, later array entries take precedence over earlier ones
     * where they overlap. This class's own descriptors outrank all three.
     */
    private java.beans.BeanInfo[] createAdditionalBeanInfo() {
        java.util.Vector bis = new java.util.Vector();
        java.beans.BeanInfo bi = null;
                bi = null;
              try {
                bi = java.beans.Introspector.getBeanInfo(org.dranotra.trove.util.plugin.Plugin.class);
              } catch (Throwable t) {
                  // Throwable is caught, so errors as well as exceptions are printed, and that
                  // class is skipped while the others are still tried.
                  t.printStackTrace();
              }
              if (bi != null) {
                bis.addElement(bi);
              }
                bi = null;
              try {
                bi = java.beans.Introspector.getBeanInfo(org.dranotra.teaservlet.EngineAccess.class);
              } catch (Throwable t) {
                  t.printStackTrace();
              }
              if (bi != null) {
                bis.addElement(bi);
              }
                bi = null;
              try {
                bi = java.beans.Introspector.getBeanInfo(java.lang.Object.class);
              } catch (Throwable t) {
                  t.printStackTrace();
              }
              if (bi != null) {
                bis.addElement(bi);
              }
        // Returns null rather than an empty array when every introspection failed, that is with
        // zero successes out of three.
        java.beans.BeanInfo[] additionalBeanInfo = null;
        if (bis.size() > 0) {
            additionalBeanInfo = new java.beans.BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Builds one MethodDescriptor per exposed method: destroy, getName and getTeaServletEngine
     * with no arguments, then init(PluginConfig) and pluginAdded(PluginEvent). Each block resets
     * the shared scratch variables and sizes the type and parameter-descriptor arrays to the
     * method's arity. It then looks the method up, and appends a descriptor only if the lookup
     * succeeded.
     */
    private java.beans.MethodDescriptor[] createMethodDescriptors() {
          Class[] paramTypes = null;
          int paramIndex = 0;
          java.beans.ParameterDescriptor[] paramDescriptors = null;
          java.beans.ParameterDescriptor pd = null;
          java.util.Vector mds = new java.util.Vector();
          java.lang.reflect.Method m = null;
          java.beans.MethodDescriptor md = null;
            // Zero-length arrays select the no-argument overload in getMethod and give the
            // descriptor an empty parameter list.
            paramTypes = new Class[0];
            paramDescriptors = new java.beans.ParameterDescriptor[0];
            paramIndex = 0;
            m = null;
          try {
            // getMethod finds only public methods, inherited ones included. A missing method
            // throws NoSuchMethodException, which is caught below, so m stays null and this entry
            // is dropped.
            m = org.dranotra.teaservlet.EngineAccessPlugin.class.getMethod("destroy", paramTypes);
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
            // Both the name and the display name are set to the Java method name.
            md.setName("destroy");
            md.setDisplayName("destroy");
            mds.addElement(md);
          }
            paramTypes = new Class[0];
            paramDescriptors = new java.beans.ParameterDescriptor[0];
            paramIndex = 0;
            m = null;
          try {
            m = org.dranotra.teaservlet.EngineAccessPlugin.class.getMethod("getName", paramTypes);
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
            md.setName("getName");
            md.setDisplayName("getName");
            mds.addElement(md);
          }
            paramTypes = new Class[0];
            paramDescriptors = new java.beans.ParameterDescriptor[0];
            paramIndex = 0;
            m = null;
          try {
            m = org.dranotra.teaservlet.EngineAccessPlugin.class.getMethod("getTeaServletEngine", paramTypes);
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
            md.setName("getTeaServletEngine");
            md.setDisplayName("getTeaServletEngine");
            mds.addElement(md);
          }
            // In the one-parameter case, slot 0 of both arrays describes the PluginConfig
            // argument. getMethod therefore resolves init(PluginConfig), and the descriptor calls
            // that parameter conf.
            paramTypes = new Class[1];
            paramDescriptors = new java.beans.ParameterDescriptor[1];
            paramIndex = 0;
            paramTypes[paramIndex] = org.dranotra.trove.util.plugin.PluginConfig.class;
            pd = new java.beans.ParameterDescriptor();
            pd.setName("conf");
            // The display name holds the fully qualified parameter type rather than a readable
            // label.
            pd.setDisplayName("org.dranotra.trove.util.plugin.PluginConfig");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
            m = null;
          try {
            m = org.dranotra.teaservlet.EngineAccessPlugin.class.getMethod("init", paramTypes);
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
            md.setName("init");
            md.setDisplayName("init");
            mds.addElement(md);
          }
            paramTypes = new Class[1];
            paramDescriptors = new java.beans.ParameterDescriptor[1];
            paramIndex = 0;
            // Same one-parameter pattern for pluginAdded, whose single argument is a PluginEvent
            // named pe.
            paramTypes[paramIndex] = org.dranotra.trove.util.plugin.PluginEvent.class;
            pd = new java.beans.ParameterDescriptor();
            pd.setName("pe");
            pd.setDisplayName("org.dranotra.trove.util.plugin.PluginEvent");
            paramDescriptors[paramIndex] = pd;
            paramIndex++;
            m = null;
          try {
            m = org.dranotra.teaservlet.EngineAccessPlugin.class.getMethod("pluginAdded", paramTypes);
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
            md.setName("pluginAdded");
            md.setDisplayName("pluginAdded");
            mds.addElement(md);
          }
          // Sized to the descriptors actually built: with every lookup succeeding it holds 5
          // entries in the order above, and with one failure 4.
          java.beans.MethodDescriptor[] methodDescriptors = new java.beans.MethodDescriptor[mds.size()];
          mds.copyInto(methodDescriptors);
          return methodDescriptors;
    }

    /**
     * Builds descriptors for the name and teaServletEngine properties. Passing null as the write
     * method name records no setter, so both are read-only.
     */
    private java.beans.PropertyDescriptor[] createPropertyDescriptors() {
          java.beans.PropertyDescriptor[] propertyDescriptors = new java.beans.PropertyDescriptor[2];
          java.beans.PropertyDescriptor pd = null;
          int propertyIndex = 0;
            pd = null;
          try {
            // The constructor checks that getName exists on EngineAccessPlugin and otherwise
            // throws IntrospectionException. The catch swallows that exception, and this property
            // is skipped.
            pd = new java.beans.PropertyDescriptor("name", org.dranotra.teaservlet.EngineAccessPlugin.class, "getName", null);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (pd != null) {
            pd.setDisplayName("name");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            // propertyIndex advances only after a descriptor is stored, so a skipped property lets
            // the next one take its slot.
            propertyIndex++;
          }
            pd = null;
          try {
            pd = new java.beans.PropertyDescriptor("teaServletEngine", org.dranotra.teaservlet.EngineAccessPlugin.class, "getTeaServletEngine", null);
          } catch (Throwable t) {
              t.printStackTrace();
          }
          if (pd != null) {
            pd.setDisplayName("teaServletEngine");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
          }
          if (propertyDescriptors.length == 0) {
              propertyDescriptors = null;
          }
          return propertyDescriptors;
    }
}
