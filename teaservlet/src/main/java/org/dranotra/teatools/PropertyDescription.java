package org.dranotra.teatools;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Describes a bean property: its name and description.
 *
 * @see TeaToolsUtils#createPropertyDescriptions(PropertyDescriptor[])
 */
public class PropertyDescription extends FeatureDescription {
    /** The described property. */
    private final PropertyDescriptor mPropertyDescriptor;

    /**
     * @param pd the property to describe
     * @param tools the utilities that format names and descriptions
     */
    public PropertyDescription(PropertyDescriptor pd, TeaToolsUtils tools) {
        super(tools);
        mPropertyDescriptor = pd;
    }

    public FeatureDescriptor getFeatureDescriptor() {
        return mPropertyDescriptor;
    }
}
