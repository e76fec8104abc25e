/*
 * Describes the RemoteCompiler class to the JavaBeans Introspector. It supplies a bean descriptor
 * with a long description, the introspected info of AbstractCompiler as additional info, method
 * descriptors for compile(String[]), getAllTemplateNames() and sourceExists(String), and one
 * read-only allTemplateNames property. Each public getter builds its result through the matching
 * private create method on first call and caches it in a field, so later calls return the same
 * instance. The default property index is left at -1.
 */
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

import org.dranotra.tea.util.AbstractCompiler;

public class RemoteCompilerBeanInfo extends SimpleBeanInfo {

    // Bean descriptor:
    private BeanDescriptor mBeanDescriptor;

    // Additional bean infos:
    private BeanInfo[] mAdditionalBeanInfo;

    // Method descriptors:
    private MethodDescriptor[] mMethodDescriptors;

    // Property descriptors:
    private PropertyDescriptor[] mPropertyDescriptors;

    // Index of property considered to be the default:
    private int mDefaultPropertyIndex = -1;

    /**
     * Built on first call and kept for later introspection.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    public BeanInfo[] getAdditionalBeanInfo() {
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

    /**
     * -1 means no default property; nothing here changes it.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd
            = new BeanDescriptor(RemoteCompiler.class);

        bd.setName("RemoteCompiler");

        bd.setDisplayName("RemoteCompiler");

        bd.setShortDescription("RemoteCompiler compiles tea source files by reading them from a remote \n location specified by a URL. The compiled code can be written as class files\n to a given destination directory, they can be passed to a ClassInjector, or\n they can be sent to both.\n\n <p>When given a URL, RemoteCompiler compiles all files with the\n extension \".tea\". If a destination directory is used, tea files that have a\n matching class file that is more up-to-date will not be compiled, unless\n they are forced to be re-compiled.");

        // Attaches a named attribute that readers retrieve with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");

        return bd;
    }

    /**
     * Adds the introspected info of AbstractCompiler so inherited compiler features are described;
     * entries from this class take precedence over it. If introspection throws, the trace is
     * printed and the result is null.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(AbstractCompiler.class);
        } catch (Throwable t) {
            // FIXME: propertly handle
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

        return additionalBeanInfo;
    }

    /**
     * Three blocks each fill a signature array and parallel parameter descriptors, look up the
     * public method, and add a descriptor only when the lookup succeeded, keeping the block order:
     * compile, getAllTemplateNames, sourceExists.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;

        Vector mds = new Vector();


        Method m = null;
        MethodDescriptor md = null;

        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        // The exact array type String[] is needed because getMethod matches parameter types
        // exactly; other compile overloads are not described here.
        paramTypes[paramIndex] = String[].class;
        pd = new ParameterDescriptor();
        pd.setName("names");
        pd.setDisplayName("java.lang.String[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            m = RemoteCompiler.class.getMethod("compile", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("compile");
            md.setDisplayName("compile");

            md.setShortDescription("Overrides the method from Compiler to allow timestamp synchronization\n after the actual compilation has taken place.");

            mds.addElement(md);
        }

        // Reset to zero-length arrays so the stale String[] signature is not used for the
        // no-argument getAllTemplateNames lookup.
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;

        m = null;
        try {
            m = RemoteCompiler.class.getMethod("getAllTemplateNames", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("getAllTemplateNames");
            md.setDisplayName("getAllTemplateNames");

            mds.addElement(md);
        }

        // New one-element arrays for sourceExists(String), built fresh rather than resizing the
        // previous zero-length ones.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;


        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;


        m = null;
        try {
            m = RemoteCompiler.class.getMethod("sourceExists", paramTypes);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }

        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }

            md.setName("sourceExists");
            md.setDisplayName("sourceExists");

            md.setShortDescription("Checks that the source code for a specified template exists.");

            mds.addElement(md);
        }


        // Sized from the vector, so with one failed lookup the array has length 2 and no null
        // gaps.
        MethodDescriptor[] methodDescriptors
            = new MethodDescriptor[mds.size()];

        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * allTemplateNames is read-only, backed by getAllTemplateNames with a null writer; the same
     * getter also appears among the method descriptors. If the constructor throws, slot 0 stays
     * unset while the array length stays 1.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors
            = new PropertyDescriptor[1];

        // Temp variable for property descriptors:
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        pd = null;
        try {
            pd = new PropertyDescriptor("allTemplateNames",
                                        RemoteCompiler.class,
                                        "getAllTemplateNames",
                                        null);
        } catch (Throwable t) {
            // FIXME: propertly handle
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("allTemplateNames");

            pd.setShortDescription("");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        // An empty array is returned as null.
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        return propertyDescriptors;
    }
}
