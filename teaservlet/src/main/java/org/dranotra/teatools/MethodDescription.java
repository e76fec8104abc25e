package org.dranotra.teatools;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;

/**
 * Describes a method, for instance a function of a context class: its return type, parameters,
 * signature and description.
 *
 * @see TeaToolsUtils#createMethodDescriptions(MethodDescriptor[])
 */
public class MethodDescription extends FeatureDescription {
    /** The described method. */
    private final MethodDescriptor mMethodDescriptor;

    /**
     * @param md the method to describe
     * @param tools the utilities that format names and descriptions
     */
    public MethodDescription(MethodDescriptor md, TeaToolsUtils tools) {
        super(tools);
        mMethodDescriptor = md;
    }

    public FeatureDescriptor getFeatureDescriptor() {
        return mMethodDescriptor;
    }

    /**
     * Returns the description of the return type.
     */
    public TypeDescription getReturnType() {
        return getTeaToolsUtils().createTypeDescription(mMethodDescriptor.getMethod().getReturnType());
    }

    /**
     * Returns the descriptions of the parameters, in their order.
     */
    public ParameterDescription[] getParameterDescriptions() {
        return getTeaToolsUtils().createParameterDescriptions(mMethodDescriptor);
    }

    /**
     * Returns the signature with the type names as a template writes them, and the parameter
     * names where the descriptor gives them, e.g. "String substring(String str, int startIndex)".
     */
    public String getSignature() {
        StringBuilder buf = new StringBuilder();
        buf.append(getReturnType().getTeaName()).append(' ').append(getName()).append('(');
        ParameterDescription[] params = getParameterDescriptions();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(params[i].getType().getTeaName());
            if (params[i].getName().length() > 0) {
                buf.append(' ').append(params[i].getName());
            }
        }
        return buf.append(')').toString();
    }

    /**
     * Returns the signature.
     */
    public String toString() {
        return getSignature();
    }
}
