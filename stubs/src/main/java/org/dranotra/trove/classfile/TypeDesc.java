/*
 * Stand-in for the class file library's TypeDesc: the description of a Java type, as the
 * template compiler records the types its templates use.
 */
package org.dranotra.trove.classfile;

public class TypeDesc {
    private final Class mClass;

    private TypeDesc(Class clazz) {
        mClass = clazz;
    }

    public static TypeDesc forClass(Class clazz) {
        return clazz == null ? null : new TypeDesc(clazz);
    }

    /** The Java name of the type, e.g. "int", "java.lang.String" or "java.util.Map$Entry". */
    public String getFullName() {
        return mClass.isArray() ? getComponentType().getFullName() + "[]" : mClass.getName();
    }

    /** The element type of an array type, else null. */
    public TypeDesc getComponentType() {
        return forClass(mClass.getComponentType());
    }

    public String toString() {
        return getFullName();
    }
}
