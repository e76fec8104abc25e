/*
 * Supplies JavaBeans introspection metadata for TemporaryFile: a bean descriptor, descriptors for
 * close and two createTemporaryFile overloads, and bean info taken from RandomAccessFile. Each
 * public getter calls its private create method on first use and caches the result in a field for
 * later calls. Reflection failures are printed and the affected method is left out, and no
 * properties are declared, so property discovery is left to the Introspector.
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
 * Provides references to temporary files that are automatically deleted when
 closed, finalized, or when the system exits.  
 */
public class TemporaryFileBeanInfo extends SimpleBeanInfo {
    public TemporaryFileBeanInfo() {}

    public BeanDescriptor getBeanDescriptor() {
      if (mBeanDescriptor == null) {
        mBeanDescriptor = createBeanDescriptor();
      }
      return mBeanDescriptor;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
      // If the RandomAccessFile lookup fails the create method returns null, which remains cached
      // and causes the lookup to repeat on each call.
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
      // createPropertyDescriptors always returns null, which the BeanInfo contract treats as a
      // request for automatic property analysis; being null, it is recomputed on every call.
      if (mPropertyDescriptors == null) {
        mPropertyDescriptors = createPropertyDescriptors();
      }
      return mPropertyDescriptors;
    }

    /**
     * Minus one signals no default property and is never changed here.
     */
    public int getDefaultPropertyIndex() {
      return(mDefaultPropertyIndex);
    }

    private BeanDescriptor createBeanDescriptor() {
      // The fully qualified class refers to the TemporaryFile in this same package.
      BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.io.TemporaryFile.class);

      bd.setName("TemporaryFile");
      bd.setDisplayName("TemporaryFile");
      bd.setShortDescription (
          "Provides references to temporary files that are automatically deleted when\n" +
          " closed, finalized, or when the system exits."
      );
      bd.setValue("BeanDoc","4.1.2");

      return(bd);
    }

    /**
     * The single BeanInfo lookup, for RandomAccessFile, is the only source of additional info; on
     * failure the result is null, not an empty array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
      java.util.Vector bis = new java.util.Vector();
      BeanInfo bi = null;

      bi = null;
      // Throwable is caught so that introspection or linkage errors are printed and the bean info
      // is simply omitted.
      try {
        bi = Introspector.getBeanInfo(java.io.RandomAccessFile.class);
      }
      catch (Throwable t) {
        // Ignore
        t.printStackTrace();
      }
      if (bi != null) {
        bis.addElement(bi);
      }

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

      // Zero-length arrays make getMethod match close() with no parameters; the descriptor array
      // is empty but non-null, so the two-argument MethodDescriptor constructor is still used.
      paramTypes = new Class[0];
      paramDescriptors = new ParameterDescriptor[0];
      paramIndex = 0;
      m = null;
      try {
        m = TemporaryFile.class.getMethod("close", paramTypes);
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
        md.setName("close");
        md.setDisplayName("close");
        mds.addElement(md);
      }

      // Two String entries, named prefix and suffix, select createTemporaryFile(String, String);
      // the index advances after each so the type and descriptor arrays stay aligned at positions
      // 0 and 1.
      paramTypes = new Class[2];
      paramDescriptors = new ParameterDescriptor[2];
      paramIndex = 0;
      paramTypes[paramIndex] = java.lang.String.class;
      pd = new ParameterDescriptor();
      pd.setName("prefix");
      pd.setDisplayName("java.lang.String");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      paramTypes[paramIndex] = java.lang.String.class;
      pd = new ParameterDescriptor();
      pd.setName("suffix");
      pd.setDisplayName("java.lang.String");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try {
        m = TemporaryFile.class.getMethod("createTemporaryFile", paramTypes);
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
        md.setName("createTemporaryFile");
        md.setDisplayName("createTemporaryFile");
        // Both overloads get the same short description, since they differ only by the directory
        // argument.
        md.setShortDescription (
          "Creates a new writable temporary file that is deleted when closed,\n" +
          " finalized, or when the system exits."
        );
        mds.addElement(md);
      }

      // Adding a File at index 2 selects the three-parameter overload; its descriptor shares the
      // name createTemporaryFile with the previous one and is told apart only by its parameter
      // list.
      paramTypes = new Class[3];
      paramDescriptors = new ParameterDescriptor[3];
      paramIndex = 0;
      paramTypes[paramIndex] = java.lang.String.class;
      pd = new ParameterDescriptor();
      pd.setName("prefix");
      pd.setDisplayName("java.lang.String");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      paramTypes[paramIndex] = java.lang.String.class;
      pd = new ParameterDescriptor();
      pd.setName("suffix");
      pd.setDisplayName("java.lang.String");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      paramTypes[paramIndex] = java.io.File.class;
      pd = new ParameterDescriptor();
      pd.setName("directory");
      pd.setDisplayName("java.io.File");
      paramDescriptors[paramIndex] = pd;
      paramIndex++;
      m = null;
      try {
        m = TemporaryFile.class.getMethod("createTemporaryFile", paramTypes);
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
        md.setName("createTemporaryFile");
        md.setDisplayName("createTemporaryFile");
        md.setShortDescription (
          "Creates a new writable temporary file that is deleted when closed,\n" +
          " finalized, or when the system exits."
        );
        mds.addElement(md);
      }


      // Holds from zero to three descriptors, in the order close, two-argument create,
      // three-argument create, each present only if its lookup succeeded.
      MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
      mds.copyInto(methodDescriptors);
      return(methodDescriptors);
    }

    private PropertyDescriptor[] createPropertyDescriptors() {
      PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
      PropertyDescriptor pd = null;

      int propertyIndex = 0;

      // Nothing is added to the empty array, so the method always returns null.
      if (propertyDescriptors.length == 0) propertyDescriptors = null;
      return(propertyDescriptors);
    }

  /**
   * Caches filled on first use by the public getters; mDefaultPropertyIndex is fixed at minus one.
   */
  private int                   mDefaultPropertyIndex = -1;
  private BeanDescriptor        mBeanDescriptor;
  private BeanInfo[]            mAdditionalBeanInfo;
  private MethodDescriptor[]    mMethodDescriptors;
  private PropertyDescriptor[]  mPropertyDescriptors;
};
