/*
 * Gives hand-built JavaBeans introspection data for TeaToolsUtils, so that Introspector and
 * bean-aware tools see chosen names, descriptions and parameter names instead of what plain
 * reflection yields. Each public getter builds its data through a matching private create method
 * on first use and keeps it in a field. When a create method returns null, the field stays null
 * and the work repeats on every call. Method descriptors come from looking up each public method
 * by name and exact parameter types, and a failed lookup is printed and skipped. Data for
 * TeaToolsConstants and DefaultContext comes from Introspector, and properties are left to default
 * analysis.
 */
package org.dranotra.teatools;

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
* Bean information for class org.dranotra.teatools.TeaToolsUtils.
*/
public class TeaToolsUtilsBeanInfo extends SimpleBeanInfo {
    /**
    * The <code>BeanDescriptor</code> of this <code>BeanInfo</code>.
    */
    private BeanDescriptor mBeanDescriptor;
    
    /**
    * The array of additional <code>BeanInfo</code> objects.
    */
    private BeanInfo[] mAdditionalBeanInfo;
    
    /**
    * The array of <code>MethodDescriptor</code> objects.
    */
    private MethodDescriptor[] mMethodDescriptors;
    
    /**
    * The array of <code>PropertyDescriptor</code> objects.
    */
    private PropertyDescriptor[] mPropertyDescriptors;
    
    /**
    * The index of the default property.
    */
    private int mDefaultPropertyIndex = -1;
    
    /**
    * Gets the BeanDescriptor that describes the TeaToolsUtils class.
    */
    public BeanDescriptor getBeanDescriptor() {
        // The descriptor is built on the first call, and the same instance is returned after that.
        // Any change a caller makes through its setters is therefore seen by every later caller of
        // getBeanDescriptor.
        if ( mBeanDescriptor == null ) {
            mBeanDescriptor = createBeanDescriptor();
        }
        
        return mBeanDescriptor;
    }
    
    /**
    * Gets the array of BeanInfo objects that describe the properties,
    * methods, and events of the TeaToolsUtils class.
    */
    public BeanInfo[] getAdditionalBeanInfo() {
        // createAdditionalBeanInfo returns null when neither Introspector lookup succeeds. In that
        // case the field stays null, so both lookups, with their printed stack traces, run again
        // on every call.
        if ( mAdditionalBeanInfo == null ) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        
        return mAdditionalBeanInfo;
    }
    
    /**
    * Gets the array of MethodDescriptor objects that describe the public 
    * methods of the TeaToolsUtils class.
    */
    public MethodDescriptor[] getMethodDescriptors() {
        // The array is built once and shared. It is never null after this step, because
        // createMethodDescriptors always returns an array, though it may have length zero if every
        // lookup failed. Callers get the cached array itself, so writing into it changes what
        // later callers see.
        if ( mMethodDescriptors == null ) {
            mMethodDescriptors = createMethodDescriptors();
        }
        
        return mMethodDescriptors;
    }
    
    /**
    * Gets the array of PropertyDescriptor objects that describe the public 
    * properties of the TeaToolsUtils class.
    */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // createPropertyDescriptors always returns null, so this test stays true and the create
        // method runs on every call. The null that comes back tells Introspector to find the
        // properties of TeaToolsUtils by its own reflection.
        if ( mPropertyDescriptors == null ) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        
        return mPropertyDescriptors;
    }
    
    /**
    * Gets the index of the default property.
    */
    public int getDefaultPropertyIndex() {
        // -1 is the JavaBeans value for having no default property. Nothing in this class assigns
        // another value, and getPropertyDescriptors gives no array for an index to point into.
        return mDefaultPropertyIndex;
    }
    
    /**
    * Creates this BeanInfo's BeanDescriptor.
    */
    private BeanDescriptor createBeanDescriptor() {
        // The descriptor is bound to TeaToolsUtils itself and has no customizer class, so tools
        // offer no custom editor for the bean.
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teatools.TeaToolsUtils.class);
        // Name and display name are both the simple class name, so a tool listing beans shows it
        // without the package prefix.
        bd.setName("TeaToolsUtils");
        bd.setDisplayName("TeaToolsUtils");
        // The escaped newlines and HTML fragments such as <p> and <code> are stored as part of the
        // text. A tool that displays this description must interpret or strip that markup itself,
        // because FeatureDescriptor keeps the string exactly as given.
        bd.setShortDescription("A Tea Tool's best friend.  This class has several useful methods for writing\n tools that work with Tea.  Many of these methods were taken from Kettle \n 3.0.x so that they could be reused in future versions and in other \n applications.\n <p>\n This class was written with the intent that it could be used as a tea\n context class. It provides a collection of functions to make introspection\n possible from Tea.");
        // setValue attaches a named attribute to the descriptor. It can be read back with getValue
        // under the same key, and it has no effect on standard introspection.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }
    
    /**
    * Creates BeanInfo objects corresponding to TeaToolsUtils's
    * inheritance hierarchy (super classes & interfaces).
    */
    private BeanInfo[] createAdditionalBeanInfo() {
        // A Vector gathers the results because it is not known in advance whether zero, one or two
        // lookups will succeed.
        Vector bis = new Vector();
        
        // bi is reused for each lookup. It is set to null before each try so that the null check
        // after a failed call sees no value left over from earlier.
        BeanInfo bi = null;
        // Add BeanInfo objects for the TeaToolsConstants interface.
        bi = null;
        // Every Throwable is caught here, including IntrospectionException and linkage errors
        // raised while loading the interface. The failure is printed and only this entry is
        // dropped, so the rest of the BeanInfo can still be built.
        try {
            
            // Introspecting the interface yields the methods and properties Introspector finds on
            // TeaToolsConstants. Offering them as additional info lets tools treat them as part of
            // what TeaToolsUtils exposes.
            bi = Introspector.getBeanInfo(org.dranotra.teatools.TeaToolsConstants.class);
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        
        
        // This skips the entry when getBeanInfo threw, because bi was reset to null just before
        // the try.
        if ( bi != null ) {
            bis.addElement(bi);
        }
        
        // Add BeanInfo objects for the DefaultContext class.
        bi = null;
        // bi was cleared before this try. If the DefaultContext lookup fails, the
        // TeaToolsConstants result therefore cannot remain in bi and be added a second time.
        try {
            
            // DefaultContext is introspected as the second source. JavaBeans lets later entries of
            // the additional array take precedence over earlier ones, so its data wins over
            // TeaToolsConstants wherever both describe the same feature.
            bi = Introspector.getBeanInfo(org.dranotra.tea.runtime.DefaultContext.class);
        } catch ( Throwable t ) {
            t.printStackTrace();
        }
        
        
        // Only successful lookups are added, so the final array has no null entries. When only one
        // lookup works, its length is 1.
        if ( bi != null ) {
            bis.addElement(bi);
        }
        
        // Package BeanInfo objects as an array.
        BeanInfo[] additionalBeanInfo = null;
        
        // An empty Vector produces null rather than a zero-length array. getAdditionalBeanInfo
        // then treats that null as not yet built and calls this method again next time.
        if ( bis.size() > 0 ) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            // copyInto fills the array in insertion order, so TeaToolsConstants comes before
            // DefaultContext when both are present, and that order sets the precedence described
            // above.
            bis.copyInto( additionalBeanInfo );
        }
        
        // Returns either null or an array of length 1 or 2, never an empty array.
        return additionalBeanInfo;
    }
    
    /**
    * Creates MethodDescriptor objects corresponding to TeaToolsUtils's
    * public methods.
    */
    private MethodDescriptor[] createMethodDescriptors() {
        // These working variables are shared by every block below. Each block reassigns
        // paramTypes, paramDescriptors, paramIndex, m and md before using them, so nothing carries
        // over from one method's entry to the next.
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        // mds gathers one MethodDescriptor for each method that getMethod could find, in the order
        // the blocks appear. That order becomes the order of the returned array.
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
        
        // method acceptsSubstitution (java.lang.reflect.Method)
        paramTypes = new Class[1];
        // paramTypes and paramDescriptors are both sized to the parameter count and filled
        // together, slot by slot, through paramIndex. They must keep the same length and order,
        // because slot i of the descriptor array is read as describing parameter i of the Method.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // Each Class entry must equal the declared parameter type exactly. getMethod does no
        // widening, boxing or subtype matching, so a wrong entry makes it throw
        // NoSuchMethodException and this method's entry is lost.
        paramTypes[paramIndex] = java.lang.reflect.Method.class;
        
        pd = new ParameterDescriptor();
        // The name stores the source-level parameter name, which a Method object alone does not
        // supply by default. The display name holds the fully qualified type name rather than a
        // human label.
        pd.setName("m");
        pd.setDisplayName("java.lang.reflect.Method");
        
        paramDescriptors[paramIndex] = pd;
        // After the increment paramIndex equals 1, the array length, so every slot has been
        // filled. A slot left unfilled would stay null and leave a null ParameterDescriptor in the
        // descriptor.
        paramIndex++;
        
        // m is cleared before each lookup. If getMethod throws, the null check below then skips
        // this entry instead of adding the previous block's Method again.
        m = null;
        
        try {
            
            // getMethod searches public methods only, inherited ones included, and finds static
            // ones as well. A method that is missing or not public makes it throw, and the stack
            // trace is the only visible trace of the dropped entry.
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "acceptsSubstitution",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                // The two-argument constructor attaches the parameter descriptors to the Method,
                // so tools can show a name for each argument rather than only its type.
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            // setName repeats the method name, so every overload in this class shares the same
            // descriptor name. Overloads are told apart only by their underlying Method and their
            // parameter descriptors.
            md.setName("acceptsSubstitution");
            md.setDisplayName("acceptsSubstitution");
            // Bean-aware tools show this text as help for the method. If it were not set,
            // FeatureDescriptor would return the display name in its place.
            md.setShortDescription("Returns true if the specified method accepts a \n <code>Substitution</code> as its last parameter.");
            // Added only after a successful lookup, so mds never holds a descriptor without a
            // Method behind it.
            mds.addElement( md );
        }
        
        
        
        // method acceptsSubstitution (java.beans.MethodDescriptor)
        paramTypes = new Class[1];
        // Second overload of acceptsSubstitution. The only difference is its single parameter
        // type, java.beans.MethodDescriptor instead of java.lang.reflect.Method, and getMethod
        // uses that type to choose this overload.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.MethodDescriptor.class;
        
        pd = new ParameterDescriptor();
        // The parameter is named md, the same identifier as the local variable above. It is only a
        // string stored in the descriptor and has no tie to that variable.
        pd.setName("md");
        pd.setDisplayName("java.beans.MethodDescriptor");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // Clearing m matters here in particular: without it, a failed lookup would leave the
        // Method overload from the previous block in m, and it would be described a second time.
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "acceptsSubstitution",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("acceptsSubstitution");
            md.setDisplayName("acceptsSubstitution");
            // Both acceptsSubstitution overloads carry the same text, so a tool listing them shows
            // the same help twice. The parameter display names are what set the two entries apart.
            md.setShortDescription("Returns true if the specified method accepts a \n <code>Substitution</code> as its last parameter.");
            mds.addElement( md );
        }
        
        
        
        // method compareFileExtension (java.lang.String, java.lang.String)
        paramTypes = new Class[2];
        // Two String parameters. paramIndex goes from 0 to 1 to 2, so slot 0 gets fileName and
        // slot 1 gets extension. Swapping the two pd assignments would mislabel the parameters
        // without changing the lookup, since both types are String.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fileName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // The second slot uses the same String.class. getMethod matches on the whole ordered type
        // list, so (String, String) finds only the two-argument compareFileExtension.
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("extension");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "compareFileExtension",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        // If the lookup failed, this block adds nothing. The final array is then one shorter
        // rather than holding a null entry.
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("compareFileExtension");
            md.setDisplayName("compareFileExtension");
            md.setShortDescription("Returns true if the specified fileName ends with the specified\n file extension.");
            mds.addElement( md );
        }
        
        
        
        // method convertArrayClassName (java.lang.String, int)
        paramTypes = new Class[2];
        // Mixed signature (String, int). The arrays have two slots, and the types must appear in
        // declared order, because getMethod compares position by position.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("className");
        pd.setDisplayName("java.lang.String");
        // This parameter carries a short description. Parameters without one rely on
        // FeatureDescriptor returning the display name, here the type name, in its place.
        pd.setShortDescription("the name of the array class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // int.class, not Integer.class, is needed. getMethod matches primitive parameter types
        // exactly, and a boxed type would fail the lookup and drop the entry.
        paramTypes[paramIndex] = int.class;
        
        pd = new ParameterDescriptor();
        pd.setName("bracketIndex");
        pd.setDisplayName("int");
        pd.setShortDescription("the index (withing className) of the first '[' \n character");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "convertArrayClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("convertArrayClassName");
            md.setDisplayName("convertArrayClassName");
            // The examples in this text, such as int[][] becoming [[I, follow the JVM array
            // descriptor form that Class.forName accepts for array classes.
            md.setShortDescription("Converts the user-friendly array class name to the VM friendly one.\n For example:\n <UL>\n <LI><code>java.lang.String[]</code> becomes \n <code>[Ljava.lang.String;</code>\n <LI><code>int[][]</code> becomes <code>[[I</code>\n <LI><code>byte[]</code> becomes <code>[B</code>\n </UL>");
            mds.addElement( md );
        }
        
        
        
        // method createContextClass (java.lang.ClassLoader, java.lang.Class[], java.lang.String[])
        paramTypes = new Class[3];
        // Three parameters, two of them arrays. Class[].class and String[].class are the runtime
        // classes of those array types, and getMethod needs exactly these to match array-typed
        // parameters.
        paramDescriptors = new ParameterDescriptor[3];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.ClassLoader.class;
        
        pd = new ParameterDescriptor();
        pd.setName("loader");
        pd.setDisplayName("java.lang.ClassLoader");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // An array of Class is a different type from Class, so using Class.class in this slot
        // would look for another signature and fail.
        paramTypes[paramIndex] = java.lang.Class[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("classes");
        pd.setDisplayName("java.lang.Class[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // String[].class fills the last slot, so after the increment paramIndex is 3, matching
        // both array lengths.
        paramTypes[paramIndex] = java.lang.String[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("prefixNames");
        pd.setDisplayName("java.lang.String[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createContextClass",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createContextClass");
            md.setDisplayName("createContextClass");
            // The descriptor only stores this text, including the utility it names. This BeanInfo
            // never uses that utility.
            md.setShortDescription("Merges several classes together, producing a new class that has all \n of the methods of the combined classes.  All methods in the combined \n class delegate to instances of the source classes. If multiple classes\n implement the same method, the first one provided is used. \n The merged class implements all of the interfaces provided by the \n source classes or interfaces.\n <p>\n This method uses org.dranotra.trove.util.MergedClass");
            mds.addElement( md );
        }
        
        
        
        // method createContextClass (java.lang.ClassLoader, org.dranotra.teatools.ContextClassEntry[])
        paramTypes = new Class[2];
        // Second createContextClass overload with two parameters, a ClassLoader and a
        // ContextClassEntry array. Its parameter count and types keep getMethod from mixing it up
        // with the three-parameter form above.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.ClassLoader.class;
        
        pd = new ParameterDescriptor();
        pd.setName("loader");
        pd.setDisplayName("java.lang.ClassLoader");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // This class literal is evaluated outside the try block, so an error while loading
        // ContextClassEntry is not caught by the handler below.
        paramTypes[paramIndex] = org.dranotra.teatools.ContextClassEntry[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("contextClasses");
        pd.setDisplayName("org.dranotra.teatools.ContextClassEntry[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createContextClass",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createContextClass");
            md.setDisplayName("createContextClass");
            // This overload reuses the three-parameter form's text word for word, so tools show
            // the same help for both createContextClass entries.
            md.setShortDescription("Merges several classes together, producing a new class that has all \n of the methods of the combined classes.  All methods in the combined \n class delegate to instances of the source classes. If multiple classes\n implement the same method, the first one provided is used. \n The merged class implements all of the interfaces provided by the \n source classes or interfaces.\n <p>\n This method uses org.dranotra.trove.util.MergedClass");
            mds.addElement( md );
        }
        
        
        
        // method createMethodDescriptions (java.beans.MethodDescriptor[])
        paramTypes = new Class[1];
        // One MethodDescriptor[] parameter. MethodDescriptor[].class is a different Class from the
        // MethodDescriptor.class used in the acceptsSubstitution block, and that difference is
        // what lets the two lookups find different methods.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.MethodDescriptor[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("mds");
        pd.setDisplayName("java.beans.MethodDescriptor[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            // A failure here is printed and skipped like the others. The arrays built for it are
            // simply discarded when the next block reassigns them.
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createMethodDescriptions",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createMethodDescriptions");
            md.setDisplayName("createMethodDescriptions");
            md.setShortDescription("Returns an array of MethodDescriptions to wrap and describe the\n specified MethodDescriptors.");
            mds.addElement( md );
        }
        
        
        
        // method createPackageDescriptor (java.lang.String)
        paramTypes = new Class[1];
        // One-argument createPackageDescriptor. The two-argument form follows with an added
        // ClassLoader, and getMethod tells them apart by parameter count.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("packageName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createPackageDescriptor",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createPackageDescriptor");
            md.setDisplayName("createPackageDescriptor");
            md.setShortDescription("Creates a PackageDescriptor for the named package.");
            mds.addElement( md );
        }
        
        
        
        // method createPackageDescriptor (java.lang.String, java.lang.ClassLoader)
        paramTypes = new Class[2];
        // The first slot repeats the String packageName of the previous block. The added
        // ClassLoader in slot 1 makes this a different lookup.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        // Every parameter in every block gets a fresh ParameterDescriptor. The packageName
        // descriptor of the previous block is therefore never shared, and changing one cannot
        // affect the other.
        pd = new ParameterDescriptor();
        pd.setName("packageName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        paramTypes[paramIndex] = java.lang.ClassLoader.class;
        
        pd = new ParameterDescriptor();
        pd.setName("classLoader");
        pd.setDisplayName("java.lang.ClassLoader");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createPackageDescriptor",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createPackageDescriptor");
            md.setDisplayName("createPackageDescriptor");
            md.setShortDescription("Creates a PackageDescriptor for the named package using the \n specified ClassLoader to load the PackageInfo or Package.");
            mds.addElement( md );
        }
        
        
        
        // method createParameterDescriptions (java.beans.MethodDescriptor)
        paramTypes = new Class[1];
        // Same single MethodDescriptor parameter type as the second acceptsSubstitution block.
        // Those two lookups differ only by method name.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.MethodDescriptor.class;
        
        pd = new ParameterDescriptor();
        pd.setName("md");
        pd.setDisplayName("java.beans.MethodDescriptor");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createParameterDescriptions",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createParameterDescriptions");
            md.setDisplayName("createParameterDescriptions");
            // The text describes a return of wrapper objects. This BeanInfo stores the text only
            // and has no view of what the method returns.
            md.setShortDescription("Returns an array of ParameterDescriptions to wrap and describe the\n parameters of the specified MethodDescriptor.");
            mds.addElement( md );
        }
        
        
        
        // method createPatternString (java.lang.String, int)
        paramTypes = new Class[2];
        // (String, int) again, as for convertArrayClassName. The second slot must be int.class for
        // the lookup to match the primitive parameter.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("pattern");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        paramTypes[paramIndex] = int.class;
        
        pd = new ParameterDescriptor();
        pd.setName("length");
        pd.setDisplayName("int");
        // The length parameter has no short description, so tools fall back to its display name,
        // int.
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createPatternString",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createPatternString");
            md.setDisplayName("createPatternString");
            md.setShortDescription("Creates a String with the specified pattern repeated length\n times.");
            mds.addElement( md );
        }
        
        
        
        // method createPropertyDescriptions (java.beans.PropertyDescriptor[])
        paramTypes = new Class[1];
        // PropertyDescriptor[].class in the only slot. The array class is needed because the
        // parameter is declared as an array of descriptors, not a single one.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.PropertyDescriptor[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("pds");
        pd.setDisplayName("java.beans.PropertyDescriptor[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createPropertyDescriptions",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createPropertyDescriptions");
            md.setDisplayName("createPropertyDescriptions");
            md.setShortDescription("Returns an array of PropertyDescriptions to wrap and describe the\n specified PropertyDescriptors.");
            mds.addElement( md );
        }
        
        
        
        // method createTypeDescription (java.lang.Class)
        paramTypes = new Class[1];
        // java.lang.Class.class is the Class object for Class itself, which matches a parameter
        // declared as Class.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("type");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createTypeDescription",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createTypeDescription");
            md.setDisplayName("createTypeDescription");
            md.setShortDescription("Returns a TypeDescription object to wrap and describe the\n specified type.");
            mds.addElement( md );
        }
        
        
        
        // method createWhitespaceString (int)
        paramTypes = new Class[1];
        // The only parameter is a primitive int, so int.class is needed here as in the other
        // int-taking blocks.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        
        pd = new ParameterDescriptor();
        pd.setName("length");
        pd.setDisplayName("int");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "createWhitespaceString",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("createWhitespaceString");
            md.setDisplayName("createWhitespaceString");
            md.setShortDescription("Creates a String of spaces with the specified length.");
            mds.addElement( md );
        }
        
        
        
        // method decapitalize (java.lang.String)
        paramTypes = new Class[1];
        // Single String parameter. Many methods in this class take one String, so the method name
        // alone selects this entry.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("name");
        pd.setDisplayName("java.lang.String");
        // A short description is set for this parameter, so tools show it instead of falling back
        // to the type name.
        pd.setShortDescription("the string to be decapitalized");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "decapitalize",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("decapitalize");
            md.setDisplayName("decapitalize");
            // The examples in this text, FooBar to fooBar, X to x and URL unchanged, follow the
            // same rule as java.beans.Introspector.decapitalize.
            md.setShortDescription("Converts a string to normal Java variable name capitalization. \n This normally means converting the first character from upper case \n to lower case, but in the (unusual) special case when there is more\n than one character and both the first and second characters are upper\n case, we leave it alone. \n <p>\n Thus \"FooBar\" becomes \"fooBar\" and \"X\" becomes \"x\", but \"URL\" stays \n as \"URL\".");
            mds.addElement( md );
        }
        
        
        
        // method getArrayClassName (java.lang.Class)
        paramTypes = new Class[1];
        // The blocks from here through getArrayType all take a single Class, so each lookup
        // depends entirely on the method name string passed to getMethod.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getArrayClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getArrayClassName");
            md.setDisplayName("getArrayClassName");
            md.setShortDescription("Formats the class name with trailing square brackets.");
            mds.addElement( md );
        }
        
        
        
        // method getArrayDimensions (java.lang.Class)
        paramTypes = new Class[1];
        // Same one-Class signature as the previous block. A mistyped method name here would fail
        // only this lookup and leave the rest of the array intact.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getArrayDimensions",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getArrayDimensions");
            md.setDisplayName("getArrayDimensions");
            md.setShortDescription("Returns the array dimensions.  \n Returns 0 if the specified class is not an array.");
            mds.addElement( md );
        }
        
        
        
        // method getArrayDimensionsString (java.lang.Class)
        paramTypes = new Class[1];
        // Built exactly like the two blocks before it. Only the name string and the stored texts
        // differ.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getArrayDimensionsString",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getArrayDimensionsString");
            md.setDisplayName("getArrayDimensionsString");
            // The escaped quotes make the stored text contain literal quote characters around the
            // bracket pattern and the empty-string mention.
            md.setShortDescription("Returns the array dimensions String (i.e. \"[][][]\").  \n Returns \"\" (empty string) if the specified class is not an array.");
            mds.addElement( md );
        }
        
        
        
        // method getArrayType (java.lang.Class)
        paramTypes = new Class[1];
        // Last of the single-Class array helpers. Its descriptor comes right after
        // getArrayDimensionsString in the returned array because blocks are added in order.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getArrayType",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getArrayType");
            md.setDisplayName("getArrayType");
            md.setShortDescription("Returns the array type.  Returns the specified class if it is not an \n array.");
            mds.addElement( md );
        }
        
        
        
        // method getAttributeValue (java.beans.FeatureDescriptor, java.lang.String)
        paramTypes = new Class[2];
        // FeatureDescriptor.class must be the declared type. Putting a subclass such as
        // MethodDescriptor.class here would not match, since getMethod compares parameter types
        // exactly and ignores subtyping.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.FeatureDescriptor.class;
        
        pd = new ParameterDescriptor();
        pd.setName("feature");
        pd.setDisplayName("java.beans.FeatureDescriptor");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // The second slot is the String attribute name. Together with the first slot this gives
        // the exact two-type signature getMethod looks for.
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("attributeName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getAttributeValue",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getAttributeValue");
            md.setDisplayName("getAttributeValue");
            md.setShortDescription("Retrieves the value of the named FeatureDescriptor attribute.");
            mds.addElement( md );
        }
        
        
        
        // method getBeanInfo (java.lang.Class)
        paramTypes = new Class[1];
        // One-argument getBeanInfo. The two-argument form follows with an added stop class.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("beanClass");
        pd.setDisplayName("java.lang.Class");
        // The parameter description is stored with the ParameterDescriptor and shown by tools next
        // to the parameter name beanClass.
        pd.setShortDescription("the bean class to be analyzed");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getBeanInfo",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getBeanInfo");
            md.setDisplayName("getBeanInfo");
            md.setShortDescription("Introspects a Java bean to learn about all its properties, \n exposed methods, and events.");
            mds.addElement( md );
        }
        
        
        
        // method getBeanInfo (java.lang.Class, java.lang.Class)
        paramTypes = new Class[2];
        // Both parameters are Class, so the two slots differ only in name and description. This
        // lookup is told apart from the one-argument getBeanInfo by parameter count.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("beanClass");
        pd.setDisplayName("java.lang.Class");
        pd.setShortDescription("the bean class to be analyzed");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("stopClass");
        pd.setDisplayName("java.lang.Class");
        // This description spans several lines through embedded newlines. They stay in the stored
        // string as line breaks for any tool that prints it.
        pd.setShortDescription("the base class at which to stop the analysis. \n Any methods/properties/events in the stopClass or in its baseclasses \n will be ignored in the analysis");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getBeanInfo",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getBeanInfo");
            md.setDisplayName("getBeanInfo");
            md.setShortDescription("Introspects a Java bean to learn all about its properties, exposed \n methods, below a given \"stop\" point.");
            mds.addElement( md );
        }
        
        
        
        // method getClassForName (java.lang.String)
        paramTypes = new Class[1];
        // One-argument getClassForName taking a String. The next block adds a ClassLoader, and the
        // two are told apart by count.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("className");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the name of the Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassForName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassForName");
            md.setDisplayName("getClassForName");
            md.setShortDescription("Returns a Class object for a given name. Primitive classes can be \n loaded via thier normal names (i.e. \"float\"). Array classes can be\n loaded using either the normal Java name (i.e. int[][]) or the VM\n name (i.e. [[I).  \n <p>\n Note this method swallows all exceptions and simply returns null if \n the class could not be loaded.");
            mds.addElement( md );
        }
        
        
        
        // method getClassForName (java.lang.String, java.lang.ClassLoader)
        paramTypes = new Class[2];
        // (String, ClassLoader) signature. Slot order matters: a lookup of (ClassLoader, String)
        // would fail even though the types are the same.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("className");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the name of the Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        paramTypes[paramIndex] = java.lang.ClassLoader.class;
        
        pd = new ParameterDescriptor();
        pd.setName("classLoader");
        pd.setDisplayName("java.lang.ClassLoader");
        // Both parameters carry short descriptions here, unlike most multi-parameter blocks, where
        // at most one does.
        pd.setShortDescription("the ClassLoader to use");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassForName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassForName");
            md.setDisplayName("getClassForName");
            md.setShortDescription("Returns a Class object for a given name. Primitive classes can be \n loaded via thier normal names (i.e. \"float\"). Array classes can be\n loaded using either the normal Java name (i.e. int[][]) or the VM\n name (i.e. [[I).  \n <p>\n Note this method swallows all exceptions and simply returns null if \n the class could not be loaded.");
            mds.addElement( md );
        }
        
        
        
        // method getClassName (java.lang.Class)
        paramTypes = new Class[1];
        // First of the paired getClassName overloads, taking a Class. The next block takes a
        // String with the same count, so the parameter type alone picks the method.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassName");
            md.setDisplayName("getClassName");
            md.setShortDescription("Returns the class name of the specified class.  The class name returned\n does not include the package. This method provides special formatting \n for array and inner classes.");
            mds.addElement( md );
        }
        
        
        
        // method getClassName (java.lang.String)
        paramTypes = new Class[1];
        // String overload of getClassName. Same count as the Class form, so getMethod tells them
        // apart only by String.class versus Class.class in slot 0.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fullClassName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassName");
            md.setDisplayName("getClassName");
            md.setShortDescription("Returns the class name of the specified class.  The class name returned\n does not include the package. This method provides special formatting \n for inner classes.");
            mds.addElement( md );
        }
        
        
        
        // method getClassPackage (java.lang.Class)
        paramTypes = new Class[1];
        // getClassPackage follows the same Class-then-String overload pattern as getClassName
        // above, with one parameter in each form.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassPackage",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassPackage");
            md.setDisplayName("getClassPackage");
            md.setShortDescription("Returns the package name of the specified class.  Returns \"\" if the\n class has no package.");
            mds.addElement( md );
        }
        
        
        
        // method getClassPackage (java.lang.String)
        paramTypes = new Class[1];
        // String form of getClassPackage. The parameter is named fullClassName, like the String
        // overload of getClassName, though each block builds its own descriptor.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fullClassName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassPackage",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassPackage");
            md.setDisplayName("getClassPackage");
            md.setShortDescription("Returns the package name of the specified class.  Returns null if the\n class has no package.");
            mds.addElement( md );
        }
        
        
        
        // method getClassTypeName (java.lang.Class)
        paramTypes = new Class[1];
        // Single Class parameter. The entry goes into mds after the getClassPackage pair, keeping
        // the returned array in block order.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getClassTypeName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getClassTypeName");
            md.setDisplayName("getClassTypeName");
            // The list in this text is stored with its HTML tags, so a tool showing plain text
            // would show the tags literally.
            md.setShortDescription("Returns the type of the specified class.\n <p>\n <UL>\n <LI>A Class returns \"class\"\n <LI>An Interface returns \"interface\"\n <LI>An array returns null\n <LI>A primitive returns null\n </UL>");
            mds.addElement( md );
        }
        
        
        
        // method getDescription (java.beans.FeatureDescriptor)
        paramTypes = new Class[1];
        // FeatureDescriptor.class again matches only a parameter declared with exactly that type,
        // as in the getAttributeValue block.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.FeatureDescriptor.class;
        
        pd = new ParameterDescriptor();
        pd.setName("feature");
        pd.setDisplayName("java.beans.FeatureDescriptor");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getDescription",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getDescription");
            md.setDisplayName("getDescription");
            md.setShortDescription("Returns the FeatureDescriptor's shortDescription or \"\" if the\n shortDescription is the same as the displayName.");
            mds.addElement( md );
        }
        
        
        
        // method getDescriptionFirstSentence (java.beans.FeatureDescriptor)
        paramTypes = new Class[1];
        // Same parameter type as getDescription. The two entries differ only by method name and
        // description text.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.FeatureDescriptor.class;
        
        pd = new ParameterDescriptor();
        pd.setName("feature");
        pd.setDisplayName("java.beans.FeatureDescriptor");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getDescriptionFirstSentence",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getDescriptionFirstSentence");
            md.setDisplayName("getDescriptionFirstSentence");
            md.setShortDescription("Returns the first sentence of the FeatureDescriptor's \n shortDescription.  Returns \"\" if the shortDescription is the same as\n the displayName (the default for reflection-generated \n FeatureDescriptors).");
            mds.addElement( md );
        }
        
        
        
        // method getFirstSentence (java.lang.String)
        paramTypes = new Class[1];
        // One String parameter named paragraph. As with every block, the name is kept only in the
        // descriptor and plays no part in the lookup.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("paragraph");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getFirstSentence",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getFirstSentence");
            md.setDisplayName("getFirstSentence");
            md.setShortDescription("Returns the first sentence of the specified paragraph.  Uses\n <code>java.text.BreakIterator.getSentenceInstance()</code>");
            mds.addElement( md );
        }
        
        
        
        // method getFullClassName (java.lang.Class)
        paramTypes = new Class[1];
        // Class overload of getFullClassName. The String overload follows, and each is found
        // through its own parameter type.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getFullClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getFullClassName");
            md.setDisplayName("getFullClassName");
            md.setShortDescription("Returns the full class name of the specified class.  This method \n provides special formatting for array and inner classes.");
            mds.addElement( md );
        }
        
        
        
        // method getFullClassName (java.lang.String)
        paramTypes = new Class[1];
        // String overload of getFullClassName, with one slot like the Class form. Only
        // String.class in slot 0 makes this a different lookup.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fullClassName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getFullClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getFullClassName");
            md.setDisplayName("getFullClassName");
            md.setShortDescription("Returns the full class name of the specified class.  This method \n provides special formatting for inner classes.");
            mds.addElement( md );
        }
        
        
        
        // method getInnerClassName (java.lang.String)
        paramTypes = new Class[1];
        // The parameter is named className, unlike the fullClassName used by the nearby String
        // overloads. These names are stored exactly as written and are not checked against the
        // method's source.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("className");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getInnerClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getInnerClassName");
            md.setDisplayName("getInnerClassName");
            md.setShortDescription("Returns the className with '$'s changed to '.'s");
            mds.addElement( md );
        }
        
        
        
        // method getModifiers (int)
        paramTypes = new Class[1];
        // The only parameter is a primitive int, so int.class is needed. Integer.class would fail
        // to match and drop the entry.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        
        pd = new ParameterDescriptor();
        pd.setName("modifier");
        pd.setDisplayName("int");
        // No short description for modifier, so its display name int is what tools show.
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getModifiers",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getModifiers");
            md.setDisplayName("getModifiers");
            md.setShortDescription("Returns a Modifiers instance that can be used to check the modifier\n int returned by the Class.getModifiers or Member.getModifiers\n method.");
            mds.addElement( md );
        }
        
        
        
        // method getPackageVersion (java.lang.String)
        paramTypes = new Class[1];
        // Single String parameter. A failed lookup here removes only this entry, since each block
        // has its own try.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("packageName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getPackageVersion",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getPackageVersion");
            md.setDisplayName("getPackageVersion");
            md.setShortDescription("Create a version information string based on what the build process\n provided.  The string is of the form \"M.m.r\" or \n \"M.m.r.bbbb\" (i.e. 1.1.0.0004) if the build number can be retrieved.\n Returns <code>null</code> if the version string cannot be retrieved.");
            mds.addElement( md );
        }
        
        
        
        // method getTeaBeanPropertyDescriptors (java.lang.Class)
        paramTypes = new Class[1];
        // The parameter gets a short description below, so tools show more than the type name for
        // it.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("beanClass");
        pd.setDisplayName("java.lang.Class");
        pd.setShortDescription("the bean class to introspect");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getTeaBeanPropertyDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getTeaBeanPropertyDescriptors");
            md.setDisplayName("getTeaBeanPropertyDescriptors");
            md.setShortDescription("A function that returns an array of all the available properties on\n a given class.\n <p>\n <b>NOTE:</b> If possible, the results of this method should be cached\n by the caller.");
            mds.addElement( md );
        }
        
        
        
        // method getTeaContextMethodDescriptors (java.lang.Class)
        paramTypes = new Class[1];
        // First of three getTeaContextMethodDescriptors overloads. This one takes a single Class.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("contextClass");
        pd.setDisplayName("java.lang.Class");
        // The same parameter text appears again in the (Class, boolean) block, but each block
        // stores its own ParameterDescriptor with its own copy.
        pd.setShortDescription("the Tea context Class to introspect (any class will\n work fine)");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getTeaContextMethodDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getTeaContextMethodDescriptors");
            md.setDisplayName("getTeaContextMethodDescriptors");
            md.setShortDescription("Gets the MethodDescriptors of the specified context class including\n all of the MethodDescriptors for methods declared in the class's \n superclass and interfaces");
            mds.addElement( md );
        }
        
        
        
        // method getTeaContextMethodDescriptors (java.lang.Class[])
        paramTypes = new Class[1];
        // Class[].class selects the array overload. With Class.class in this slot, getMethod would
        // return the single-Class form found by the previous block.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("contextClasses");
        pd.setDisplayName("java.lang.Class[]");
        pd.setShortDescription("the Tea context classes to introspect");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getTeaContextMethodDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getTeaContextMethodDescriptors");
            md.setDisplayName("getTeaContextMethodDescriptors");
            md.setShortDescription("Gets the complete, combined set of MethodDescriptors for the specified\n context classes.");
            mds.addElement( md );
        }
        
        
        
        // method getTeaContextMethodDescriptors (java.lang.Class, boolean)
        paramTypes = new Class[2];
        // Third overload, with two slots. Its Class-then-boolean order is what separates it from
        // the single-Class form, which shares the first slot's type.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("contextClass");
        pd.setDisplayName("java.lang.Class");
        pd.setShortDescription("the Tea context Class to introspect (any class will\n work fine)");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // boolean.class, not Boolean.class, matches a primitive boolean parameter. A boxed type
        // would make getMethod throw and drop this overload.
        paramTypes[paramIndex] = boolean.class;
        
        pd = new ParameterDescriptor();
        pd.setName("specifiedClassOnly");
        pd.setDisplayName("boolean");
        // The descriptions of this boolean flag and of the class parameter are kept separately,
        // one per slot, in the same order as the Class entries.
        pd.setShortDescription("true indicates that this function should \n only return MethodDescriptors declared by the specified Class.");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getTeaContextMethodDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getTeaContextMethodDescriptors");
            md.setDisplayName("getTeaContextMethodDescriptors");
            md.setShortDescription("Gets the MethodDescriptors of the specified context class");
            mds.addElement( md );
        }
        
        
        
        // method getTeaFullClassName (java.lang.Class)
        paramTypes = new Class[1];
        // Single Class parameter. The description below adds a rule about implicitly imported
        // packages to the getFullClassName text, but here it is only stored.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "getTeaFullClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("getTeaFullClassName");
            md.setDisplayName("getTeaFullClassName");
            md.setShortDescription("Returns the full class name of the specified class.  This method \n provides special formatting for array and inner classes.  If the \n specified class is implicitly imported by Tea, then its package is\n omitted in the returned name.");
            mds.addElement( md );
        }
        
        
        
        // method isForeachCompatible (java.lang.Class)
        paramTypes = new Class[1];
        // Starts the run of isXxx checks. Each takes one Class or String and is described the same
        // way.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isForeachCompatible",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isForeachCompatible");
            md.setDisplayName("isForeachCompatible");
            md.setShortDescription("Returns true if the specifed class is compatible with Tea's \n <code>foreach</code> statement.  Compatibility implies that the\n class can be iterated on by the <code>foreach</code>.");
            mds.addElement( md );
        }
        
        
        
        // method isIfCompatible (java.lang.Class)
        paramTypes = new Class[1];
        // Single Class parameter. getMethod finds a boolean-returning method just as it finds any
        // other, since the return type plays no part in the lookup.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isIfCompatible",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isIfCompatible");
            md.setDisplayName("isIfCompatible");
            md.setShortDescription("Returns true if the specifed class is compatible with Tea's <code>if\n </code> statement.  Only Boolean.class and boolean.class qualify.");
            mds.addElement( md );
        }
        
        
        
        // method isImplicitTeaImport (java.lang.Class)
        paramTypes = new Class[1];
        // Class overload of isImplicitTeaImport. The String overload follows and is told apart
        // only by its parameter type.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isImplicitTeaImport",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isImplicitTeaImport");
            md.setDisplayName("isImplicitTeaImport");
            md.setShortDescription("Returns true if the specified class is \n implicitly imported by Tea.\n <p>\n Returns true if the specified class represents a primitive type or\n a class or interface defined in one of the IMPLICIT_TEA_IMPORTS \n packages.  This method also works for array types.");
            mds.addElement( md );
        }
        
        
        
        // method isImplicitTeaImport (java.lang.String)
        paramTypes = new Class[1];
        // String overload of isImplicitTeaImport. Its parameter name, classOrPackageName, is
        // stored for tools but does not affect which method getMethod returns.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("classOrPackageName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isImplicitTeaImport",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isImplicitTeaImport");
            md.setDisplayName("isImplicitTeaImport");
            md.setShortDescription("Returns true if the specified class or package is\n implicitly imported by Tea.");
            mds.addElement( md );
        }
        
        
        
        // method isLikelyContextClass (java.lang.Class)
        paramTypes = new Class[1];
        // Single Class parameter. A failure is printed and skipped like every other lookup.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Class.class;
        
        pd = new ParameterDescriptor();
        pd.setName("clazz");
        pd.setDisplayName("java.lang.Class");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isLikelyContextClass",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isLikelyContextClass");
            md.setDisplayName("isLikelyContextClass");
            md.setShortDescription("Returns true if it is likely that the specified class serves as \n a Tea runtime context class.");
            mds.addElement( md );
        }
        
        
        
        // method isTeaFileName (java.lang.String)
        paramTypes = new Class[1];
        // One String parameter named fileName, the same name used in the compareFileExtension
        // block but stored in a separate descriptor.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fileName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "isTeaFileName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("isTeaFileName");
            md.setDisplayName("isTeaFileName");
            md.setShortDescription("Returns true if the specifed fileName is a Tea file.");
            mds.addElement( md );
        }
        
        
        
        // method loadContextClasses (java.lang.ClassLoader, org.dranotra.teatools.ContextClassEntry[])
        paramTypes = new Class[2];
        // (ClassLoader, ContextClassEntry[]), the same signature as the second createContextClass.
        // getMethod keeps them apart by name, because the lookup key is the name plus the
        // parameter types.
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.ClassLoader.class;
        
        pd = new ParameterDescriptor();
        pd.setName("loader");
        pd.setDisplayName("java.lang.ClassLoader");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        // This ContextClassEntry[] literal, like the one in the createContextClass block, is
        // evaluated outside the try and so is not covered by its handler.
        paramTypes[paramIndex] = org.dranotra.teatools.ContextClassEntry[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("contextClasses");
        pd.setDisplayName("org.dranotra.teatools.ContextClassEntry[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "loadContextClasses",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("loadContextClasses");
            md.setDisplayName("loadContextClasses");
            md.setShortDescription("Loads and returns the runtime context classes specified by the \n ContextClassEntry array.");
            mds.addElement( md );
        }
        
        
        
        // method main (java.lang.String[])
        paramTypes = new Class[1];
        // main is public and static. getMethod finds static methods too, so main is described as
        // one of the bean's methods like any other.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // String[].class matches the String array parameter of main. A lookup with String.class
        // would find a different signature or none.
        paramTypes[paramIndex] = java.lang.String[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("args");
        pd.setDisplayName("java.lang.String[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "main",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("main");
            md.setDisplayName("main");
            md.setShortDescription("Test program");
            mds.addElement( md );
        }
        
        
        
        // method parseClassName (java.lang.String)
        paramTypes = new Class[1];
        // Single String parameter. The description that follows names the layout of the
        // two-element result it reports.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fullClassName");
        pd.setDisplayName("java.lang.String");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "parseClassName",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("parseClassName");
            md.setDisplayName("parseClassName");
            md.setShortDescription("Splits a class name into two strings.  \n <br>\n [0] = package name (or null if the class is unpackaged) <br>\n [1] = class name");
            mds.addElement( md );
        }
        
        
        
        // method print (java.lang.Object)
        paramTypes = new Class[1];
        // Object.class matches only a parameter declared as Object. An overload of print for a
        // narrower type would need its own block.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.Object.class;
        
        pd = new ParameterDescriptor();
        pd.setName("obj");
        pd.setDisplayName("java.lang.Object");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "print",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("print");
            // This block sets no short description. FeatureDescriptor therefore returns the
            // display name, print, wherever a tool asks for it.
            md.setDisplayName("print");
            
            mds.addElement( md );
        }
        
        
        
        // method removeFileExtension (java.lang.String)
        paramTypes = new Class[1];
        // The parameter's short description is set just before it is stored, the same as the other
        // described parameters, only placed without a blank line.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.lang.String.class;
        
        pd = new ParameterDescriptor();
        pd.setName("fileName");
        pd.setDisplayName("java.lang.String");
        pd.setShortDescription("the String with an (optional) extension");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "removeFileExtension",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("removeFileExtension");
            md.setDisplayName("removeFileExtension");
            md.setShortDescription("Removes the file extension (all text after the last '.' character)\n from the specified fileName.");
            mds.addElement( md );
        }
        
        
        
        // method sortDescriptors (java.beans.FeatureDescriptor[])
        paramTypes = new Class[1];
        // FeatureDescriptor[].class, the base array type. getMethod does not treat
        // MethodDescriptor[] or PropertyDescriptor[] as matching it, so the two sort blocks that
        // follow need their own lookups.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.FeatureDescriptor[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("fds");
        pd.setDisplayName("java.beans.FeatureDescriptor[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "sortDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("sortDescriptors");
            md.setDisplayName("sortDescriptors");
            md.setShortDescription("Sorts an array of FeatureDescriptors based on the method name and \n if these descriptors are MethodDescriptors, by param count as well.\n To prevent damage to the original array, a clone is made, sorted,\n and returned from this method.");
            mds.addElement( md );
        }
        
        
        
        // method sortMethodDescriptors (java.beans.MethodDescriptor[])
        paramTypes = new Class[1];
        // The MethodDescriptor[] parameter type separates this sort method from the
        // FeatureDescriptor[] one. Their names differ as well.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.MethodDescriptor[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("mds");
        pd.setDisplayName("java.beans.MethodDescriptor[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "sortMethodDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("sortMethodDescriptors");
            md.setDisplayName("sortMethodDescriptors");
            md.setShortDescription("Sorts an array of MethodDescriptors based on the method name and \n param count.");
            mds.addElement( md );
        }
        
        
        
        // method sortPropertyDescriptors (java.beans.PropertyDescriptor[])
        paramTypes = new Class[1];
        // Last block. Once it runs, mds holds every descriptor that was found, in block order.
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = java.beans.PropertyDescriptor[].class;
        
        pd = new ParameterDescriptor();
        pd.setName("pds");
        pd.setDisplayName("java.beans.PropertyDescriptor[]");
        
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        
        m = null;
        
        try {
            
            m = org.dranotra.teatools.TeaToolsUtils.class.getMethod(
                
                "sortPropertyDescriptors",paramTypes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor( m, paramDescriptors );
            } else {
                md = new MethodDescriptor( m );
            }
            md.setName("sortPropertyDescriptors");
            md.setDisplayName("sortPropertyDescriptors");
            md.setShortDescription("Sorts an array of PropertyDescriptors based on name.");
            mds.addElement( md );
        }
        
        // The array is sized from mds only after every lookup has run, so its length equals the
        // number of successful lookups, at most one per block above.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        // copyInto keeps the Vector's order. Because this array is not null, Introspector takes it
        // as the explicit method list for TeaToolsUtils rather than reflecting over the class for
        // its methods.
        mds.copyInto( methodDescriptors );
        
        return methodDescriptors;
    }
    
    /**
    * Creates PropertyDescriptor objects corresponding to TeaToolsUtils's 
    * public properties.
    */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Starts as an empty array and no descriptors are added, so the length test below always
        // turns it into null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        
        // Package the PropertyDescriptors as an array
        if ( propertyDescriptors.length == 0 ) {
            // null is returned rather than an empty array because, under the BeanInfo rules, an
            // empty array would tell Introspector the class has no properties. null lets
            // Introspector find them by reflection.
            propertyDescriptors = null;
        }
        
        return propertyDescriptors;
    }
}
