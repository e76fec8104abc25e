/*
 * Supplies JavaBeans introspection metadata for ClusterManager: a bean descriptor, Object's bean
 * info as additional info, method descriptors with parameter names for its public operations, and
 * seven property descriptors. Each public getter builds its result on the first call through a
 * matching private create method and caches it in a field, so later calls return the same array or
 * object. Methods and getters are looked up by reflection on ClusterManager by name and exact
 * parameter types. When a lookup throws, the stack trace is printed and that member is left out
 * rather than failing the whole call.
 */
package org.dranotra.teaservlet.util.cluster;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

import org.dranotra.trove.util.PropertyMap;

/**
 * Extends SimpleBeanInfo and overrides only the four descriptor getters and the default property
 * index. The remaining BeanInfo methods keep SimpleBeanInfo's behavior.
 */
public class ClusterManagerBeanInfo extends SimpleBeanInfo {

    /**
     * Cache fields start null, and null means "not built yet" to the getters below.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Stays null if looking up Object's bean info failed, so a later call to getAdditionalBeanInfo
     * tries again.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 tells callers there is no default property, and nothing in this class reassigns it.
     */
    private int mDefaultPropertyIndex = -1;

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // createBeanDescriptor cannot return null, so the descriptor is built once and then
        // reused.
        if (mBeanDescriptor == null) {
            mBeanDescriptor = createBeanDescriptor();
        }

        return mBeanDescriptor;
    }

    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        // createAdditionalBeanInfo returns null when Object introspection failed, so the null
        // check repeats that attempt on every call until it succeeds.
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }

        return mAdditionalBeanInfo;
    }

    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        // createMethodDescriptors returns an array even when every lookup fails (length 0), so the
        // result is cached after the first call.
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }

        return mMethodDescriptors;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // createPropertyDescriptors allocates a seven-slot array before filling it, so a non-null
        // array is cached here.
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }

        return mPropertyDescriptors;
    }

    @Override
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    private BeanDescriptor createBeanDescriptor() {
        // Describes ClusterManager with no customizer class; name and display name are the same
        // plain string.
        BeanDescriptor bd = new BeanDescriptor(ClusterManager.class);
        bd.setName("ClusterManager");
        bd.setDisplayName("ClusterManager");
        // An empty short description, so tools show nothing extra for the bean itself.
        bd.setShortDescription("");
        // Attaches a named attribute under the key "BeanDoc" that tools can read back with
        // getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    private BeanInfo[] createAdditionalBeanInfo() {

        // Raw Vector that collects the BeanInfo objects found, so the final array can be sized to
        // what actually succeeded.
        Vector bis = new Vector();

        BeanInfo bi = null;

        bi = null;
        try {
            // Introspecting Object.class gives Object's own features (such as the read-only
            // "class" property), which the Introspector merges in as inherited metadata.
            bi = Introspector.getBeanInfo(Object.class);
        }
        catch (Throwable t) {
            // Throwable is caught so that an IntrospectionException or any runtime failure only
            // drops this entry.
            t.printStackTrace();
        }
        if (bi != null) {
            bis.addElement(bi);
        }

        BeanInfo[] additionalBeanInfo = null;
        // An empty list becomes a null return, which BeanInfo callers read as "no additional bean
        // info".
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }

        return additionalBeanInfo;
    }

    @SuppressWarnings("unchecked")
    private MethodDescriptor[] createMethodDescriptors() {
        // Index of the next parameter slot. Each method block below resets it to 0 and increments
        // it after filling each slot.
        int paramIndex = 0;
        Vector mds = new Vector();
        // Scratch variables shared by every block below; each block reassigns all of them, so no
        // value carries from one method to the next.
        Class[] paramTypes = null;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Method m = null;
        MethodDescriptor md = null;

        // Every block follows the same steps: size the type and descriptor arrays to the parameter
        // count, fill them in declaration order, look up the public method, then wrap it in a
        // MethodDescriptor.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // getMethod matches exact types, so the primitive long.class finds
        // convertIPBackToString(long) and would not find a Long overload.
        paramTypes[paramIndex] = long.class;
        pd = new ParameterDescriptor();
        // setName holds the parameter's name, while the display name on the next line holds its
        // type's name.
        pd.setName("ip");
        pd.setDisplayName("long");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            // getMethod finds only public methods, including inherited ones, and throws
            // NoSuchMethodException when the name or types do not match.
            m = ClusterManager.class.getMethod("convertIPBackToString", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // A null m means the lookup threw. The descriptor is skipped, and the final array is one
        // entry shorter.
        if (m != null) {
            md = null;
            // paramDescriptors is assigned just above in each block, so the constructor taking
            // parameter descriptors attaches the names built above.
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("convertIPBackToString");
            md.setDisplayName("convertIPBackToString");
            // The short description is the text that bean tools show for this method.
            md.setShortDescription("converts a long to a dot delimited IP address string.");
            mds.addElement(md);
        }
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        // byte[].class is the array class, matching a method declared with a byte[] parameter.
        paramTypes[paramIndex] = byte[].class;
        pd = new ParameterDescriptor();
        pd.setName("ipBytes");
        pd.setDisplayName("byte[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("convertIPBytes", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("convertIPBytes");
            md.setDisplayName("convertIPBytes");
            // Per its description, convertIPBytes maps four bytes to a long, while convertIPString
            // and convertIPBackToString convert between the dotted string and the long.
            md.setShortDescription("converts an array of four bytes to a long.");
            mds.addElement(md);
        }
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = String.class;
        pd = new ParameterDescriptor();
        pd.setName("ip");
        pd.setDisplayName("java.lang.String");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("convertIPString", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("convertIPString");
            md.setDisplayName("convertIPString");
            md.setShortDescription("turns a dot delimited IP address string into a long.");
            mds.addElement(md);
        }
        // The two-parameter block must list its types in declaration order, PropertyMap then
        // Clustered. With the order swapped, getMethod would throw and createClusterManager would
        // be left out.
        paramTypes = new Class[2];
        paramDescriptors = new ParameterDescriptor[2];
        paramIndex = 0;
        paramTypes[paramIndex] = PropertyMap.class;
        pd = new ParameterDescriptor();
        pd.setName("properties");
        pd.setDisplayName("org.dranotra.trove.util.PropertyMap");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        // The second slot is filled after paramIndex was advanced to 1 by the first parameter.
        paramTypes[paramIndex] = Clustered.class;
        pd = new ParameterDescriptor();
        pd.setName("clusterObj");
        pd.setDisplayName("org.dranotra.teaservlet.util.cluster.Clustered");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("createClusterManager", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("createClusterManager");
            md.setDisplayName("createClusterManager");
            mds.addElement(md);
        }
        // No-argument methods use zero-length arrays. getMethod with an empty type array selects
        // the no-arg overload.
        paramTypes = new Class[0];
        // An empty parameter descriptor array is still passed, so the descriptor records
        // explicitly that there are no parameters.
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("destroy", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("destroy");
            md.setDisplayName("destroy");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            // getCluster, getHostName, getMulticastGroup, getMulticastPort, getMulticastTtl,
            // getNextPacket and getRMIPort are also the read methods of the property descriptors
            // built below.
            m = ClusterManager.class.getMethod("getCluster", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getCluster");
            md.setDisplayName("getCluster");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getHostName", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getHostName");
            md.setDisplayName("getHostName");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getMulticastGroup", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMulticastGroup");
            md.setDisplayName("getMulticastGroup");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getMulticastPort", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMulticastPort");
            md.setDisplayName("getMulticastPort");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getMulticastTtl", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMulticastTtl");
            md.setDisplayName("getMulticastTtl");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getNextPacket", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getNextPacket");
            md.setDisplayName("getNextPacket");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("getRMIPort", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRMIPort");
            md.setDisplayName("getRMIPort");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            // joinCluster, killAuto, pingCluster and resolveServerNames are looked up as no-arg
            // operations, in the same way as destroy above.
            m = ClusterManager.class.getMethod("joinCluster", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("joinCluster");
            md.setDisplayName("joinCluster");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("killAuto", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("killAuto");
            md.setDisplayName("killAuto");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            // This is the first of three launchAuto overloads. All three share the same name and
            // display name, so only the parameter types and the short descriptions tell them
            // apart.
            m = ClusterManager.class.getMethod("launchAuto", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("launchAuto");
            md.setDisplayName("launchAuto");
            md.setShortDescription("Launches an AutomaticClusterManagementThread in active mode.");
            mds.addElement(md);
        }
        // The second launchAuto overload takes an AutomaticClusterManagementThread, so callers can
        // pass in their own thread instance instead of the default.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = AutomaticClusterManagementThread.class;
        pd = new ParameterDescriptor();
        pd.setName("auto");
        pd.setDisplayName("org.dranotra.teaservlet.util.cluster.AutomaticClusterManagementThread");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("launchAuto", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("launchAuto");
            md.setDisplayName("launchAuto");
            md.setShortDescription("permits the AutomaticClusterManagementThread to be subclassed\n and used into the ClusterManager.");
            mds.addElement(md);
        }
        // The third overload takes a boolean active flag, chosen by the exact primitive type
        // boolean.class.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = boolean.class;
        pd = new ParameterDescriptor();
        pd.setName("active");
        pd.setDisplayName("boolean");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("launchAuto", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("launchAuto");
            md.setDisplayName("launchAuto");
            // The embedded "\n" characters keep line breaks inside the description text that tools
            // display.
            md.setShortDescription("Allows the management thread to passively take part in the cluster\n operations.  \n Other cluster members will not be made aware of this instance.");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("pingCluster", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("pingCluster");
            md.setDisplayName("pingCluster");
            mds.addElement(md);
        }
        paramTypes = new Class[0];
        paramDescriptors = new ParameterDescriptor[0];
        paramIndex = 0;
        m = null;
        try {
            m = ClusterManager.class.getMethod("resolveServerNames", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("resolveServerNames");
            md.setDisplayName("resolveServerNames");
            mds.addElement(md);
        }
        // send takes the raw message bytes as a single byte[] parameter.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = byte[].class;
        pd = new ParameterDescriptor();
        pd.setName("msg");
        pd.setDisplayName("byte[]");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("send", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("send");
            md.setDisplayName("send");
            mds.addElement(md);
        }
        // setMulticastTtl(int) is also the write method of the multicastTtl property below.
        paramTypes = new Class[1];
        paramDescriptors = new ParameterDescriptor[1];
        paramIndex = 0;
        paramTypes[paramIndex] = int.class;
        pd = new ParameterDescriptor();
        pd.setName("ttl");
        pd.setDisplayName("int");
        paramDescriptors[paramIndex] = pd;
        paramIndex++;
        m = null;
        try {
            m = ClusterManager.class.getMethod("setMulticastTtl", paramTypes);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (m != null) {
            md = null;
            if (paramDescriptors != null) {
                md = new MethodDescriptor(m, paramDescriptors);
            }
            else {
                md = new MethodDescriptor(m);
            }
            md.setName("setMulticastTtl");
            md.setDisplayName("setMulticastTtl");
            mds.addElement(md);
        }

        // Sized from the Vector, so the array holds only the methods whose lookup succeeded, in
        // the order of the blocks above.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);

        return methodDescriptors;
    }

    /**
     * Builds one descriptor per block in a fixed order. Six properties are read-only, and
     * multicastTtl is readable and writable.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // Counts filled slots and advances only when a descriptor was created. Successful entries
        // therefore pack toward the front, and slots left by failed ones stay null at the end.
        int propertyIndex = 0;
        // The fixed size of 7 matches the number of property blocks below.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[7];
        PropertyDescriptor pd = null;

        pd = null;
        try {
            // A null write-method name makes the property read-only. The constructor looks up the
            // named getter and throws IntrospectionException if it is missing.
            pd = new PropertyDescriptor("cluster", ClusterManager.class, "getCluster", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("cluster");
            // Empty short descriptions, so tools show no help text for these properties.
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("hostName", ClusterManager.class, "getHostName", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("hostName");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("multicastGroup", ClusterManager.class, "getMulticastGroup", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("multicastGroup");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("multicastPort", ClusterManager.class, "getMulticastPort", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("multicastPort");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            // This is the only property given a write method. Both getMulticastTtl and
            // setMulticastTtl must exist with matching types, or the constructor throws and the
            // property is omitted.
            pd = new PropertyDescriptor("multicastTtl", ClusterManager.class, "getMulticastTtl", "setMulticastTtl");
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("multicastTtl");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            pd = new PropertyDescriptor("nextPacket", ClusterManager.class, "getNextPacket", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("nextPacket");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        pd = null;
        try {
            // The property name is passed explicitly as "RMIPort", so it is used exactly as
            // written rather than derived from the getter name.
            pd = new PropertyDescriptor("RMIPort", ClusterManager.class, "getRMIPort", null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (pd != null) {
            pd.setDisplayName("RMIPort");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        // A zero-length array is turned into null, which BeanInfo callers take as "derive the
        // properties by automatic analysis".
        if (propertyDescriptors.length == 0) {
            propertyDescriptors = null;
        }

        return propertyDescriptors;
    }

}
