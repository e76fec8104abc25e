/*
 * Supplies JavaBeans introspection metadata for the TeaServletEngine interface. It provides a bean
 * descriptor with a name and long description, additional BeanInfo introspected from
 * ApplicationConfig, up to twelve method descriptors and up to six read-only property descriptors.
 * Each public getter builds its result on the first call through a private create method and
 * caches it in a field, so later calls return that same instance. Every method and property is
 * resolved by reflection against TeaServletEngine. A lookup that throws is printed to standard
 * error and its entry is left out, so the rest of the BeanInfo is still built. The create methods
 * share no state and do not depend on each other, so the getters may be called in any order.
 */
package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.TemplateSource;

/**
 * BeanInfo describing the {@link TeaServletEngine} interface.
 */
public class TeaServletEngineBeanInfo extends SimpleBeanInfo {

    // BeanDescriptor for bean.
    private BeanDescriptor mBeanDescriptor;

    // Additional bean info for bean.
    private BeanInfo[] mAdditionalBeanInfo;

    // MethodDescriptors for bean.
    private MethodDescriptor[] mMethodDescriptors;

    // PropertyDescriptors for bean.
    private PropertyDescriptor[] mPropertyDescriptors;

    // Default property index.
    private int mDefaultPropertyIndex = -1;

    /** Default constructor. */
    public TeaServletEngineBeanInfo() {}

    /**
     * Gets a BeanDescriptor for this bean.
     *
     * @return BeanDescriptor.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Built only on the first call. createBeanDescriptor never returns null, so from then on
        // every call returns the same cached descriptor object.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /** Gets additional BeanInfo for this bean. */
    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        // createAdditionalBeanInfo returns null when introspecting ApplicationConfig fails. In
        // that case the field stays null, and this check repeats the introspection on each later
        // call instead of caching the failure.
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /** Gets array of MethodDescriptors for this bean. */
    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        // The cached array itself is returned, not a copy. Any change a caller makes to its slots
        // is seen by every later caller of this getter.
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /** Gets array of PropertyDescriptors for this bean. */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Same lazy caching as the other getters. The cached array always has six slots, and
        // trailing slots can be null when one or more property descriptors could not be built.
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    /** Gets index of default property. */
    @Override
    public int getDefaultPropertyIndex() {
        // By the BeanInfo convention, -1 means there is no default property. Nothing in this class
        // assigns the field again, so the value is always -1.
        return mDefaultPropertyIndex;
    }

    /** Create and return a BeanDescriptor for this bean. */
    private BeanDescriptor createBeanDescriptor() {
        // Ties the descriptor to the TeaServletEngine interface. The one-argument constructor
        // registers no customizer class.
        BeanDescriptor beanDescriptor = new BeanDescriptor(
                TeaServletEngine.class);
        // The programmatic name and the display name are set to the same string.
        beanDescriptor.setName("TeaServletEngine");
        beanDescriptor.setDisplayName("TeaServletEngine");
        // The text is stored as written, including the embedded {@link ...} markup and the newline
        // escapes. A tool that shows this description gets that raw text.
        beanDescriptor.setShortDescription("This interface allows other servlets to create\n {@link TeaServletTransaction TeaServletTransactions}. When the TeaServlet is\n initialized, it adds an attribute to its ServletContext named\n \"org.dranotra.teaservlet.TeaServletEngine\". The attribute's value is a\n TeaServletEngine array. The number of array elements matches the number of\n times a TeaServlet is configured in. Use TeaServletEngine's name to\n distinguish between different instances.\n <p>\n Servlets that request a TeaServletTransaction should generally let all\n output be handled by it. This is because it will try to set headers and use\n a servlet output stream.");
        // Stores a named attribute on the descriptor under the key "BeanDoc". Readers fetch it
        // with getValue("BeanDoc"); nothing in this class reads it back.
        beanDescriptor.setValue("BeanDoc", "4.1.2");

        return beanDescriptor;
    }

    /** Creates and returns additional bean info for this bean. */
    private BeanInfo[] createAdditionalBeanInfo() {
        // Results are collected first so that the returned array is sized to exactly the BeanInfo
        // objects that were obtained.
        Vector beanInfoList = new Vector();
        BeanInfo beanInfo = null;

        // Additional BeanInfo for ApplicationConfig class
        beanInfo = null;
        // Catching Throwable means any IntrospectionException, and even an Error raised while
        // loading ApplicationConfig, is printed and swallowed. beanInfo then stays null.
        try {
            beanInfo = Introspector.getBeanInfo(ApplicationConfig.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only a non-null result is kept, so the list ends up holding either zero entries or one.
        if (beanInfo != null) {
            beanInfoList.addElement(beanInfo);
        }

        BeanInfo[] additionalBeanInfo = null;
        // With one entry this produces an array of length 1. With an empty list the method returns
        // null rather than an empty array, which under BeanInfo means there is no additional info.
        if (beanInfoList.size() > 0) {
            additionalBeanInfo = new BeanInfo[beanInfoList.size()];
            beanInfoList.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    /** Creates and returns method descriptors for this bean. */
    private MethodDescriptor[] createMethodDescriptors() {
        // These locals are reused by every method block below. Each block reassigns them before
        // use, so a value left over from one block never carries into the next.
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor paramDescriptor = null;
        // Descriptors are added in the order the blocks appear. The final array keeps that order,
        // with the two createTransaction overloads first and reloadContextAndTemplates last.
        Vector methodDescriptorList = new Vector();
        Method method = null;
        MethodDescriptor methodDescriptor = null;

        // Method descriptor for
        // createTransaction(HttpServletRequest request,
        //                   HttpServletResponse response)

        paramTypes = new Class[2];
        // paramTypes and paramDescriptors are parallel arrays, where slot i in both describes the
        // i-th parameter. Their order must follow the declared signature, because getMethod
        // matches parameter types exactly and in order.
        paramDescriptors = new ParameterDescriptor[2];

        // paramIndex is used to write into both arrays and then advanced. After the two parameters
        // it equals 2, the length of each array.
        paramIndex = 0;
        paramTypes[paramIndex] = HttpServletRequest.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("request");
        // The name holds the parameter name, while the display name holds the fully qualified
        // parameter type.
        paramDescriptor.setDisplayName("javax.servlet.http.HttpServletRequest");
        // Only the parameters of this first createTransaction overload are given short
        // descriptions; all later parameter descriptors carry just a name and a display name.
        paramDescriptor.setShortDescription(
            "HttpServletRequest used for building ApplicationRequest.");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletResponse.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("response");
        paramDescriptor.setDisplayName(
            "javax.servlet.http.HttpServletResponse");
        paramDescriptor.setShortDescription(
            "HttpServletResponse used for building\n ApplicationResponse.");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        method = null;
        try {
            // getMethod finds public methods only, including inherited ones. A signature that does
            // not match throws NoSuchMethodException, which the catch below absorbs.
            method = TeaServletEngine.class.getMethod(
                "createTransaction", paramTypes);
        } catch (Throwable e) {
            // After a failed lookup, method stays null, so this overload is skipped and the
            // returned array is one entry shorter.
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                // The MethodDescriptor pairs the reflected Method with the parameter descriptors
                // by position.
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            // Both overloads get the same name, "createTransaction". Consumers can tell them apart
            // only through each descriptor's Method and its parameter types.
            methodDescriptor.setName("createTransaction");
            methodDescriptor.setDisplayName("createTransaction");
            methodDescriptor.setShortDescription(
                "Creates a TeaServletTransaction instance for the given request/response\n pair and returns it.");
            // The descriptor is added to the list only when the lookup succeeded.
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // createTransaction(HttpServletRequest request,
        //                   HttpServletResponse response,
        //                   boolean lookupTemplate)

        paramTypes = new Class[3];
        // The second overload takes the same request and response followed by a boolean, so three
        // slots are needed.
        paramDescriptors = new ParameterDescriptor[3];

        paramIndex = 0;
        paramTypes[paramIndex] = HttpServletRequest.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("request");
        paramDescriptor.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletResponse.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("response");
        paramDescriptor.setDisplayName(
            "javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        // Boolean.TYPE is the Class object for primitive boolean. Passing Boolean.class instead
        // would not match a boolean parameter, and the lookup would fail.
        paramTypes[paramIndex] = Boolean.TYPE;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("lookupTemplate");
        paramDescriptor.setDisplayName("boolean");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        method = null;
        try {
            // The signature here is (HttpServletRequest, HttpServletResponse, boolean). It
            // resolves independently of the two-argument lookup above, so either overload can be
            // present without the other.
            method = TeaServletEngine.class.getMethod(
                "createTransaction", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("createTransaction");
            methodDescriptor.setDisplayName("createTransaction");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // destroy()

        paramTypes = new Class[0];
        // Empty arrays make getMethod look up the no-argument destroy. The descriptor then carries
        // zero parameter descriptors.
        paramDescriptors = new ParameterDescriptor[0];

        // For no-argument methods the index is reset but is never used.
        paramIndex = 0;

        method = null;
        try {
            // A lookup for a public no-argument method named destroy.
            method = TeaServletEngine.class.getMethod("destroy", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("destroy");
            methodDescriptor.setDisplayName("destroy");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // findTemplate(String uri,
        //              HttpServletRequest request,
        //              HttpServletResponse response)

        paramTypes = new Class[3];
        // The first findTemplate overload takes its parameters in the order String uri, request,
        // response, and that order is what getMethod matches.
        paramDescriptors = new ParameterDescriptor[3];

        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("uri");
        paramDescriptor.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletRequest.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("request");
        paramDescriptor.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletResponse.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("response");
        paramDescriptor.setDisplayName(
            "javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        method = null;
        try {
            // A failed lookup drops only this overload. The four-argument findTemplate below is
            // still attempted on its own.
            method = TeaServletEngine.class.getMethod(
                "findTemplate", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("findTemplate");
            methodDescriptor.setDisplayName("findTemplate");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // findTemplate(String uri,
        //              HttpServletRequest request,
        //              HttpServletResponse response,
        //              TemplateSource templateSrc)

        paramTypes = new Class[4];
        // The second findTemplate overload adds a trailing TemplateSource parameter, so four slots
        // are needed.
        paramDescriptors = new ParameterDescriptor[4];

        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("uri");
        paramDescriptor.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletRequest.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("request");
        paramDescriptor.setDisplayName("javax.servlet.http.HttpServletRequest");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        paramTypes[paramIndex] = HttpServletResponse.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("response");
        paramDescriptor.setDisplayName(
            "javax.servlet.http.HttpServletResponse");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        // TemplateSource is imported from the tea engine package. The lookup succeeds only if
        // TeaServletEngine declares exactly this type as its fourth parameter.
        paramTypes[paramIndex] = TemplateSource.class;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("templateSrc");
        // As with the other parameters, the display name is the fully qualified type name.
        paramDescriptor.setDisplayName("org.dranotra.tea.engine.TemplateSource");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        method = null;
        try {
            method = TeaServletEngine.class.getMethod(
                "findTemplate", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            // This overload also shares the plain name "findTemplate" with the one above.
            // Consumers can tell them apart only by parameter types.
            methodDescriptor.setName("findTemplate");
            methodDescriptor.setDisplayName("findTemplate");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getApplicationDepot()

        paramTypes = new Class[0];
        // getApplicationDepot and the other no-argument getters below are also exposed as
        // read-only properties in createPropertyDescriptors, so each appears both as a method and
        // as a property.
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            method = TeaServletEngine.class.getMethod(
                "getApplicationDepot", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getApplicationDepot");
            methodDescriptor.setDisplayName("getApplicationDepot");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getAssetEngine()

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            // A lookup for a public no-argument getAssetEngine.
            method = TeaServletEngine.class.getMethod(
                "getAssetEngine", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getAssetEngine");
            methodDescriptor.setDisplayName("getAssetEngine");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getLogEvents()

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            // A lookup for a public no-argument getLogEvents.
            method = TeaServletEngine.class.getMethod(
                "getLogEvents", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getLogEvents");
            methodDescriptor.setDisplayName("getLogEvents");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getProperties()

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            method = TeaServletEngine.class.getMethod(
                "getProperties", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getProperties");
            methodDescriptor.setDisplayName("getProperties");
            // Among the no-argument method descriptors, getProperties is the only one given a
            // short description.
            methodDescriptor.setShortDescription(
                "Returns initialization parameters in an easier to use map format.");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getTemplatePaths()

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            // A lookup for a public no-argument getTemplatePaths.
            method = TeaServletEngine.class.getMethod(
                "getTemplatePaths", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getTemplatePaths");
            methodDescriptor.setDisplayName("getTemplatePaths");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // getTemplateSource()

        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];

        paramIndex = 0;

        method = null;
        try {
            // A lookup for a public no-argument getTemplateSource.
            method = TeaServletEngine.class.getMethod(
                "getTemplateSource", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("getTemplateSource");
            methodDescriptor.setDisplayName("getTemplateSource");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // Method descriptor for
        // reloadContextAndTemplates(boolean all)

        paramTypes = new Class[1];
        // reloadContextAndTemplates takes a single primitive boolean named all.
        paramDescriptors = new ParameterDescriptor[1];

        paramIndex = 0;
        // Again primitive boolean via Boolean.TYPE, so that it matches the declared parameter
        // type.
        paramTypes[paramIndex] = Boolean.TYPE;
        paramDescriptor = new ParameterDescriptor();
        paramDescriptor.setName("all");
        paramDescriptor.setDisplayName("boolean");
        paramDescriptors[paramIndex] = paramDescriptor;
        paramIndex++;

        method = null;
        try {
            method = TeaServletEngine.class.getMethod(
                "reloadContextAndTemplates", paramTypes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (method != null) {
            methodDescriptor = null;
            if (paramDescriptors != null) {
                methodDescriptor = new MethodDescriptor(
                    method, paramDescriptors);
            } else {
                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setName("reloadContextAndTemplates");
            methodDescriptor.setDisplayName("reloadContextAndTemplates");
            methodDescriptorList.addElement(methodDescriptor);
        }


        // The array is sized from the list, so its length equals the number of successful lookups.
        // That is 12 when every method resolves and fewer otherwise, and the array never holds
        // null entries.
        MethodDescriptor[] methodDescriptors =
            new MethodDescriptor[methodDescriptorList.size()];
        // copyInto copies the Vector's elements into the array in list order.
        methodDescriptorList.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /** Create and return property descriptors for this bean. */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // The fixed length of 6 matches the six property blocks below. propertyIndex advances only
        // on success, so when a descriptor fails the later ones shift down and null is left in the
        // trailing slots. For example, if assetEngine fails, logEvents lands in slot 1 and slot 5
        // stays null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[6];
        PropertyDescriptor propertyDescriptor = null;
        // propertyIndex points at the next free slot and ends equal to the number of descriptors
        // built.
        int propertyIndex = 0;


        // PropertyDescriptor for getApplicationDepot()

        propertyDescriptor = null;
        try {
            // The four-argument constructor with a null write-method name creates a read-only
            // property backed by getApplicationDepot. It throws IntrospectionException if that
            // getter cannot be found on TeaServletEngine.
            propertyDescriptor = new PropertyDescriptor(
                "applicationDepot",
                TeaServletEngine.class, "getApplicationDepot", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("applicationDepot");
            // Without this call, getShortDescription would fall back to the display name. Setting
            // an empty string makes it return "" instead.
            propertyDescriptor.setShortDescription("");
            // The descriptor is stored at the current free slot, and the index moves on only after
            // it is stored.
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        // PropertyDescriptor for getAssetEngine()

        propertyDescriptor = null;
        try {
            // The read-only assetEngine property is resolved through getAssetEngine.
            propertyDescriptor = new PropertyDescriptor(
                "assetEngine",
                TeaServletEngine.class, "getAssetEngine", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("assetEngine");
            propertyDescriptor.setShortDescription("");
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        // PropertyDescriptor for getLogEvents()

        propertyDescriptor = null;
        try {
            // The read-only logEvents property is resolved through getLogEvents.
            propertyDescriptor = new PropertyDescriptor(
                "logEvents",
                TeaServletEngine.class, "getLogEvents", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("logEvents");
            propertyDescriptor.setShortDescription("");
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        // PropertyDescriptor for getProperties()

        propertyDescriptor = null;
        try {
            // The read-only properties property is resolved through getProperties. It shares its
            // getter with the getProperties method descriptor built earlier.
            propertyDescriptor = new PropertyDescriptor(
                "properties",
                TeaServletEngine.class, "getProperties", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("properties");
            propertyDescriptor.setShortDescription("");
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        // PropertyDescriptor for getTemplatePaths()

        propertyDescriptor = null;
        try {
            // The read-only templatePaths property is resolved through getTemplatePaths.
            propertyDescriptor = new PropertyDescriptor(
                "templatePaths",
                TeaServletEngine.class, "getTemplatePaths", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("templatePaths");
            propertyDescriptor.setShortDescription("");
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        // PropertyDescriptor for getTemplateSource()

        propertyDescriptor = null;
        try {
            // The read-only templateSource property, resolved through getTemplateSource, is the
            // last of the six. When every block succeeds, propertyIndex ends at 6 and fills the
            // array exactly.
            propertyDescriptor = new PropertyDescriptor(
                "templateSource",
                TeaServletEngine.class, "getTemplateSource", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (propertyDescriptor != null) {
            propertyDescriptor.setDisplayName("templateSource");
            propertyDescriptor.setShortDescription("");
            propertyDescriptors[propertyIndex] = propertyDescriptor;
            propertyIndex++;
        }


        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        // The array returned here is what getPropertyDescriptors caches and hands to every caller.
        return propertyDescriptors;
    }
}
