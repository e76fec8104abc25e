package org.dranotra.teatools;

import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;

/**
 * A bean full of handy information about a class: its name as a template writes it, and its
 * description.
 *
 * @see TeaToolsUtils#createTypeDescription(Class)
 */
public class TypeDescription extends FeatureDescription {
    /** The described type. */
    private final Class mType;

    /**
     * @param type the type to describe
     * @param tools the utilities that format names and descriptions
     */
    public TypeDescription(Class type, TeaToolsUtils tools) {
        super(tools);
        mType = type;
    }

    /**
     * Returns the type's BeanDescriptor, which holds its description, or null if introspection
     * fails.
     */
    public FeatureDescriptor getFeatureDescriptor() {
        try {
            return getTeaToolsUtils().getBeanInfo(mType).getBeanDescriptor();
        } catch (IntrospectionException e) {
            return null;
        }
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
     * Returns the class name as a template writes it.
     */
    public String toString() {
        return getTeaName();
    }
}
