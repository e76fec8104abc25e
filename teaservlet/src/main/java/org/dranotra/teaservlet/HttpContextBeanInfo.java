/*
 * Supplies JavaBeans introspection metadata for HttpContext, so a tool that asks the Introspector
 * about that class gets these hand-written names, descriptions and parameter names instead of bare
 * reflection results. Each of the four public descriptor getters builds its data on first call
 * through a private create method, keeps it in a field and returns that field afterwards. Method
 * descriptors come from looking up each public HttpContext method by exact name and parameter
 * types, wrapping it with named parameter descriptors and collecting the results in a fixed order.
 * A lookup that fails prints a stack trace and drops only that entry. UtilityContext's
 * introspected info is offered as additional bean info, and four properties are described by their
 * accessor names.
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
import java.util.Date;
import java.util.Vector;

import org.dranotra.tea.runtime.OutputReceiver;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.tea.runtime.UtilityContext;

/**
 * Overrides the SimpleBeanInfo getters, whose inherited versions return null or -1 and so leave
 * everything to plain reflection. The overrides return explicit descriptors that callers see
 * instead of the derived ones.
 */
public class HttpContextBeanInfo extends SimpleBeanInfo {
    
    
    /**
     * Each of the four cached descriptor fields starts null and is filled by its getter on first
     * use, so null means either not yet built or, for the additional info, that the last build
     * produced nothing.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo value for no default property, and nothing in the class assigns another
     * value, so every call reports that no property is the default.
     */
    private int mDefaultPropertyIndex = -1;

    /**
     * Builds the bean descriptor once and returns that same object on every later call. Changes a
     * caller makes to the returned descriptor are therefore seen by all later callers.
     */
    public BeanDescriptor getBeanDescriptor () {
         if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;    
    }

    /**
     * createAdditionalBeanInfo returns null when UtilityContext cannot be introspected. The null
     * check then stays true, so each later call repeats the introspection attempt rather than
     * caching the failure.
     */
    public BeanInfo[] getAdditionalBeanInfo () {
         if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;    
    }

    /**
     * The first call runs every reflective lookup in createMethodDescriptors, the largest build in
     * the class, and later calls return the cached array. The result is never null, because an
     * all-failed build still yields an empty array.
     */
    public MethodDescriptor[] getMethodDescriptors () {
         if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;    
    }

    /**
     * createPropertyDescriptors always allocates a four-slot array, so this cache is filled after
     * the first call and is not rebuilt.
     */
    public PropertyDescriptor[] getPropertyDescriptors () {
         if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;    
    }

    /**
     * Reads the field directly without running any create method, so asking for the default index
     * triggers none of the lazy builds.
     */
    public int getDefaultPropertyIndex () {
        return mDefaultPropertyIndex;
    }
    
    /**
     * Describes HttpContext itself with no customizer class. It gives the bean the same
     * programmatic and display name, plus a short description whose embedded newline escape splits
     * it across two lines when shown.
     */
    private BeanDescriptor createBeanDescriptor () {
        BeanDescriptor bd = new BeanDescriptor(HttpContext.class);
        
        bd.setName("HttpContext");
        bd.setDisplayName("HttpContext");
        bd.setShortDescription("The context that is used by the template to return its data. This class "+
            "\n provides some additional HTTP-specific template functions.");
        // Attaches a named attribute to the descriptor under the key BeanDoc. A reader gets it
        // back through getValue with the same key, and it is stored exactly as the literal string
        // written here.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Introspects UtilityContext and, if that works, returns its BeanInfo as the one additional
     * entry. Introspection of HttpContext then also covers the features UtilityContext describes.
     * Under the BeanInfo contract this class's own descriptors win where both describe the same
     * feature.
     */
    private BeanInfo[] createAdditionalBeanInfo () {
        // The Vector collects successful results so the returned array can be sized to exactly how
        // many lookups succeeded, which is either zero or one here.
        Vector bis = new Vector();
        BeanInfo bi = null;
                    bi = null;
            try {
                // The Introspector caches its results per class, so later calls for UtilityContext
                // reuse earlier work. Any failure, checked or not, is caught as Throwable and only
                // printed, which leaves bi null and skips the add below.
                bi = Introspector.getBeanInfo(UtilityContext.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (bi != null) {                
                bis.addElement(bi);
            }
                
        
        BeanInfo[] additionalBeanInfo = null;
        
        // With nothing collected, the method returns null rather than an empty array.
        // Introspection reads that as no additional info, and the caching getter retries on its
        // next call.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            // copyInto needs a target at least as long as the vector, which the size-based
            // allocation on the previous line guarantees.
            bis.copyInto(additionalBeanInfo);
        }
        
        return additionalBeanInfo;
    }

    /**
     * Every section below repeats the same steps. It allocates a type array and a descriptor array
     * of the method's arity and fills them slot by slot through paramIndex. It then looks up the
     * public method with getMethod and, if found, wraps it in a MethodDescriptor with the
     * parameter names and text. Results are gathered in source order, so overloads appear next to
     * each other in the returned array.
     */
    private MethodDescriptor[] createMethodDescriptors () {
        // These working variables are shared by all the sections and reassigned at the start of
        // each one. No section sees the arrays, method or descriptor left by the one before it.
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        // mds holds only descriptors whose method lookup succeeded, and its final size sets the
        // length of the returned array.
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

    
            // debug(String), with a one-slot signature. The ParameterDescriptor only supplies a
            // name and, as display name, the Java type. It plays no part in the lookup, which
            // depends on paramTypes alone.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            // The class in each paramTypes slot must equal the declared parameter type exactly,
            // because getMethod matches signatures without widening, boxing or subtype matching.
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("s");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            // paramIndex always points at the next free slot, so after the last increment it
            // equals the array length, one in this case.
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                // getMethod finds only public methods, whether declared on HttpContext or
                // inherited. If no public method has this exact name and type list, it throws
                // NoSuchMethodException, which lands in the catch.
                m = HttpContext.class.getMethod("debug", paramTypes);
            }
            catch (Throwable t) {
                // Printing the failure leaves m null, so only this entry is skipped and the
                // remaining lookups still run.
                t.printStackTrace();
            }
            
            if (m != null) {
                
                md = null;
                
                if (paramDescriptors != null) {
                    // The two-argument constructor ties the names in paramDescriptors to the
                    // method's parameters by position, so slot 0 describes the first parameter.
                    // The array length has to match the method's arity.
                    md = new MethodDescriptor(m, paramDescriptors);
                }
                else {
                    md = new MethodDescriptor(m);
                }
                
                // The descriptor name repeats the Java method name, which overloads share. The
                // debug(Throwable) entry that follows gets the same name and is told apart only by
                // its Method and parameter descriptors.
                md.setName("debug");
                md.setDisplayName("debug");
                md.setShortDescription("Send a debug log message to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // debug(Throwable) overloads the previous entry, and Throwable.class in slot 0 is the
            // only lookup difference. A method declared with a narrower type such as Exception
            // would not match it.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = Throwable.class;
            pd = new ParameterDescriptor();
            pd.setName("t");
            pd.setDisplayName("java.lang.Throwable");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("debug", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("debug");
                md.setDisplayName("debug");
                md.setShortDescription("Send a debug log throwable to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // decodeParameter(String) is the first of two overloads. This one takes only the
            // string, and the next adds a second String for the character encoding.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("str");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the string to encode");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                // The method name string must match the declared name exactly, case included. A
                // rename in HttpContext turns this lookup into a printed failure instead of a
                // compile error.
                m = HttpContext.class.getMethod("decodeParameter", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("decodeParameter");
                md.setDisplayName("decodeParameter");
                // The description includes HTML bold tags. They are stored verbatim in the
                // descriptor, and nothing here renders or strips them.
                md.setShortDescription("Decodes a previously encoded URL.  See <b>encodeParameter()</b>");
                            
                mds.addElement(md);
            }
    

    
            // decodeParameter(String, String) fills two slots in order, slot 0 for the string and
            // slot 1 for the encoding. Since both types are String, swapping descriptor slots
            // would not break the lookup but would mislabel the two parameters.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("str");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the string to encode");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("encoding");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the character encoding to use.");
            paramDescriptors[paramIndex] = pd;
            
            // After the second increment paramIndex is 2, the length of both arrays, so every slot
            // is set before the lookup runs.
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("decodeParameter", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("decodeParameter");
                md.setDisplayName("decodeParameter");
                md.setShortDescription("Decodes a previously encoded URL.  See <b>encodeParameter()</b>");
                            
                mds.addElement(md);
            }
    

    
            // encodeParameter(String) mirrors the decode pair with the same parameter names and
            // texts, so both functions expose matching signatures to introspection.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("str");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the string to encode");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("encodeParameter", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("encodeParameter");
                md.setDisplayName("encodeParameter");
                // The escaped newlines become real line breaks inside the stored description, so a
                // tool displaying it shows several lines rather than one.
                md.setShortDescription("Encodes the given string so that it can be safely used in a URL. For"+
                    "\n example, '?' is encoded to '%3f'.");
                            
                mds.addElement(md);
            }
    

    
            // encodeParameter(String, String) is the encoding-aware overload. If HttpContext lacks
            // this exact signature, the returned array holds only the one-argument form.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("str");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the string to encode");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("encoding");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the character encoding to use.");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("encodeParameter", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("encodeParameter");
                md.setDisplayName("encodeParameter");
                md.setShortDescription("Encodes the given string so that it can be safely used in a URL. For"+
                    "\n example, '?' is encoded to '%3f'.");
                            
                mds.addElement(md);
            }
    

    
            // error(String) belongs to one of four log-level pairs: debug, error, info and warn.
            // Each pair is a String overload with parameter s, followed by a Throwable overload
            // with parameter t.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("s");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("error", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("error");
                md.setDisplayName("error");
                md.setShortDescription("Send a error log message to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // error(Throwable) has the same shape as debug(Throwable). Only the name looked up and
            // the description differ.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = Throwable.class;
            pd = new ParameterDescriptor();
            pd.setName("t");
            pd.setDisplayName("java.lang.Throwable");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("error", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("error");
                md.setDisplayName("error");
                md.setShortDescription("Send a error log throwable to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // fileExists(String) names its parameter path and gives it a short description, which
            // a reader gets from the ParameterDescriptor rather than the method descriptor.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the file to test");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("fileExists", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("fileExists");
                md.setDisplayName("fileExists");
                // The long description is a concatenation of string literals, which the compiler
                // folds into one constant, so building it costs nothing at run time.
                md.setShortDescription("Tests if a file at the given path exists. If the servlet that is running"+
                    "\n the template has a root directory, it is used to determine the physical"+
                    "\n file path. If the servlet does not have a root directory set, it is"+
                    "\n assumed to be the root of the file system. If the path given to this"+
                    "\n function does not lead with a slash, the path is relative to the"+
                    "\n pathInfo variable from the request.");
                            
                mds.addElement(md);
            }
    

    
            // getRequest() is the zero-argument case. Both arrays have length 0, no slot is
            // filled, and paramIndex stays 0. An empty type array makes getMethod match only the
            // no-argument overload.
            paramTypes = new Class[0];
            paramDescriptors = new ParameterDescriptor[0];
            paramIndex = 0;
                                                        
            m = null;
            
            try {
                m = HttpContext.class.getMethod("getRequest", paramTypes);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            
            if (m != null) {
                
                md = null;
                
                // An empty but non-null descriptor array still goes through the two-argument
                // constructor, so the resulting descriptor reports an empty parameter list.
                if (paramDescriptors != null) {
                    md = new MethodDescriptor(m, paramDescriptors);
                }
                else {
                    md = new MethodDescriptor(m);
                }
                
                md.setName("getRequest");
                md.setDisplayName("getRequest");
                md.setShortDescription("Gets an object that contains all the request information from the"+
                    "\n client.");
                            
                mds.addElement(md);
            }
    

    
            // getRequest(String) is the overload that takes a character encoding. It shares the
            // getRequest name with the previous entry and is distinguished only by its one String
            // parameter.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("encoding");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the character encoding");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("getRequest", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("getRequest");
                md.setDisplayName("getRequest");
                md.setShortDescription("Gets an object that contains all the request information from the"+
                    "\n client and all the parameters are converted using the specified"+
                    "\n character encoding.");
                            
                mds.addElement(md);
            }
    

    
            // info(String) opens the info pair, using the same parameter name s as the other
            // log-level String overloads.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("s");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("info", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("info");
                md.setDisplayName("info");
                md.setShortDescription("Send a info log message to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // info(Throwable) completes the info pair. Like the other Throwable overloads it
            // carries only a name and display name for its parameter, with no short description.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = Throwable.class;
            pd = new ParameterDescriptor();
            pd.setName("t");
            pd.setDisplayName("java.lang.Throwable");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("info", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("info");
                md.setDisplayName("info");
                md.setShortDescription("Send a info log throwable to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // insertFile(String) is the first of three insert entries, for a file, a
            // servlet-context path and a URL, each taking one String.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the file to insert");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("insertFile", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("insertFile");
                md.setDisplayName("insertFile");
                // The link markup in this text is plain string content and nothing here resolves
                // it. Only the wording ties insertFile to readFile, not any shared code.
                md.setShortDescription("Inserts the contents of the given file into the page output or not at"+
                    "\n all if the file does not exist or cannot be read. This function inserts"+
                    "\n the raw bytes from the file - no character conversion is applied."+
                    "\n Consider using {@link readFile} in order to use character conversion."+
                    "\n <p>"+
                    "\n If the servlet that is running the template has a root directory, it is "+
                    "\n used to determine the physical file path. If the servlet does not have"+
                    "\n a root directory set, it is assumed to be the root of the file system."+
                    "\n If the path given to this function does not lead with a slash, the path"+
                    "\n is relative to the pathInfo variable from the request.");
                            
                mds.addElement(md);
            }
    

    
            // insertPath(String) has a path parameter whose description names the servlet context.
            // The lookup itself only requires one String parameter.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the path from the servlet context to insert");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("insertPath", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("insertPath");
                md.setDisplayName("insertPath");
                md.setShortDescription("This function allows calling out of Tea to other view technologies (like JSP)"+
                    "\n It is not intended to replace the <b>call<b> keyword and will cause an error if "+
                    "\n used to call a Tea Template."+
                    "\n "+
                    "\n Inserts the contents of the resource at the given path within the "+
                    "\n servlet context into the page output. If the resource does not exist "+
                    "\n or cannot be read, nothing is inserted. "+
                    "\n The given path must be relative to the servlet Context.");
                            
                mds.addElement(md);
            }
    

    
            // insertURL(String) names its parameter URL and sets no short description for it, so
            // only a name and a display name are recorded.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("URL");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("insertURL", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("insertURL");
                md.setDisplayName("insertURL");
                md.setShortDescription("Inserts the contents of the resource at the given URL into the page"+
                    "\n output. If the resource does not exist or cannot be read, nothing is"+
                    "\n inserted. The given URL can be absolute or relative. This function"+
                    "\n inserts the raw bytes from the URL - no character conversion is applied."+
                    "\n Consider using {@link readURL} in order to use character conversion.");
                            
                mds.addElement(md);
            }
    

    
            // overrideOutput(boolean) uses boolean.class, the primitive type, so a method declared
            // with Boolean would not match. The entry gets no description and is marked hidden
            // instead.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = boolean.class;
            pd = new ParameterDescriptor();
            pd.setName("overridePermitted");
            pd.setDisplayName("boolean");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("overrideOutput", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("overrideOutput");
                md.setDisplayName("overrideOutput");
                // Hidden keeps the descriptor in the returned array but flags it as meant for tool
                // use and not for display to people. The method remains callable.
                md.setHidden(true);
                            
                mds.addElement(md);
            }
    

    
            // readFile(String) is the first of the read entries, which pair with the insert
            // entries but return content instead of writing it out.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the file to insert");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("readFile", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("readFile");
                md.setDisplayName("readFile");
                md.setShortDescription("Reads and returns the contents of the given file. If the file does not"+
                    "\n exist or cannot be read, an empty string is returned. This function"+
                    "\n differs from {@link insertFile} in that the character conversion is"+
                    "\n applied and the file's contents are returned."+
                    "\n <p>"+
                    "\n If the servlet that is running the template has a root directory, it is "+
                    "\n used to determine the physical file path. If the servlet does not have"+
                    "\n a root directory set, it is assumed to be the root of the file system."+
                    "\n If the path given to this function does not lead with a slash, the path"+
                    "\n is relative to the pathInfo variable from the request.");
                            
                mds.addElement(md);
            }
    

    
            // readFile(String, String) has the path in slot 0 and the character encoding in slot
            // 1. The order of the descriptor slots has to follow the declared parameter order.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the file to insert");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("encoding");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("character encoding");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("readFile", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("readFile");
                md.setDisplayName("readFile");
                md.setShortDescription("Reads and returns the contents of the given file. If the file does not"+
                    "\n exist or cannot be read, an empty string is returned. This function"+
                    "\n differs from {@link insertFile} in that the character conversion is"+
                    "\n applied and the file's contents are returned."+
                    "\n <p>"+
                    "\n If the servlet that is running the template has a root directory, it is "+
                    "\n used to determine the physical file path. If the servlet does not have"+
                    "\n a root directory set, it is assumed to be the root of the file system."+
                    "\n If the path given to this function does not lead with a slash, the path"+
                    "\n is relative to the pathInfo variable from the request.");
                            
                mds.addElement(md);
            }
    

    
            // readPath(String) takes a single path relative to the servlet context. It has only a
            // one-argument form.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("path");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the path from the servlet context to read");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("readPath", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("readPath");
                md.setDisplayName("readPath");
                md.setShortDescription("This function allows calling out of Tea to other view technologies (like JSP)"+
                    "\n It is not intended to replace the <b>call<b> keyword and will cause an error if "+
                    "\n used to call a Tea Template."+
                    "\n "+
                    "\n Reads and returns the contents of the resource at the given path within "+
                    "\n the servlet context into the page output. If the resource does not exist "+
                    "\n or cannot be read, nothing is inserted. "+
                    "\n The given path must be relative to the servlet Context.");
                            
                mds.addElement(md);
            }
    

    
            // readURL(String) is the URL counterpart of readFile. Its parameter, like insertURL's,
            // is named URL and has no short description.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("URL");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("readURL", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("readURL");
                md.setDisplayName("readURL");
                md.setShortDescription("Reads and returns the contents of the given URL. If the URL does not"+
                    "\n exist or cannot be read, an empty string is returned. This function"+
                    "\n differs from {@link insertURL} in that the character conversion is"+
                    "\n applied and the resource's contents are returned.");
                            
                mds.addElement(md);
            }
    

    
            // readURL(String, String) sets a short description only on the encoding parameter, so
            // the URL parameter again carries just its name.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("URL");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("encoding");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("character encoding");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("readURL", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("readURL");
                md.setDisplayName("readURL");
                md.setShortDescription("Reads and returns the contents of the given URL. If the URL does not"+
                    "\n exist or cannot be read, an empty string is returned. This function"+
                    "\n differs from {@link insertURL} in that the character conversion is"+
                    "\n applied and the resource's contents are returned.");
                            
                mds.addElement(md);
            }
    

    
            // sendError(int) uses int.class, which must match a declared primitive int. An Integer
            // parameter would make getMethod fail and this entry would be dropped.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = int.class;
            pd = new ParameterDescriptor();
            pd.setName("code");
            pd.setDisplayName("int");
            pd.setShortDescription("the error code int");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("sendError", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("sendError");
                md.setDisplayName("sendError");
                md.setShortDescription("Causes an error page to be generated using the given status code."+
                    "\n Further template processing is aborted and any output already"+
                    "\n provided by the template is not sent.");
                            
                mds.addElement(md);
            }
    

    
            // sendError(int, String) mixes types, so the order int then String must match the
            // declaration exactly. The reversed order names a different signature and the lookup
            // would fail.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = int.class;
            pd = new ParameterDescriptor();
            pd.setName("code");
            pd.setDisplayName("int");
            pd.setShortDescription("the error code int");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("message");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the error message");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("sendError", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("sendError");
                md.setDisplayName("sendError");
                md.setShortDescription("Causes an error page to be generated using the given status code and"+
                    "\n message. Further template processing is aborted and any output already"+
                    "\n provided by the template is not sent.");
                            
                mds.addElement(md);
            }
    

    
            // sendRedirect(String) takes one parameter named url, lower case, unlike the URL name
            // used by the URL functions.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("url");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the url to redirect to");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("sendRedirect", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("sendRedirect");
                md.setDisplayName("sendRedirect");
                md.setShortDescription("Creates a response that forces the client to redirect to the given URL."+
                    "\n Further template processing is aborted and any output already provided"+
                    "\n by the template is not sent.");
                            
                mds.addElement(md);
            }
    

    
            // setContentType(String) is also named as the write method of the contentType property
            // further down, so both the method list and the property list describe the same
            // setter.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("type");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the MIME type of the page");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setContentType", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setContentType");
                md.setDisplayName("setContentType");
                md.setShortDescription("Sets the MIME type of the page, like \"text/html\" or \"text/plain\". If"+
                    "\n another character encoding is desired, for internationalization, append"+
                    "\n charset property like this: \"text/html; charset=iso-8859-1\".");
                            
                mds.addElement(md);
            }
    

    
            // setHeader(String, Date) is the first of three setHeader overloads that differ only
            // in the second parameter's type: Date, int and String. Each lookup matches exactly
            // one, so all three can appear together.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("name");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = Date.class;
            pd = new ParameterDescriptor();
            pd.setName("value");
            pd.setDisplayName("java.util.Date");
            pd.setShortDescription("the date value of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setHeader", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setHeader");
                md.setDisplayName("setHeader");
                md.setShortDescription("An advanced function that sets the date value of an"+
                    "\n arbitrary HTTP response header.");
                // Expert flags the feature as meant for advanced users. The descriptor still stays
                // in the returned array like any other.
                md.setExpert(true);
                            
                mds.addElement(md);
            }
    

    
            // setHeader(String, int) uses the primitive int.class for the value slot, so it is a
            // separate signature from the Date and String overloads.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("name");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = int.class;
            pd = new ParameterDescriptor();
            pd.setName("value");
            pd.setDisplayName("int");
            pd.setShortDescription("the int value of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setHeader", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setHeader");
                md.setDisplayName("setHeader");
                md.setShortDescription("An advanced function that sets the integer value of an"+
                    "\n arbitrary HTTP response header.");
                // All three setHeader overloads are marked expert, so a tool filtering on that
                // flag treats them alike.
                md.setExpert(true);
                            
                mds.addElement(md);
            }
    

    
            // setHeader(String, String) is the last setHeader overload, with the same parameter
            // names as the other two but a String value.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("name");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the name of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("value");
            pd.setDisplayName("java.lang.String");
            pd.setShortDescription("the string value of the header");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setHeader", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setHeader");
                md.setDisplayName("setHeader");
                md.setShortDescription("An advanced function that sets the string value of an"+
                    "\n arbitrary HTTP response header.");
                md.setExpert(true);
                            
                mds.addElement(md);
            }
    

    
            // setStatus(int) is also the write method behind the status property, and its code
            // parameter is a primitive int.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = int.class;
            pd = new ParameterDescriptor();
            pd.setName("code");
            pd.setDisplayName("int");
            pd.setShortDescription("the status code int");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setStatus", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setStatus");
                md.setDisplayName("setStatus");
                md.setShortDescription("Sets the response's HTTP status code, like 200 for OK or 404 for not"+
                    "\n found.");
                            
                mds.addElement(md);
            }
    

    
            // setURLTimeout(long) needs long.class, because an int or Long declaration would not
            // match. Its parameter text gives the unit as milliseconds.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = long.class;
            pd = new ParameterDescriptor();
            pd.setName("timeout");
            pd.setDisplayName("long");
            pd.setShortDescription("max time to wait for URL operation to complete, in"+
                "\n milliseconds");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("setURLTimeout", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("setURLTimeout");
                md.setDisplayName("setURLTimeout");
                md.setShortDescription("Requests to check, insert, or read URLs will timeout if the remote"+
                    "\n hosts doesn't respond in time. Call this function to explicitly set"+
                    "\n the timeout value.");
                            
                mds.addElement(md);
            }
    

    
            // stealOutput(OutputReceiver, Substitution) uses the two imported runtime types, which
            // must be exactly the declared parameter types. Like overrideOutput, it carries no
            // description and is hidden.
            paramTypes = new Class[2];
            paramDescriptors = new ParameterDescriptor[2];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = OutputReceiver.class;
            pd = new ParameterDescriptor();
            pd.setName("receiver");
            pd.setDisplayName("org.dranotra.tea.runtime.OutputReceiver");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                            
            paramTypes[paramIndex] = Substitution.class;
            pd = new ParameterDescriptor();
            pd.setName("s");
            pd.setDisplayName("org.dranotra.tea.runtime.Substitution");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("stealOutput", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("stealOutput");
                md.setDisplayName("stealOutput");
                md.setHidden(true);
                            
                mds.addElement(md);
            }
    

    
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("URL");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                // The lookup name starts with two capitals, and getMethod compares names
                // case-sensitively, so the string must keep that exact spelling.
                m = HttpContext.class.getMethod("URLExists", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("URLExists");
                md.setDisplayName("URLExists");
                md.setShortDescription("Tests if a resource at the given URL exists. If the URL has no protocol"+
                    "\n specified, then a relative lookup is performed. If the relative URL"+
                    "\n begins with a slash, the lookup is performed with an absolute path on"+
                    "\n the this server. If the relative URL does not begin with a slash, then"+
                    "\n the lookup is performed with a relative path.");
                            
                mds.addElement(md);
            }
    

    
            // warn(String) opens the last log-level pair.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = String.class;
            pd = new ParameterDescriptor();
            pd.setName("s");
            pd.setDisplayName("java.lang.String");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("warn", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("warn");
                md.setDisplayName("warn");
                md.setShortDescription("Send a warn log message to the system logs.");
                            
                mds.addElement(md);
            }
    

    
            // warn(Throwable) is the last section. Its descriptor, if found, ends up as the final
            // element of the returned array.
            paramTypes = new Class[1];
            paramDescriptors = new ParameterDescriptor[1];
            paramIndex = 0;
                                            
            paramTypes[paramIndex] = Throwable.class;
            pd = new ParameterDescriptor();
            pd.setName("t");
            pd.setDisplayName("java.lang.Throwable");
            paramDescriptors[paramIndex] = pd;
            
            paramIndex++;
                                                        
            
            m = null;
            
            try {
                m = HttpContext.class.getMethod("warn", paramTypes);
            }
            catch (Throwable t) {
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
                
                md.setName("warn");
                md.setDisplayName("warn");
                md.setShortDescription("Send a warn log throwable to the system logs.");
                            
                mds.addElement(md);
            }
    

        
        // The array length comes from the vector, so each failed lookup shortens it by one. If all
        // 35 lookups succeed it has 35 entries. With two failures it has 33, still in source order
        // with no gaps.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Describes four properties by accessor name. request is read-only through getRequest, while
     * contentType, status and URLTimeout are write-only through their setters, which is why one of
     * the two method names is null in each constructor call.
     */
    private PropertyDescriptor[] createPropertyDescriptors () {
        // The array is sized for the four candidates up front, and propertyIndex advances only on
        // success, so successful descriptors are packed at the front. If status failed, for
        // example, the slots would hold request, contentType, URLTimeout and then null.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[4];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;
        
    
    
                    pd = null;
            
            try {
                // With a read method name and a null write method, the constructor looks up a
                // no-argument getRequest and takes the property type from its return type. If no
                // such method exists it throws IntrospectionException, which is caught below.
                pd = new PropertyDescriptor("request", HttpContext.class, "getRequest", null);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            
            if (pd != null) {
                pd.setDisplayName("request");
                pd.setShortDescription("An object that contains all the request information from the"+
                    "\n client.");
                propertyDescriptors[propertyIndex] = pd;
                propertyIndex++;
            }
                
                pd = null;
            
            try {
                // This property is write-only. The constructor finds setContentType by name as a
                // one-parameter method and takes the property type from that parameter.
                pd = new PropertyDescriptor("contentType", HttpContext.class, null, "setContentType");
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            
            if (pd != null) {
                pd.setDisplayName("contentType");
                pd.setShortDescription("The MIME type of the page, like \"text/html\" or \"text/plain\". If"+
                    "\n another character encoding is desired, for internationalization, append"+
                    "\n charset property like this: \"text/html; charset=iso-8859-1\".");
                propertyDescriptors[propertyIndex] = pd;
                propertyIndex++;
            }
                
                pd = null;
            
            try {
                // The status property and the setStatus method entry describe the same setter in
                // two ways, as an assignable value and as a callable function.
                pd = new PropertyDescriptor("status", HttpContext.class, null, "setStatus");
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            
            if (pd != null) {
                pd.setDisplayName("status");
                pd.setShortDescription("The response's HTTP status code, like 200 for OK or 404 for not"+
                    "\n found.");
                propertyDescriptors[propertyIndex] = pd;
                propertyIndex++;
            }
                
                pd = null;
            
            try {
                // The property name is given explicitly rather than derived from the setter name,
                // so it keeps the two leading capitals as written.
                pd = new PropertyDescriptor("URLTimeout", HttpContext.class, null, "setURLTimeout");
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
            
            if (pd != null) {
                pd.setDisplayName("URLTimeout");
                pd.setShortDescription("Requests to check, insert, or read URLs will timeout if the remote"+
                    "\n hosts doesn't respond in time. Call this function to explicitly set"+
                    "\n the timeout value.");
                propertyDescriptors[propertyIndex] = pd;
                propertyIndex++;
            }
    
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }
        
        // Without a length-0 array, the four-slot array is returned as filled, including any
        // trailing null slots left by failed constructors.
        return propertyDescriptors;
    }
    
}
