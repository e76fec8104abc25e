package org.dranotra.teatools;

import java.beans.BeanDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;

/**
 * A bean full of handy information about a class: its names as the tools show them, what kind of
 * type it is, how templates can use it, and its properties and functions.
 *
 * @see TeaToolsUtils#createTypeDescription(Class)
 */
public class TypeDescription extends FeatureDescription {
    /** The described type. */
    private final Class mType;

    /** The type's BeanDescriptor, found on first use; null until then or if none is found. */
    private BeanDescriptor mBeanDescriptor;

    /**
     * @param type the type to describe
     * @param tools the utilities that format names and descriptions
     */
    public TypeDescription(Class type, TeaToolsUtils tools) {
        super(tools);
        mType = type;
    }

    /**
     * Returns the described type.
     */
    public Class getType() {
        return mType;
    }

    /**
     * Returns the type's BeanDescriptor, which holds its description, or null if introspection
     * fails.
     */
    public FeatureDescriptor getFeatureDescriptor() {
        if (mBeanDescriptor == null) {
            try {
                mBeanDescriptor = getTeaToolsUtils().getBeanInfo(mType).getBeanDescriptor();
            } catch (IntrospectionException e) {
                return null;
            }
        }
        return mBeanDescriptor;
    }

    /**
     * Returns the class name without its package.
     *
     * @see TeaToolsUtils#getClassName(Class)
     */
    public String getName() {
        return getTeaToolsUtils().getClassName(mType);
    }

    /**
     * Returns the full class name.
     *
     * @see TeaToolsUtils#getFullClassName(Class)
     */
    public String getFullName() {
        return getTeaToolsUtils().getFullClassName(mType);
    }

    /**
     * Returns the class name as a template writes it.
     *
     * @see TeaToolsUtils#getTeaFullClassName(Class)
     */
    public String getTeaName() {
        return getTeaToolsUtils().getTeaFullClassName(mType);
    }

    /**
     * Returns the package name, or "" if the type has none.
     */
    public String getPackage() {
        return getTeaToolsUtils().getClassPackage(mType);
    }

    /**
     * Returns "class", "interface", or null for arrays and primitives.
     */
    public String getTypeName() {
        return getTeaToolsUtils().getClassTypeName(mType);
    }

    /**
     * Returns the number of array dimensions, 0 if the type is no array.
     */
    public int getArrayDimensions() {
        return getTeaToolsUtils().getArrayDimensions(mType);
    }

    /**
     * Returns the description of the array's element type, or this one if the type is no array.
     */
    public TypeDescription getArrayType() {
        Class arrayType = getTeaToolsUtils().getArrayType(mType);
        return arrayType == mType ? this : getTeaToolsUtils().createTypeDescription(arrayType);
    }

    /**
     * Returns the type's modifiers.
     */
    public Modifiers getModifiers() {
        return getTeaToolsUtils().getModifiers(mType.getModifiers());
    }

    public boolean isForeachCompatible() {
        return getTeaToolsUtils().isForeachCompatible(mType);
    }

    public boolean isIfCompatible() {
        return getTeaToolsUtils().isIfCompatible(mType);
    }

    public boolean isImplicitTeaImport() {
        return getTeaToolsUtils().isImplicitTeaImport(mType);
    }

    public boolean isLikelyContextClass() {
        return getTeaToolsUtils().isLikelyContextClass(mType);
    }

    /**
     * Returns the properties that templates can read from the type, sorted by name.
     */
    public PropertyDescription[] getPropertyDescriptions() throws IntrospectionException {
        TeaToolsUtils tools = getTeaToolsUtils();
        return tools.createPropertyDescriptions(tools.getTeaBeanPropertyDescriptors(mType));
    }

    /**
     * Returns the functions that the type offers as a context class, sorted by name.
     */
    public MethodDescription[] getMethodDescriptions() throws IntrospectionException {
        TeaToolsUtils tools = getTeaToolsUtils();
        return tools.createMethodDescriptions(tools.getTeaContextMethodDescriptors(mType));
    }

    /**
     * Returns the class name as a template writes it.
     */
    public String toString() {
        return getTeaName();
    }
}
