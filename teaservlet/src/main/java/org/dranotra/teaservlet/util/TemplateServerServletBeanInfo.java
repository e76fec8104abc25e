/*
 * Describes TemplateServerServlet to the JavaBeans Introspector. It supplies a bean descriptor
 * with a short description, HttpServlet's bean info as additional info, and method descriptors for
 * up to five servlet methods found by reflection. It declares no explicit properties. Each public
 * getter builds its part on the first call through a private create method, caches it in a field,
 * and returns that cached value on later calls. Reflection and introspection failures are printed
 * to standard error, and the affected entry is left out rather than thrown.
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

/**
 * Bean info for TemplateServerServlet
 */
public class TemplateServerServletBeanInfo extends SimpleBeanInfo {

    /**
     * Built on the first getBeanDescriptor call and reused from then on.
     */
    private BeanDescriptor mBeanDescriptor;

    /**
     * Holds the single HttpServlet bean info. It stays null when that introspection fails, so the
     * next getAdditionalBeanInfo call tries again.
     */
    private BeanInfo[] mAdditionalBeanInfo;

    /**
     * Holds descriptors in the order createMethodDescriptors looks them up. Any method that
     * getMethod could not find is skipped.
     */
    private MethodDescriptor[] mMethodDescriptors;

    /**
     * Never becomes non-null, because createPropertyDescriptors returns null, so every
     * getPropertyDescriptors call runs the builder again.
     */
    private PropertyDescriptor[] mPropertyDescriptors;

    /**
     * Under the BeanInfo contract, -1 means there is no default property. Nothing in this class
     * changes it.
     */
    private int mDefaultPropertyIndex = -1;


    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }


    /**
     * A null result means no additional bean info. That happens when HttpServlet could not be
     * introspected.
     */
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


    /**
     * Under the BeanInfo contract, a null return tells the Introspector to find properties by
     * automatic analysis of the class.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }


    /**
     * Returns the fixed -1, so no property is singled out as the default.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }


    /**
     * Sets both the name and the display name to the class's simple name. The short description is
     * the text that bean tools show for the class.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = null;
        {
            bd = new BeanDescriptor(TemplateServerServlet.class);
            bd.setName("TemplateServerServlet");
            bd.setDisplayName("TemplateServerServlet");
            bd.setShortDescription("Used with the RemoteCompiler to allow templates to be loaded over http. \n This servlet should be running on the host specified in the template.path\n parameter of the teaservlet.");

            // Stores an extra named attribute on the descriptor, which callers can read back with
            // getValue("BeanDoc").
            bd.setValue("BeanDoc", "4.1.2");

        }
        return bd;
    }


    /**
     * Introspecting HttpServlet contributes the superclass's descriptors. Catching Throwable means
     * even linkage errors only print, and the result is then null instead of a one-element array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
        BeanInfo bi = null;

        bi = null;
        try {
            bi = Introspector.getBeanInfo(javax.servlet.http.HttpServlet.class);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        // An empty vector yields null rather than a zero-length array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }


    /**
     * Each block fills parallel Class[] and ParameterDescriptor[] arrays, where slot i describes
     * parameter i; advancing paramIndex after each pair keeps the two arrays aligned. getMethod
     * needs the exact parameter types and only finds public methods, including inherited ones.
     * When it throws, the stack trace prints and that method is skipped. For example, if
     * getTemplateData were not public, the result would hold four descriptors: doGet, doPost,
     * init, listTemplates.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        // doGet(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
        paramTypes = new Class[2];
        // The array length equals the method's parameter count, so each descriptor pairs with the
        // parameter at the same position.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletRequest.class;
        pd = new ParameterDescriptor();
        // The name is the parameter's name and the display name is its declared type.
        pd.setName("req");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("res");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // Matching is on the name "doGet" plus the two request/response types in order.
            // Swapping the array entries would find nothing.
            m = TemplateServerServlet.class.getMethod("doGet", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            // Sets the name shown by bean tools. The short description becomes the tooltip text
            // for this method.
            md.setName("doGet");
            md.setDisplayName("doGet");
            md.setShortDescription("Retrieves all the templates that are newer that the timestamp specified\n by the client.  The pathInfo from the request specifies which templates \n are desired.  QueryString parameters \"timeStamp\" and ??? provide");
            mds.addElement(md);
        }

        // doPost(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse)
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("req");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletResponse.class;
        pd = new ParameterDescriptor();
        pd.setName("res");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TemplateServerServlet.class.getMethod("doPost", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("doPost");
            md.setDisplayName("doPost");
            mds.addElement(md);
        }

        // getTemplateData(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse,java.lang.String)
        paramTypes = new Class[3];
        // getTemplateData takes a third String parameter, so both arrays grow to three slots.
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletRequest.class;
        pd = new ParameterDescriptor();
        pd.setName("req");
        pd.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = javax.servlet.http.HttpServletResponse.class;
        pd = new ParameterDescriptor();
        // This parameter is named "resp" here but "res" in the doGet and doPost blocks.
        pd.setName("resp");
        pd.setDisplayName("javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("path");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TemplateServerServlet.class.getMethod("getTemplateData", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("getTemplateData");
            md.setDisplayName("getTemplateData");
            mds.addElement(md);
        }

        // init(javax.servlet.ServletConfig)
        paramTypes = new Class[1];
        // init takes a single ServletConfig, so one slot in each array is enough.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;

        paramTypes[paramIndex] = javax.servlet.ServletConfig.class;
        pd = new ParameterDescriptor();
        pd.setName("conf");
        pd.setDisplayName("javax.servlet.ServletConfig");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            // getMethod looks up init(ServletConfig) specifically. The no-argument init overload,
            // if present, is a different method and is not matched.
            m = TemplateServerServlet.class.getMethod("init", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("init");
            md.setDisplayName("init");
            mds.addElement(md);
        }

        // listTemplates(java.io.File,java.util.Vector,java.lang.String)
        paramTypes = new Class[3];
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;

        paramTypes[paramIndex] = java.io.File.class;
        pd = new ParameterDescriptor();
        pd.setName("root");
        pd.setDisplayName("java.io.File");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        // The second parameter is typed exactly as java.util.Vector, so a declaration using a List
        // or a subclass would not match.
        paramTypes[paramIndex] = java.util.Vector.class;
        pd = new ParameterDescriptor();
        pd.setName("storage");
        pd.setDisplayName("java.util.Vector");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        paramTypes[paramIndex] = java.lang.String.class;
        pd = new ParameterDescriptor();
        pd.setName("path");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;

        m = null;
        try {
            m = TemplateServerServlet.class.getMethod("listTemplates", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null)
                md = new MethodDescriptor(m, paramDescriptors);
            else
                md = new MethodDescriptor(m);
            md.setName("listTemplates");
            md.setDisplayName("listTemplates");
            mds.addElement(md);
        }

        // The array is sized to the number of methods actually found, so it holds no null slots.
        // If every lookup fails, it is empty, not null.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }


    /**
     * Starts with a zero-length array and then swaps it for null, so this always returns null. The
     * pd and propertyIndex locals are never used.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;

        int propertyIndex = 0;

        // Turning an empty array into null tells the Introspector to use automatic analysis
        // instead of reporting zero properties.
        if (propertyDescriptors.length == 0)
            propertyDescriptors = null;

        return propertyDescriptors;
    }

}
