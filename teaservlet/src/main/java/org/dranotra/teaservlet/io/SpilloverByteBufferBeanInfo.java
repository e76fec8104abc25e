/*
 * Supplies JavaBeans introspection metadata for SpilloverByteBuffer: a bean descriptor,
 * descriptors for three single-argument methods, and bean info merged from two other types, with
 * no properties declared here. Each public getter builds its value on first use through the
 * matching private create method and keeps it in a field, so later calls return the same object.
 * Methods that reflection cannot find are skipped after their stack trace is printed, so the
 * method array holds only those that resolve.
 */
package org.dranotra.teaservlet.io;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A ByteBuffer implementation that initially stores its data in a
 DefaultByteBuffer, but after a certain threshold is reached, spills over
 into a FileByteBuffer.
 */
public class SpilloverByteBufferBeanInfo extends SimpleBeanInfo {
    public SpilloverByteBufferBeanInfo() {}

    public BeanDescriptor getBeanDescriptor() {
      // A null field means not yet built; createBeanDescriptor never returns null, so it runs only
      // once.
      if (mBeanDescriptor == null) {
        mBeanDescriptor = createBeanDescriptor();
      }
      return mBeanDescriptor;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
      // createAdditionalBeanInfo returns null when both lookups fail, and the null stays cached,
      // so the lookups are retried on every later call.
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

    /**
     * createPropertyDescriptors always returns null, so this rebuilds on each call and returns
     * null, which under the BeanInfo contract tells the Introspector to find properties by its own
     * analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
      if (mPropertyDescriptors == null) {
        mPropertyDescriptors = createPropertyDescriptors();
      }
      return mPropertyDescriptors;
    }

    /**
     * Minus one is the BeanInfo value for no default property, and nothing in this class changes
     * it.
     */
    public int getDefaultPropertyIndex() {
      return(mDefaultPropertyIndex);
    }

    private BeanDescriptor createBeanDescriptor() {
      // The unqualified name resolves to the SpilloverByteBuffer in this package. It is not the
      // org.dranotra.trove.io class inspected for additional bean info.
      BeanDescriptor bd = new BeanDescriptor(SpilloverByteBuffer.class);

      bd.setName("SpilloverByteBuffer");
      bd.setDisplayName("SpilloverByteBuffer");
      bd.setShortDescription (
          "A ByteBuffer implementation that initially stores its data in a\n" +
          " DefaultByteBuffer, but after a certain threshold is reached, spills over\n" +
          " into a FileByteBuffer."
      );
      // Attaches a named attribute to the descriptor that tools can read back through getValue.
      bd.setValue("BeanDoc","4.1.2");

      return(bd);
    }

    /**
     * Merges bean info from the ByteBuffer type and from
     * org.dranotra.trove.io.SpilloverByteBuffer. Under the BeanInfo contract, later entries take
     * precedence over earlier ones, and this class's own descriptors take precedence over all of
     * them.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
      // Collects only the lookups that succeed, in order: the ByteBuffer type first, then the
      // trove class.
      java.util.Vector bis = new java.util.Vector();
      BeanInfo bi = null;

      bi = null;
      // Catching Throwable covers IntrospectionException as well as class loading errors, so one
      // failed lookup is printed and skipped without stopping the other.
      try {
        bi = Introspector.getBeanInfo(org.dranotra.teaservlet.io.ByteBuffer.class);
      }
      catch (Throwable t) {
        // Ignore
        t.printStackTrace();
      }
      if (bi != null) {
        bis.addElement(bi);
      }

      bi = null;
      try {
        bi = Introspector.getBeanInfo(org.dranotra.trove.io.SpilloverByteBuffer.class);
      }
      catch (Throwable t) {
        // Ignore
        t.printStackTrace();
      }
      if (bi != null) {
        bis.addElement(bi);
      }

      // With no successful lookup this returns null rather than an empty array; callers get null
      // from getAdditionalBeanInfo.
      BeanInfo[] additionalBeanInfo = null;
      if (bis.size() > 0) {
        additionalBeanInfo = new BeanInfo[bis.size()];
        bis.copyInto(additionalBeanInfo);
      }
      return(additionalBeanInfo);
    }

    private MethodDescriptor[] createMethodDescriptors() {
      Class[] paramTypes = null;
      int paramIndex = 0;
      ParameterDescriptor[] paramDescriptors = null;
      ParameterDescriptor pd = null;
      java.util.Vector mds = new java.util.Vector();
      java.lang.reflect.Method m = null;
      MethodDescriptor md = null;

      // Each block builds a parameter type array and a parallel descriptor array of the same
      // length; here {ByteBuffer.class} makes getMethod match exactly
      // addCaptureBuffer(ByteBuffer), a public method declared or inherited.
      paramTypes = new Class[1];
      paramDescriptors = new ParameterDescriptor[1];
      paramIndex = 0;
      paramTypes[paramIndex] = ByteBuffer.class;
      pd = new ParameterDescriptor();
      pd.setName("buffer");
      pd.setDisplayName("org.dranotra.teaservlet.io.ByteBuffer");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try {
        m = SpilloverByteBuffer.class.getMethod("addCaptureBuffer", paramTypes);
      }
      catch (Throwable t) {
        // Ignore
        t.printStackTrace();
      }
      if (m != null) {
        md = null;
        // paramDescriptors was just assigned a new array, so this branch is always taken and the
        // descriptor carries the parameter name.
        if (paramDescriptors != null) {
          md = new MethodDescriptor(m, paramDescriptors);
        }
        else {
          md = new MethodDescriptor(m);
        }
        md.setName("addCaptureBuffer");
        md.setDisplayName("addCaptureBuffer");
        mds.addElement(md);
      }

      paramTypes = new Class[1];
      paramDescriptors = new ParameterDescriptor[1];
      paramIndex = 0;
      // The ByteData parameter is described under the name "s", the name shown to tools for
      // appendSurrogate.
      paramTypes[paramIndex] = ByteData.class;
      pd = new ParameterDescriptor();
      pd.setName("s");
      pd.setDisplayName("org.dranotra.teaservlet.io.ByteData");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try {
        m = SpilloverByteBuffer.class.getMethod("appendSurrogate", paramTypes);
      }
      catch (Throwable t) {
        // Ignore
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
        md.setName("appendSurrogate");
        md.setDisplayName("appendSurrogate");
        mds.addElement(md);
      }

      paramTypes = new Class[1];
      paramDescriptors = new ParameterDescriptor[1];
      paramIndex = 0;
      // Same shape as addCaptureBuffer, so removeCaptureBuffer(ByteBuffer) is looked up with one
      // ByteBuffer parameter.
      paramTypes[paramIndex] = ByteBuffer.class;
      pd = new ParameterDescriptor();
      pd.setName("buffer");
      pd.setDisplayName("org.dranotra.teaservlet.io.ByteBuffer");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try {
        m = SpilloverByteBuffer.class.getMethod("removeCaptureBuffer", paramTypes);
      }
      catch (Throwable t) {
        // Ignore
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
        md.setName("removeCaptureBuffer");
        md.setDisplayName("removeCaptureBuffer");
        mds.addElement(md);
      }


      // The array is sized to the methods actually resolved, from zero to three entries.
      MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
      mds.copyInto(methodDescriptors);
      return(methodDescriptors);
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
      PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
      PropertyDescriptor pd = null;

      int propertyIndex = 0;

      // The array starts empty and nothing is added, so this always yields null.
      if (propertyDescriptors.length == 0) propertyDescriptors = null;
      return(propertyDescriptors);
    }

  /**
   * Lazily filled caches for the getters above; only mDefaultPropertyIndex has a fixed initial
   * value.
   */
  private int                   mDefaultPropertyIndex = -1;
  private BeanDescriptor        mBeanDescriptor;
  private BeanInfo[]            mAdditionalBeanInfo;
  private MethodDescriptor[]    mMethodDescriptors;
  private PropertyDescriptor[]  mPropertyDescriptors;
};
