package org.dranotra.teatools;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;

/**
 * Describes one parameter of a method: its type, and its name and description where a
 * ParameterDescriptor gives them.
 *
 * @see TeaToolsUtils#createParameterDescriptions(MethodDescriptor)
 */
public class ParameterDescription extends FeatureDescription {
    /** The parameter type. */
    private final Class mType;

    /** The parameter's descriptor, or null if the MethodDescriptor gives none. */
    private final ParameterDescriptor mParameterDescriptor;

    /**
     * @param type the parameter type
     * @param pd the parameter's descriptor, or null
     * @param tools the utilities that format names and descriptions
     */
    public ParameterDescription(Class type, ParameterDescriptor pd, TeaToolsUtils tools) {
        super(tools);
        mType = type;
        mParameterDescriptor = pd;
    }

    public FeatureDescriptor getFeatureDescriptor() {
        return mParameterDescriptor;
    }

    /**
     * Returns the description of the parameter type.
     */
    public TypeDescription getType() {
        return getTeaToolsUtils().createTypeDescription(mType);
    }
}
