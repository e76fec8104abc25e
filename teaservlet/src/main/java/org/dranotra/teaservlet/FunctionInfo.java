package org.dranotra.teaservlet;

import java.beans.MethodDescriptor;

import org.dranotra.teaservlet.util.NameValuePair;

/**
 * A function that the templates can call: its name and MethodDescriptor, and the application
 * whose context provides it (null for the functions of the HttpContext).
 */
public class FunctionInfo extends NameValuePair {
    private final ApplicationInfo mProvider;

    public FunctionInfo(MethodDescriptor descriptor, ApplicationInfo provider) {
        super(descriptor.getName(), descriptor);
        mProvider = provider;
    }

    public MethodDescriptor getDescriptor() {
        return (MethodDescriptor) getValue();
    }

    public ApplicationInfo getProvider() {
        return mProvider;
    }
}
