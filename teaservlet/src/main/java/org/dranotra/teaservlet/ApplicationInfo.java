package org.dranotra.teaservlet;

import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.teatools.TeaToolsUtils;
import org.dranotra.trove.util.PropertyMap;

/**
 * An application of the servlet as the console shows it: its name and the Application, its
 * context type and the prefix of its functions, its init parameters and its functions.
 */
public class ApplicationInfo extends NameValuePair {
    private final String mContextPrefixName;
    private final PropertyMap mInitProperties;
    private FunctionInfo[] mContextFunctions;

    public ApplicationInfo(String name, Application app, String contextPrefixName,
                           PropertyMap initProperties) {
        super(name, app);
        mContextPrefixName = contextPrefixName;
        mInitProperties = initProperties;
    }

    public Class getContextType() {
        return ((Application) getValue()).getContextType();
    }

    public String getContextPrefixName() {
        return mContextPrefixName;
    }

    /**
     * Returns the application's init properties, sorted by name.
     */
    public NameValuePair[] getInitParameters() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if (mInitProperties != null) {
            for (Object key : mInitProperties.keySet()) {
                list.add(new NameValuePair(String.valueOf(key), mInitProperties.get(key)));
            }
        }
        NameValuePair[] params = list.toArray(new NameValuePair[list.size()]);
        Arrays.sort(params);
        return params;
    }

    /**
     * Returns the functions of the application's context, sorted, each with this application as
     * its provider.
     */
    public synchronized FunctionInfo[] getContextFunctions() {
        if (mContextFunctions == null) {
            Class type = getContextType();
            MethodDescriptor[] mds;
            try {
                mds = type == null ? new MethodDescriptor[0]
                    : new TeaToolsUtils().getTeaContextMethodDescriptors(type);
            } catch (IntrospectionException e) {
                mds = new MethodDescriptor[0];
            }
            FunctionInfo[] functions = new FunctionInfo[mds.length];
            for (int i = 0; i < mds.length; i++) {
                functions[i] = new FunctionInfo(mds[i], this);
            }
            mContextFunctions = functions;
        }
        return mContextFunctions.clone();
    }
}
