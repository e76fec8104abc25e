package org.dranotra.teatools;

import java.beans.FeatureDescriptor;

/**
 * The common part of the description objects: wraps a FeatureDescriptor and gives its name and
 * description the way the tools show them.
 */
public abstract class FeatureDescription {
    /** Formats names and descriptions. */
    private final TeaToolsUtils mTools;

    /**
     * @param tools the utilities that format names and descriptions
     */
    protected FeatureDescription(TeaToolsUtils tools) {
        mTools = tools;
    }

    /**
     * Returns the described FeatureDescriptor, or null if there is none.
     */
    public abstract FeatureDescriptor getFeatureDescriptor();

    /**
     * Returns the utilities that format names and descriptions.
     */
    protected TeaToolsUtils getTeaToolsUtils() {
        return mTools;
    }

    /**
     * Returns the name of the described feature, or "" if there is no descriptor.
     */
    public String getName() {
        FeatureDescriptor feature = getFeatureDescriptor();
        return feature == null || feature.getName() == null ? "" : feature.getName();
    }

    /**
     * Returns the first sentence of the description, or "" if there is none.
     *
     * @see TeaToolsUtils#getDescriptionFirstSentence(FeatureDescriptor)
     */
    public String getDescriptionFirstSentence() {
        FeatureDescriptor feature = getFeatureDescriptor();
        return feature == null ? "" : mTools.getDescriptionFirstSentence(feature);
    }
}
