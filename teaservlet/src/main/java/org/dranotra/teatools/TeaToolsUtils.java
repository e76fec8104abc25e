package org.dranotra.teatools;

import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.BreakIterator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dranotra.tea.runtime.Context;
import org.dranotra.tea.runtime.DefaultContext;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.trove.util.MergedClass;

/**
 * A Tea Tool's best friend: functions for tools that work with templates, for class-name, array
 * and package formatting, for introspecting beans and context classes, and for descriptions.
 * <p>
 * This class can serve as a context class itself, so that templates can introspect classes; it
 * prints to <code>System.out</code>.
 */
public class TeaToolsUtils extends DefaultContext implements TeaToolsConstants {
    /** The primitive types, by their names. */
    private static final Map<String, Class> cPrimitiveClasses = new HashMap<String, Class>();

    /** The VM codes of the primitive array element types, by the types' names. */
    private static final Map<String, String> cPrimitiveCodes = new HashMap<String, String>();

    static {
        Class[] primitives = {
            boolean.class, byte.class, char.class, short.class, int.class, long.class,
            float.class, double.class, void.class
        };
        String codes = "ZBCSIJFDV";
        for (int i = 0; i < primitives.length; i++) {
            cPrimitiveClasses.put(primitives[i].getName(), primitives[i]);
            cPrimitiveCodes.put(primitives[i].getName(), codes.substring(i, i + 1));
        }
    }

    /**
     * Orders descriptors by name, ignoring case first, and MethodDescriptors of the same name by
     * their parameter count, then by their parameter types.
     */
    private static final Comparator<FeatureDescriptor> cDescriptorOrder =
        new Comparator<FeatureDescriptor>() {
            public int compare(FeatureDescriptor a, FeatureDescriptor b) {
                int result = a.getName().compareToIgnoreCase(b.getName());
                if (result == 0) {
                    result = a.getName().compareTo(b.getName());
                }
                if (result == 0 && a instanceof MethodDescriptor && b instanceof MethodDescriptor) {
                    Class[] aTypes = ((MethodDescriptor) a).getMethod().getParameterTypes();
                    Class[] bTypes = ((MethodDescriptor) b).getMethod().getParameterTypes();
                    result = aTypes.length - bTypes.length;
                    if (result == 0) {
                        result = Arrays.toString(aTypes).compareTo(Arrays.toString(bTypes));
                    }
                }
                return result;
            }
        };

    /**
     * Test program: prints the functions of each context class named on the command line, with
     * the first sentence of each function's description.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: java " + TeaToolsUtils.class.getName()
                               + " <context class name> ...");
            return;
        }
        TeaToolsUtils tools = new TeaToolsUtils();
        for (String className : args) {
            Class contextClass = tools.getClassForName(className);
            if (contextClass == null) {
                System.err.println("Class not found: " + className);
                continue;
            }
            tools.print(tools.getFullClassName(contextClass) + "\n");
            MethodDescription[] functions =
                tools.createMethodDescriptions(tools.getTeaContextMethodDescriptors(contextClass));
            for (MethodDescription function : functions) {
                tools.print("    " + function.getSignature() + "\n");
                String sentence = function.getDescriptionFirstSentence();
                if (sentence.length() > 0) {
                    tools.print("        " + sentence.replaceAll("\\s+", " ") + "\n");
                }
            }
        }
    }

    /**
     * Prints the object, formatted by this context's formats, to <code>System.out</code>.
     */
    public void print(Object obj) {
        System.out.print(toString(obj));
        System.out.flush();
    }

    /**
     * Returns true if the specified method accepts a <code>Substitution</code> as its last
     * parameter.
     */
    public boolean acceptsSubstitution(Method m) {
        Class[] params = m.getParameterTypes();
        return params.length > 0 && Substitution.class.isAssignableFrom(params[params.length - 1]);
    }

    /**
     * Returns true if the specified method accepts a <code>Substitution</code> as its last
     * parameter.
     */
    public boolean acceptsSubstitution(MethodDescriptor md) {
        return acceptsSubstitution(md.getMethod());
    }

    /**
     * Returns true if the specified fileName ends with the specified file extension, which may
     * be given with or without its leading '.'.
     */
    public boolean compareFileExtension(String fileName, String extension) {
        if (fileName == null || extension == null) {
            return false;
        }
        return fileName.endsWith(extension.startsWith(".") ? extension : "." + extension);
    }

    /**
     * Returns true if the specifed fileName is a Tea file.
     */
    public boolean isTeaFileName(String fileName) {
        return compareFileExtension(fileName, TEA_FILE_EXTENSION);
    }

    /**
     * Removes the file extension (all text after the last '.' character, and the '.') from the
     * specified fileName.
     *
     * @param fileName the String with an (optional) extension
     */
    public String removeFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Converts the user-friendly array class name to the VM friendly one: "java.lang.String[]"
     * becomes "[Ljava.lang.String;", "int[][]" becomes "[[I".
     *
     * @param className the name of the array class
     * @param bracketIndex the index (within className) of the first '[' character
     */
    public String convertArrayClassName(String className, int bracketIndex) {
        StringBuilder buf = new StringBuilder();
        for (int i = bracketIndex; i < className.length(); i++) {
            if (className.charAt(i) == '[') {
                buf.append('[');
            }
        }
        String elementName = className.substring(0, bracketIndex).trim();
        String code = cPrimitiveCodes.get(elementName);
        if (code != null) {
            buf.append(code);
        } else {
            buf.append('L').append(elementName).append(';');
        }
        return buf.toString();
    }

    /**
     * Merges several classes together, producing a new class that has all of the methods of the
     * interfaces of the combined classes. The class is a <code>java.lang.reflect.Proxy</code>
     * class (see <code>MergedClass.getMergedClass</code>): its instances delegate each call to the
     * first source that implements the method's interface, so where several classes implement the
     * same method, the first one provided is used. A proxy class can't rename methods, so the
     * prefixes are not applied; methods that a source class declares outside its interfaces are
     * not part of the merged class.
     *
     * @param loader the class loader that can see all the classes; if null, the loader of
     * {@link #getClassForName(String)} is used
     * @param classes the classes or interfaces to merge, first one first
     * @param prefixNames the prefix of each class, or null
     */
    public Class createContextClass(ClassLoader loader, Class[] classes, String[] prefixNames) {
        return MergedClass.getMergedClass(loader == null ? getDefaultClassLoader() : loader, classes);
    }

    /**
     * Loads the classes that the entries name and merges them, as
     * {@link #createContextClass(ClassLoader, Class[], String[])} does.
     */
    public Class createContextClass(ClassLoader loader, ContextClassEntry[] contextClasses)
        throws ClassNotFoundException {
        String[] prefixNames = new String[contextClasses.length];
        for (int i = 0; i < contextClasses.length; i++) {
            prefixNames[i] = contextClasses[i].getPrefixName();
        }
        return createContextClass(loader, loadContextClasses(loader, contextClasses), prefixNames);
    }

    /**
     * Loads and returns the runtime context classes specified by the ContextClassEntry array.
     *
     * @param loader the class loader to use; if null, the loader of
     * {@link #getClassForName(String)} is used
     * @throws ClassNotFoundException if a class can't be loaded
     */
    public Class[] loadContextClasses(ClassLoader loader, ContextClassEntry[] contextClasses)
        throws ClassNotFoundException {
        if (loader == null) {
            loader = getDefaultClassLoader();
        }
        Class[] classes = new Class[contextClasses.length];
        for (int i = 0; i < contextClasses.length; i++) {
            classes[i] = loader.loadClass(contextClasses[i].getContextClassName());
        }
        return classes;
    }

    /**
     * Returns an array of MethodDescriptions to wrap and describe the specified
     * MethodDescriptors.
     */
    public MethodDescription[] createMethodDescriptions(MethodDescriptor[] mds) {
        MethodDescription[] descriptions = new MethodDescription[mds.length];
        for (int i = 0; i < mds.length; i++) {
            descriptions[i] = new MethodDescription(mds[i], this);
        }
        return descriptions;
    }

    /**
     * Returns an array of ParameterDescriptions to wrap and describe the parameters of the
     * specified MethodDescriptor, one for each parameter of its method.
     */
    public ParameterDescription[] createParameterDescriptions(MethodDescriptor md) {
        Class[] types = md.getMethod().getParameterTypes();
        ParameterDescriptor[] pds = md.getParameterDescriptors();
        ParameterDescription[] descriptions = new ParameterDescription[types.length];
        for (int i = 0; i < types.length; i++) {
            ParameterDescriptor pd = pds != null && i < pds.length ? pds[i] : null;
            descriptions[i] = new ParameterDescription(types[i], pd, this);
        }
        return descriptions;
    }

    /**
     * Returns an array of PropertyDescriptions to wrap and describe the specified
     * PropertyDescriptors.
     */
    public PropertyDescription[] createPropertyDescriptions(PropertyDescriptor[] pds) {
        PropertyDescription[] descriptions = new PropertyDescription[pds.length];
        for (int i = 0; i < pds.length; i++) {
            descriptions[i] = new PropertyDescription(pds[i], this);
        }
        return descriptions;
    }

    /**
     * Returns a TypeDescription object to wrap and describe the specified type, or null if the
     * type is null.
     */
    public TypeDescription createTypeDescription(Class type) {
        return type == null ? null : new TypeDescription(type, this);
    }

    /**
     * Creates a PackageDescriptor for the named package.
     */
    public PackageDescriptor createPackageDescriptor(String packageName) {
        return createPackageDescriptor(packageName, getDefaultClassLoader());
    }

    /**
     * Creates a PackageDescriptor for the named package using the specified ClassLoader, or its
     * ancestors, to find the Package.
     */
    @SuppressWarnings("deprecation")
    public PackageDescriptor createPackageDescriptor(String packageName, ClassLoader classLoader) {
        Package pkg = null;
        for (ClassLoader loader = classLoader; loader != null && pkg == null;
             loader = loader.getParent()) {
            pkg = loader.getDefinedPackage(packageName);
        }
        if (pkg == null) {
            // The bootstrap loader's packages, such as java.lang, are found only this way.
            pkg = Package.getPackage(packageName);
        }
        return new PackageDescriptor(pkg);
    }

    /**
     * Returns the version that the build process gave the package (the implementation version,
     * else the specification version of its jar's manifest), or null if it can't be retrieved.
     */
    public String getPackageVersion(String packageName) {
        PackageDescriptor pd = createPackageDescriptor(packageName);
        String version = pd.getImplementationVersion();
        return version != null ? version : pd.getSpecificationVersion();
    }

    /**
     * Creates a String with the specified pattern repeated length times.
     */
    public String createPatternString(String pattern, int length) {
        return pattern.repeat(Math.max(length, 0));
    }

    /**
     * Creates a String of spaces with the specified length.
     */
    public String createWhitespaceString(int length) {
        return createPatternString(" ", length);
    }

    /**
     * Converts a string to normal Java variable name capitalization: "FooBar" becomes "fooBar"
     * and "X" becomes "x", but "URL" stays as "URL".
     *
     * @param name the string to be decapitalized
     */
    public String decapitalize(String name) {
        return Introspector.decapitalize(name);
    }

    /**
     * Formats the class name with trailing square brackets, e.g. "int[][]".
     */
    public String getArrayClassName(Class clazz) {
        return getArrayType(clazz).getName() + getArrayDimensionsString(clazz);
    }

    /**
     * Returns the array dimensions. Returns 0 if the specified class is not an array.
     */
    public int getArrayDimensions(Class clazz) {
        int dimensions = 0;
        for (Class c = clazz; c.isArray(); c = c.getComponentType()) {
            dimensions++;
        }
        return dimensions;
    }

    /**
     * Returns the array dimensions String (i.e. "[][][]"). Returns "" (empty string) if the
     * specified class is not an array.
     */
    public String getArrayDimensionsString(Class clazz) {
        return createPatternString("[]", getArrayDimensions(clazz));
    }

    /**
     * Returns the array's element type. Returns the specified class if it is not an array.
     */
    public Class getArrayType(Class clazz) {
        Class type = clazz;
        while (type.isArray()) {
            type = type.getComponentType();
        }
        return type;
    }

    /**
     * Retrieves the value of the named FeatureDescriptor attribute.
     */
    public Object getAttributeValue(FeatureDescriptor feature, String attributeName) {
        return feature.getValue(attributeName);
    }

    /**
     * Introspects a Java bean to learn about all its properties, exposed methods, and events.
     *
     * @param beanClass the bean class to be analyzed
     */
    public BeanInfo getBeanInfo(Class beanClass) throws IntrospectionException {
        return Introspector.getBeanInfo(beanClass);
    }

    /**
     * Introspects a Java bean to learn all about its properties, exposed methods, below a given
     * "stop" point.
     *
     * @param beanClass the bean class to be analyzed
     * @param stopClass the base class at which to stop the analysis
     */
    public BeanInfo getBeanInfo(Class beanClass, Class stopClass) throws IntrospectionException {
        return Introspector.getBeanInfo(beanClass, stopClass);
    }

    /**
     * Returns a Class object for a given name, loaded by the current thread's context class
     * loader, else by the loader of this class. Primitive classes can be loaded via their normal
     * names (i.e. "float"). Array classes can be loaded using either the normal Java name
     * (i.e. int[][]) or the VM name (i.e. [[I). Returns null if the class could not be loaded.
     *
     * @param className the name of the Class
     */
    public Class getClassForName(String className) {
        return getClassForName(className, getDefaultClassLoader());
    }

    /**
     * Returns a Class object for a given name, as {@link #getClassForName(String)} does, loaded
     * by the specified ClassLoader (null for the bootstrap loader). Returns null if the class
     * could not be loaded.
     *
     * @param className the name of the Class
     * @param classLoader the ClassLoader to use
     */
    public Class getClassForName(String className, ClassLoader classLoader) {
        if (className == null) {
            return null;
        }
        String name = className.trim();
        Class primitive = cPrimitiveClasses.get(name);
        if (primitive != null) {
            return primitive;
        }
        int bracketIndex = name.indexOf('[');
        if (bracketIndex > 0) {
            name = convertArrayClassName(name, bracketIndex);
        }
        try {
            return Class.forName(name, false, classLoader);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Returns the class name of the specified class without its package, with '.' between inner
     * and outer class names and trailing brackets for arrays, e.g. "Map.Entry[]".
     */
    public String getClassName(Class clazz) {
        Class type = getArrayType(clazz);
        String name = type.getName();
        String packageName = getClassPackage(type);
        if (packageName.length() > 0) {
            name = name.substring(packageName.length() + 1);
        }
        return getInnerClassName(name) + getArrayDimensionsString(clazz);
    }

    /**
     * Returns the class name of the specified class without its package, with '.' between inner
     * and outer class names.
     */
    public String getClassName(String fullClassName) {
        return getInnerClassName(parseClassName(fullClassName)[1]);
    }

    /**
     * Returns the package name of the specified class (of its element type for arrays). Returns
     * "" if the class has no package.
     */
    public String getClassPackage(Class clazz) {
        Class type = getArrayType(clazz);
        return type.isPrimitive() ? "" : type.getPackageName();
    }

    /**
     * Returns the package name of the specified class. Returns null if the class has no package.
     */
    public String getClassPackage(String fullClassName) {
        return parseClassName(fullClassName)[0];
    }

    /**
     * Splits a class name into two strings at its last '.': [0] = package name (or null if the
     * class is unpackaged), [1] = class name.
     */
    public String[] parseClassName(String fullClassName) {
        int dot = fullClassName.lastIndexOf('.');
        if (dot < 0) {
            return new String[] {null, fullClassName};
        }
        return new String[] {fullClassName.substring(0, dot), fullClassName.substring(dot + 1)};
    }

    /**
     * Returns "class" for a class, "interface" for an interface, and null for an array or a
     * primitive.
     */
    public String getClassTypeName(Class clazz) {
        if (clazz.isArray() || clazz.isPrimitive()) {
            return null;
        }
        return clazz.isInterface() ? "interface" : "class";
    }

    /**
     * Returns the FeatureDescriptor's shortDescription or "" if the shortDescription is the same
     * as the displayName.
     */
    public String getDescription(FeatureDescriptor feature) {
        String description = feature.getShortDescription();
        if (description == null || description.equals(feature.getDisplayName())) {
            return "";
        }
        return description;
    }

    /**
     * Returns the first sentence of the FeatureDescriptor's shortDescription. Returns "" if the
     * shortDescription is the same as the displayName (the default for reflection-generated
     * FeatureDescriptors).
     */
    public String getDescriptionFirstSentence(FeatureDescriptor feature) {
        return getFirstSentence(getDescription(feature));
    }

    /**
     * Returns the first sentence of the specified paragraph, without surrounding whitespace. Uses
     * <code>java.text.BreakIterator.getSentenceInstance()</code>. Returns null for null.
     */
    public String getFirstSentence(String paragraph) {
        if (paragraph == null) {
            return null;
        }
        BreakIterator sentences = BreakIterator.getSentenceInstance();
        sentences.setText(paragraph);
        int start = sentences.first();
        int end = sentences.next();
        return end == BreakIterator.DONE ? paragraph.trim() : paragraph.substring(start, end).trim();
    }

    /**
     * Returns the full class name of the specified class, with '.' between inner and outer class
     * names and trailing brackets for arrays, e.g. "java.util.Map.Entry[]".
     */
    public String getFullClassName(Class clazz) {
        return getInnerClassName(getArrayClassName(clazz));
    }

    /**
     * Returns the full class name with '.' between inner and outer class names.
     */
    public String getFullClassName(String fullClassName) {
        return getInnerClassName(fullClassName);
    }

    /**
     * Returns the className with '$'s changed to '.'s.
     */
    public String getInnerClassName(String className) {
        return className == null ? null : className.replace('$', '.');
    }

    /**
     * Returns the full class name of the specified class as a template writes it: as
     * {@link #getFullClassName(Class)}, but without the package if the class is implicitly
     * imported by Tea.
     */
    public String getTeaFullClassName(Class clazz) {
        return isImplicitTeaImport(clazz) ? getClassName(clazz) : getFullClassName(clazz);
    }

    /**
     * Returns a Modifiers instance that can be used to check the modifier int returned by the
     * Class.getModifiers or Member.getModifiers method.
     */
    public Modifiers getModifiers(int modifier) {
        return new Modifiers(modifier);
    }

    /**
     * Returns the properties that a template can read from the given class, sorted by name; for
     * an interface, those of its superinterfaces too. The caller should cache the result.
     *
     * @param beanClass the bean class to introspect
     */
    public PropertyDescriptor[] getTeaBeanPropertyDescriptors(Class beanClass)
        throws IntrospectionException {
        Map<String, PropertyDescriptor> found = new LinkedHashMap<String, PropertyDescriptor>();
        addTeaBeanPropertyDescriptors(found, beanClass);
        return sortPropertyDescriptors(found.values().toArray(new PropertyDescriptor[found.size()]));
    }

    /**
     * Gets the functions of the specified context class, including those declared in its
     * superclasses and interfaces, sorted.
     *
     * @param contextClass the Tea context Class to introspect (any class will work fine)
     * @see #getTeaContextMethodDescriptors(Class, boolean)
     */
    public MethodDescriptor[] getTeaContextMethodDescriptors(Class contextClass)
        throws IntrospectionException {
        return getTeaContextMethodDescriptors(contextClass, false);
    }

    /**
     * Gets the complete, combined set of functions of the specified context classes, sorted.
     *
     * @param contextClasses the Tea context classes to introspect
     * @see #getTeaContextMethodDescriptors(Class, boolean)
     */
    public MethodDescriptor[] getTeaContextMethodDescriptors(Class[] contextClasses)
        throws IntrospectionException {
        Map<String, MethodDescriptor> found = new LinkedHashMap<String, MethodDescriptor>();
        for (Class contextClass : contextClasses) {
            addTeaContextMethodDescriptors(found, contextClass, false);
        }
        return toSortedArray(found);
    }

    /**
     * Gets the functions of the specified context class: its public instance methods, except
     * those that java.lang.Object declares, as the BeanInfo of the class and of its supertypes describe
     * them, sorted by {@link #sortMethodDescriptors}. A method that several types describe is
     * listed once, with the first description found (the most specific type's). The methods of a
     * merged context class (a proxy class) are those of its interfaces.
     *
     * @param contextClass the Tea context Class to introspect (any class will work fine)
     * @param specifiedClassOnly true indicates that this function should only return
     * MethodDescriptors declared by the specified Class
     */
    public MethodDescriptor[] getTeaContextMethodDescriptors(Class contextClass,
                                                             boolean specifiedClassOnly)
        throws IntrospectionException {
        Map<String, MethodDescriptor> found = new LinkedHashMap<String, MethodDescriptor>();
        addTeaContextMethodDescriptors(found, contextClass, specifiedClassOnly);
        return toSortedArray(found);
    }

    /**
     * Returns true if the specifed class is compatible with Tea's <code>foreach</code> statement,
     * which iterates over arrays and over Iterables such as Collections.
     */
    public boolean isForeachCompatible(Class clazz) {
        return clazz != null && (clazz.isArray() || Iterable.class.isAssignableFrom(clazz));
    }

    /**
     * Returns true if the specifed class is compatible with Tea's <code>if</code> statement. Only
     * Boolean.class and boolean.class qualify.
     */
    public boolean isIfCompatible(Class clazz) {
        return clazz == Boolean.class || clazz == boolean.class;
    }

    /**
     * Returns true if the specified class is implicitly imported by Tea: if it represents a
     * primitive type or a class or interface defined in one of the IMPLICIT_TEA_IMPORTS packages.
     * This method also works for array types.
     */
    public boolean isImplicitTeaImport(Class clazz) {
        Class type = getArrayType(clazz);
        return type.isPrimitive() || isImplicitTeaImport(type.getName());
    }

    /**
     * Returns true if the specified class or package is implicitly imported by Tea: a primitive
     * type's name, one of the IMPLICIT_TEA_IMPORTS packages, or a class in one of them.
     */
    public boolean isImplicitTeaImport(String classOrPackageName) {
        if (cPrimitiveClasses.containsKey(classOrPackageName)) {
            return true;
        }
        String packageName = getClassPackage(classOrPackageName);
        for (String implicit : IMPLICIT_TEA_IMPORTS) {
            if (implicit.equals(classOrPackageName) || implicit.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if it is likely that the specified class serves as a Tea runtime context
     * class: if it is a Context, or its name ends with "Context".
     */
    public boolean isLikelyContextClass(Class clazz) {
        return Context.class.isAssignableFrom(clazz) || clazz.getName().endsWith("Context");
    }

    /**
     * Sorts an array of FeatureDescriptors based on the name and, if these descriptors are
     * MethodDescriptors, by param count (then param types) as well. To prevent damage to the
     * original array, a clone is made, sorted, and returned from this method.
     */
    public FeatureDescriptor[] sortDescriptors(FeatureDescriptor[] fds) {
        FeatureDescriptor[] sorted = fds.clone();
        Arrays.sort(sorted, cDescriptorOrder);
        return sorted;
    }

    /**
     * Sorts an array of MethodDescriptors based on the method name and param count, into a
     * clone.
     */
    public MethodDescriptor[] sortMethodDescriptors(MethodDescriptor[] mds) {
        return (MethodDescriptor[]) sortDescriptors(mds);
    }

    /**
     * Sorts an array of PropertyDescriptors based on name, into a clone.
     */
    public PropertyDescriptor[] sortPropertyDescriptors(PropertyDescriptor[] pds) {
        return (PropertyDescriptor[]) sortDescriptors(pds);
    }

    /**
     * Returns the thread's context class loader, or this class's loader if there is none.
     */
    private ClassLoader getDefaultClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : TeaToolsUtils.class.getClassLoader();
    }

    /**
     * Adds the readable properties of the type, and of an interface's superinterfaces, that are
     * not found yet.
     */
    private void addTeaBeanPropertyDescriptors(Map<String, PropertyDescriptor> found, Class type)
        throws IntrospectionException {
        for (PropertyDescriptor pd : getBeanInfo(type).getPropertyDescriptors()) {
            if (pd.getReadMethod() != null && !found.containsKey(pd.getName())) {
                found.put(pd.getName(), pd);
            }
        }
        if (type.isInterface()) {
            for (Class superInterface : type.getInterfaces()) {
                addTeaBeanPropertyDescriptors(found, superInterface);
            }
        }
    }

    /**
     * Adds the functions of the type, keyed by name and parameter types; with
     * specifiedClassOnly false also those of its superclass and interfaces, which the
     * Introspector leaves out of an interface and whose BeanInfo may describe them. A function
     * found before without a description takes the description found now.
     */
    private void addTeaContextMethodDescriptors(Map<String, MethodDescriptor> found, Class type,
                                                boolean specifiedClassOnly)
        throws IntrospectionException {
        if (Proxy.isProxyClass(type)) {
            for (Class merged : type.getInterfaces()) {
                addTeaContextMethodDescriptors(found, merged, false);
            }
            return;
        }
        for (MethodDescriptor md : getBeanInfo(type).getMethodDescriptors()) {
            Method m = md.getMethod();
            if (m == null || m.getDeclaringClass() == Object.class
                || Modifier.isStatic(m.getModifiers())
                || specifiedClassOnly && m.getDeclaringClass() != type) {
                continue;
            }
            String key = m.getName() + Arrays.toString(m.getParameterTypes());
            MethodDescriptor known = found.get(key);
            if (known == null
                || getDescription(known).length() == 0 && getDescription(md).length() > 0) {
                found.put(key, md);
            }
        }
        if (!specifiedClassOnly) {
            if (type.getSuperclass() != null) {
                addTeaContextMethodDescriptors(found, type.getSuperclass(), false);
            }
            for (Class superInterface : type.getInterfaces()) {
                addTeaContextMethodDescriptors(found, superInterface, false);
            }
        }
    }

    /**
     * Returns the found MethodDescriptors, sorted.
     */
    private MethodDescriptor[] toSortedArray(Map<String, MethodDescriptor> found) {
        return sortMethodDescriptors(found.values().toArray(new MethodDescriptor[found.size()]));
    }
}
