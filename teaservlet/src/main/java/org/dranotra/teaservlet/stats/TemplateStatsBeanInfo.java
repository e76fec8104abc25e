/*
 * Builds the JavaBeans metadata that the Introspector reports for TemplateStats: one bean
 * descriptor, 31 method lookups and 21 read-only property lookups, each given a name and
 * description. Each public getter fills its cache field on first use from the matching private
 * create method and returns that same cached object on later calls. The create methods resolve
 * every member reflectively by exact name and signature. Any lookup that throws is printed to
 * standard error and that member is left out, while the remaining lookups still run. The four
 * cache fields are the only state, and no call order is required.
 */
package org.dranotra.teaservlet.stats;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Bean information for {@link TemplateStats}, describing its methods and
 * read-only properties. Descriptors are created lazily on first request.
 */
public class TemplateStatsBeanInfo extends SimpleBeanInfo {
    /**
     * Cache for getBeanDescriptor; null until the first call, then holds the same instance for the
     * life of this BeanInfo.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Cache for getAdditionalBeanInfo. It stays null when createAdditionalBeanInfo returns null,
     * so in that case the Object introspection is attempted again on every later call.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    /**
     * Cache for getMethodDescriptors. createMethodDescriptors always returns an array, possibly of
     * length zero, so once this is set it is never rebuilt.
     */
    private MethodDescriptor[] mMethodDescriptors;
    /**
     * Cache for getPropertyDescriptors, holding the fixed-length array built by
     * createPropertyDescriptors, including any slots that stayed unfilled.
     */
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo convention for no default property; nothing in this class assigns another
     * value.
     */
    private int mDefaultPropertyIndex = -1;

    /**
     * A public no-argument constructor lets the Introspector create this class reflectively when
     * it finds a BeanInfo named after TemplateStats; all descriptor building waits until a getter
     * is called.
     */
    public TemplateStatsBeanInfo() {
    }

    /**
     * Returns the cached descriptor, so any change a caller makes to it, such as setValue, is seen
     * by every later caller of this method on the same instance.
     */
    public BeanDescriptor getBeanDescriptor() {
        if ( mBeanDescriptor == null ) {
            // Built only once here; createBeanDescriptor never returns null, so this branch runs
            // just on the first call.
            mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * The Introspector treats the BeanInfo objects returned here as lower in precedence than this
     * one, so any feature this class describes overrides what the Object class's BeanInfo says
     * about it.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if ( mAdditionalBeanInfo == null ) {
            // A null result from createAdditionalBeanInfo leaves the field null, which makes the
            // next call try again rather than caching the failure.
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }
 
    /**
     * Returns the cached array itself rather than a copy, so every caller shares the same
     * MethodDescriptor objects and the same array slots.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if ( mMethodDescriptors == null ) {
            // First call builds all 31 lookups at once; later calls return the cached result
            // without any reflection.
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * Same lazy pattern as the method descriptors; the array returned is always the one built on
     * the first call.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if ( mPropertyDescriptors == null ) {
            // createPropertyDescriptors returns a non-null array of length 21 here, so this branch
            // runs only once.
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }
    
    /**
     * Not computed or cached; the value set at field initialisation is returned unchanged on every
     * call.
     */
    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * Builds the descriptor that names the bean class and carries its overall description; it
     * always returns a new non-null descriptor.
     */
    private BeanDescriptor createBeanDescriptor() {
        // The single-argument constructor records TemplateStats as the bean class with no
        // customizer class.
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.stats.TemplateStats.class);
        // The programmatic name and the display name are both set to the simple class name, so
        // tools label the bean the same way either way.
        bd.setName("TemplateStats");
        bd.setDisplayName("TemplateStats");
        // The class's documentation text is copied in whole, with its embedded newlines, so tools
        // can show it as the bean's tooltip or summary.
        bd.setShortDescription("This class keeps track of time series performance data for templates.\n \n All data is stored in memory.\n \n There are two different types of data:\n   * raw data\n   * aggregate data\n   \n The RawData keeps track of the most recent start and end times for\n a template invocation in addition to their content lengths. This\n data is kept in a circular queue of a specified rawWindowSize. Once\n the rawWindowSize capacity is reached it creates and AggregateInterval\n which contains a smaller set of descriptive statistics for this template.\n \n In a similar fashion the aggregate intervals are stored in a circular\n queue.\n \n In both cases for raw data and the aggregate intervals when the window\n size is reached the newest data overwrites the oldest data.");
        // Stores an extra named attribute in the descriptor's key/value table; readers get it back
        // with getValue using the same key, and the Introspector itself does not interpret it.
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Returns an array holding the Object class's BeanInfo, or null when that introspection
     * throws; for example, a successful lookup yields an array of length 1 and a failed one yields
     * null, never a zero-length array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        // Growable buffer that ends with either zero or one element, depending on whether the
        // lookup below succeeds.
        Vector bis = new Vector();
        BeanInfo bi = null;
        bi = null;
        try {
            // Introspector.getBeanInfo declares IntrospectionException; catching Throwable also
            // absorbs errors, so a failure here only prints a trace and never escapes to the
            // Introspector that called in.
            bi = Introspector.getBeanInfo(Object.class);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // Only a successful lookup is added, so the buffer size directly tells whether the result
        // below is null or a one-element array.
        if ( bi != null ) {
            bis.addElement(bi);
        }
        BeanInfo[] additionalBeanInfo = null;
        // With an empty buffer this branch is skipped and additionalBeanInfo keeps its null value,
        // which the caller leaves uncached.
        if ( bis.size() > 0 ) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            // copyInto fills the new array in buffer order; the array was sized to the buffer
            // first, so it fits exactly.
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Builds 31 lookups in alphabetical order of method name, each with the same steps: set
     * paramTypes to the exact signature, build ParameterDescriptors in the same order, look up the
     * Method, then wrap it. paramTypes and paramDescriptors must keep the same length and order,
     * because each ParameterDescriptor labels the parameter at its position. Overloads get
     * separate blocks and separate descriptors.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        // The working variables below are reused by every block; each block reassigns them before
        // use, so no value carries over from one method to the next.
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        // Collects only the descriptors whose lookup succeeded; its size becomes the length of the
        // returned array.
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;
    
        // getMethod matches declared parameter types exactly, so Milestone here must be the
        // declared type of addMilestone's parameter, not a subclass or superclass.
        paramTypes = new Class[] {
        org.dranotra.teaservlet.stats.Milestone.class
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor()
        };
        // paramIndex is a cursor into paramDescriptors; with one parameter it goes from 0 to 1,
        // ending equal to the parameter count.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("milestone");
        // The display name of each parameter is set to its type name rather than a readable label,
        // as in every parameter block below.
        pd.setDisplayName("org.dranotra.teaservlet.stats.Milestone");
        pd.setShortDescription("");
        paramIndex++;

        // Resetting m before each lookup matters: without it, a failed lookup would leave the
        // previous block's Method in m and register it a second time under this block's name.
        m = null;
        try {
            // Class.getMethod finds public methods only, including inherited ones; a missing
            // method raises NoSuchMethodException, which the catch below absorbs.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("addMilestone", paramTypes);
        }
        catch ( Throwable t) {
            // The failure is only printed to standard error; this method is then left out and the
            // remaining blocks still run.
            t.printStackTrace();
        }
        // Only a resolved Method gets a descriptor, so the returned array can be shorter than 31
        // if lookups fail.
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                // Passing paramDescriptors attaches the names and descriptions set above to this
                // method's single parameter.
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            // setName repeats the reflected name; the display name is what tools show, and here
            // the two match.
            md.setName("addMilestone");
            md.setDisplayName("addMilestone");
            md.setShortDescription("Adds a milestone for this template such as a compile event.");
            mds.addElement(md);
        }
    
        // Empty arrays describe a no-argument signature, so this block looks up decrementServicing
        // taking no parameters.
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        // No parameters to label, so the cursor is reset to 0 and not advanced.
        paramIndex = 0;

        // Reset again so a failed lookup here cannot reuse addMilestone's Method.
        m = null;
        try {
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("decrementServicing", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            // paramDescriptors is a zero-length array here, not null, so the descriptor carries an
            // empty parameter list.
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("decrementServicing");
            md.setDisplayName("decrementServicing");
            // No short description is set; FeatureDescriptor then returns the display name when
            // asked for one.
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // No-argument overload of getAggregateIntervalForRawData; the two-long overload is
            // looked up separately below.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAggregateIntervalForRawData", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAggregateIntervalForRawData");
            md.setDisplayName("getAggregateIntervalForRawData");
            // The text states the interval is built per call and not kept, so repeated reads
            // through this method give fresh objects.
            md.setShortDescription("Returns an AggregateInterval for the current raw data.\n \n The aggregate interval that is created is not stored and\n is only created for the caller.");
            mds.addElement(md);
        }
    
        // Long.TYPE is the primitive long class, so this matches only a method declared with two
        // primitive long parameters, not boxed Long ones.
        paramTypes = new Class[] {
        Long.TYPE,
        Long.TYPE
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // The cursor walks 0, 1, 2: position 0 labels startTime and position 1 labels stopTime, in
        // the same order as paramTypes.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("startTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the start time to filter on.");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("stopTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the stop time to filter on.");
        paramIndex++;

        m = null;
        try {
            // Same name as the earlier lookup but a different signature, so it yields a second
            // descriptor; the final array holds two entries named getAggregateIntervalForRawData,
            // told apart by their parameter lists.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAggregateIntervalForRawData", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAggregateIntervalForRawData");
            md.setDisplayName("getAggregateIntervalForRawData");
            // Description of the filtered overload; the earlier unfiltered block carries its own
            // text.
            md.setShortDescription("Returns an aggregate interval for the raw data filtered \n by start and stop time.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // No-argument overload of getAggregateIntervals, described as returning a copy ordered
            // oldest to newest.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAggregateIntervals", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAggregateIntervals");
            md.setDisplayName("getAggregateIntervals");
            md.setShortDescription("Returns a copy of the aggregate intervals in the system\n The number of aggregate intervals will be less than or equal\n to the aggregate interval window size.\n \n The oldest entries are at the beginning and the newest at the end.");
            mds.addElement(md);
        }
    
        // Second getAggregateIntervals overload, again two primitive longs for the start and stop
        // times.
        paramTypes = new Class[] {
        Long.TYPE,
        Long.TYPE
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // As before, position 0 is startTime and position 1 is stopTime; the order must follow
        // paramTypes.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("startTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the start time to filter on.");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("stopTime");
        pd.setDisplayName("long");
        pd.setShortDescription("the stop time to filter on.");
        paramIndex++;

        m = null;
        try {
            // Looks up the two-long overload; a failure here drops only this overload, not the
            // no-argument one already added.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAggregateIntervals", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAggregateIntervals");
            md.setDisplayName("getAggregateIntervals");
            md.setShortDescription("Returns the aggregate intervals for the specified startTime and stopTime.\n Any intervals that contain these two endpoints lie between them will be\n included.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getAggregateWindowSize takes no arguments; it is also exposed below as the
            // aggregateWindowSize property.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAggregateWindowSize", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAggregateWindowSize");
            md.setDisplayName("getAggregateWindowSize");
            md.setShortDescription("Returns the number of aggregate windows to keep in memory in a \n circular queue type fashion. Once the aggregate window size is\n reached then new entries overwrite the oldest entries.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getAverageServiceDuration, a no-argument getter also exposed below as a read-only
            // property.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getAverageServiceDuration", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getAverageServiceDuration");
            md.setDisplayName("getAverageServiceDuration");
            md.setShortDescription("Returns the overall average performance of this template since \n system start or reset.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getCumulativeServiceTime; the description says the total is in milliseconds since
            // start or reset.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getCumulativeServiceTime", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getCumulativeServiceTime");
            md.setDisplayName("getCumulativeServiceTime");
            md.setShortDescription("Returns the total time in ms. that this template has been service\n since system start or reset.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getFullTemplateName, also exposed as the fullTemplateName property.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getFullTemplateName", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getFullTemplateName");
            md.setDisplayName("getFullTemplateName");
            md.setShortDescription("Returns the name of the template these stats are for.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // No-argument getMilestones; the two-long overload follows in its own block.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getMilestones", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMilestones");
            md.setDisplayName("getMilestones");
            md.setShortDescription("Returns all milestones for this template.");
            mds.addElement(md);
        }
    
        // getMilestones overload taking a start and a stop time as primitive longs.
        paramTypes = new Class[] {
        Long.TYPE,
        Long.TYPE
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // Parameters are named but their short descriptions are set to an empty text, unlike the
        // two-long blocks above.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("startTime");
        pd.setDisplayName("long");
        pd.setShortDescription("");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("stopTime");
        pd.setDisplayName("long");
        pd.setShortDescription("");
        paramIndex++;

        m = null;
        try {
            // Second descriptor named getMilestones, distinguished from the first by its two
            // parameters.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getMilestones", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getMilestones");
            md.setDisplayName("getMilestones");
            md.setShortDescription("Returns all milestones for this template between the start and stopTime.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getNumberServicing takes no arguments.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getNumberServicing", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getNumberServicing");
            md.setDisplayName("getNumberServicing");
            // No short description is set, so the display name serves as the short description.
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getPeakServiceDuration; described as returning milliseconds.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getPeakServiceDuration", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getPeakServiceDuration");
            md.setDisplayName("getPeakServiceDuration");
            md.setShortDescription("Returns the peak service duration in ms.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getPeakServiceDurationAsDouble is a separate method and gets its own descriptor next
            // to getPeakServiceDuration.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getPeakServiceDurationAsDouble", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getPeakServiceDurationAsDouble");
            md.setDisplayName("getPeakServiceDurationAsDouble");
            md.setShortDescription("Returns the peak service duration.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawContentLengthHistogram, built from the raw data according to its description.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawContentLengthHistogram", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawContentLengthHistogram");
            md.setDisplayName("getRawContentLengthHistogram");
            md.setShortDescription("Returns a histogram of the content lengths from the raw data.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawContentLengths; described as returning a double array of the content lengths.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawContentLengths", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawContentLengths");
            md.setDisplayName("getRawContentLengths");
            md.setShortDescription("Returns the content lengths portion of the raw data as a double array.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawData; described as a copy ordered oldest first, which may include entries
            // already aggregated.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawData", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawData");
            md.setDisplayName("getRawData");
            md.setShortDescription("Returns a copy of the raw data. Some of this data may have\n already been aggregated. The oldest entries are first in the\n array and the newest entries are last.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawDurationHistogram, the duration counterpart of the content-length histogram
            // above.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawDurationHistogram", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawDurationHistogram");
            md.setDisplayName("getRawDurationHistogram");
            md.setShortDescription("Returns a histogram of the durations from the raw data.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawDurations; described as returning the durations as a double array.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawDurations", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawDurations");
            md.setDisplayName("getRawDurations");
            md.setShortDescription("Returns the duration portion of the raw data as a double array.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawDurationsPerContentLength; each entry relates a duration to its content length
            // according to the description.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawDurationsPerContentLength", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawDurationsPerContentLength");
            md.setDisplayName("getRawDurationsPerContentLength");
            md.setShortDescription("Returns durations per content length from the raw data as a double array.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawDurationsPerContentLengthHistogram, the histogram form of the previous method.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawDurationsPerContentLengthHistogram", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawDurationsPerContentLengthHistogram");
            md.setDisplayName("getRawDurationsPerContentLengthHistogram");
            md.setShortDescription("Returns a raw durations per content histogram.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getRawWindowSize; described as the number of raw values kept before they are
            // aggregated.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getRawWindowSize", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getRawWindowSize");
            md.setDisplayName("getRawWindowSize");
            md.setShortDescription("Returns the number of RawData values to keep before aggregating them.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getServicedCount; described as the total number of calls since reset or startup.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getServicedCount", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getServicedCount");
            md.setDisplayName("getServicedCount");
            md.setShortDescription("Returns the total number of times this template has been called\n since reset or startup.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getTemplateName takes no arguments and is given no short description.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getTemplateName", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getTemplateName");
            md.setDisplayName("getTemplateName");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // getTemplatePath takes no arguments and is given no short description.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("getTemplatePath", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("getTemplatePath");
            md.setDisplayName("getTemplatePath");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // incrementServicing, listed by itself; it has no description and no properties
            // reference it.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("incrementServicing", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("incrementServicing");
            md.setDisplayName("incrementServicing");
            mds.addElement(md);
        }
    
        // log takes three primitive longs followed by an Object array; the array class literal
        // must match the declared parameter type exactly for getMethod to find it.
        paramTypes = new Class[] {
        Long.TYPE,
        Long.TYPE,
        Long.TYPE,
        Object[].class
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor(),
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // The cursor walks 0 to 4 over startTime, stopTime, contentLength and params, the same
        // order as paramTypes.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("startTime");
        pd.setDisplayName("long");
        pd.setShortDescription("");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("stopTime");
        pd.setDisplayName("long");
        pd.setShortDescription("");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("contentLength");
        pd.setDisplayName("long");
        pd.setShortDescription("");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("params");
        // The display name of the array parameter is its type name, written in source form.
        pd.setDisplayName("java.lang.Object[]");
        pd.setShortDescription("");
        paramIndex++;

        m = null;
        try {
            // Looks up log with the four-parameter signature; if the declared types differ in any
            // position, the lookup fails and log is left out.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("log", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("log");
            md.setDisplayName("log");
            md.setShortDescription("Log a template request.");
            mds.addElement(md);
        }
    
        paramTypes = new Class[] {
        };
        paramDescriptors = new ParameterDescriptor[] {
        };
        paramIndex = 0;

        m = null;
        try {
            // reset takes no arguments and has no short description.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("reset", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("reset");
            md.setDisplayName("reset");
            mds.addElement(md);
        }
    
        // First search overload: an AggregateInterval array plus a primitive long time.
        paramTypes = new Class[] {
        org.dranotra.teaservlet.stats.AggregateInterval[].class,
        Long.TYPE
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // Position 0 labels the intervals array and position 1 labels the time being searched for.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("intervals");
        pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
        pd.setShortDescription("the aggregate intervals to search.");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("time");
        pd.setDisplayName("long");
        pd.setShortDescription("aggregate intervals will be found for this time.");
        paramIndex++;

        m = null;
        try {
            // Looks up search with two parameters; the four-parameter overload is resolved
            // separately below.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("search", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("search");
            md.setDisplayName("search");
            md.setShortDescription("This method returns the Aggregate interval containing the specified\n time stamp.");
            mds.addElement(md);
        }
    
        // Second search overload: the array, the time, then two primitive ints for begin and end.
        paramTypes = new Class[] {
        org.dranotra.teaservlet.stats.AggregateInterval[].class,
        Long.TYPE,
        Integer.TYPE,
        Integer.TYPE
        };
        paramDescriptors = new ParameterDescriptor[] {
        new ParameterDescriptor(),
        new ParameterDescriptor(),
        new ParameterDescriptor(),
        new ParameterDescriptor()
        };
        // begin and end are documented as a start position and one past the end position, so for
        // an array of length n the whole range is 0 to n.
        paramIndex = 0;
        pd = paramDescriptors[paramIndex];
        pd.setName("intervals");
        pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
        pd.setShortDescription("Sorted array of AggregateIntervals");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("time");
        pd.setDisplayName("long");
        pd.setShortDescription("Key to search for");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("begin");
        pd.setDisplayName("int");
        pd.setShortDescription("Start posisiton in the index");
        paramIndex++;
        pd = paramDescriptors[paramIndex];
        pd.setName("end");
        pd.setDisplayName("int");
        pd.setShortDescription("One past the end position in the index");
        paramIndex++;

        m = null;
        try {
            // Second descriptor named search; the two search entries are told apart by their
            // parameter counts.
            m = org.dranotra.teaservlet.stats.TemplateStats.class.getMethod("search", paramTypes);
        }
        catch ( Throwable t) {
            t.printStackTrace();
        }
        if ( m != null ) {
            md = null;
            if ( paramDescriptors != null ) {
                md = new MethodDescriptor(m, paramDescriptors);
            } else {
                md = new MethodDescriptor(m);
            }
            md.setName("search");
            md.setDisplayName("search");
            md.setShortDescription("Searches for a AggregateInterval which contains the time passed in.");
            mds.addElement(md);
        }
    
        // Sized from the collected count, so with all 31 lookups found the array has 31 entries,
        // and with none it has length zero, never null.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        // Copies in insertion order, so the returned array keeps the alphabetical order of the
        // blocks above.
        mds.copyInto(methodDescriptors);
        return methodDescriptors;
    }

    /**
     * Builds the read-only property descriptors into an array of fixed length 21, one slot per
     * block below. propertyIndex advances only after a successful build, so the built descriptors
     * are packed at the front. With all 21 built it ends at 21; if one failed it would end at 20
     * and the last slot would stay null.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[21];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        // Every block sets pd to null before trying, so a failed build cannot reuse the previous
        // block's descriptor.
        pd = null;

        try {
            // The null write-method name makes the property read-only; the constructor throws
            // IntrospectionException if it cannot find a matching no-argument read method by the
            // given name.
            pd = new PropertyDescriptor("aggregateIntervalForRawData", org.dranotra.teaservlet.stats.TemplateStats.class, "getAggregateIntervalForRawData", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("aggregateIntervalForRawData");
            pd.setShortDescription("An AggregateInterval for the current raw data.\n \n The aggregate interval that is created is not stored and\n is only created for the caller.");
            // Stored at the current index, then the index advances, so each successful descriptor
            // goes into the next free slot.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // Binds to the no-argument getAggregateIntervals; the two-long overload takes
            // parameters and is not a property getter.
            pd = new PropertyDescriptor("aggregateIntervals", org.dranotra.teaservlet.stats.TemplateStats.class, "getAggregateIntervals", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("aggregateIntervals");
            pd.setShortDescription("A copy of the aggregate intervals in the system\n The number of aggregate intervals will be less than or equal\n to the aggregate interval window size.\n \n The oldest entries are at the beginning and the newest at the end.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // aggregateWindowSize, read through getAggregateWindowSize with no setter.
            pd = new PropertyDescriptor("aggregateWindowSize", org.dranotra.teaservlet.stats.TemplateStats.class, "getAggregateWindowSize", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("aggregateWindowSize");
            pd.setShortDescription("The number of aggregate windows to keep in memory in a \n circular queue type fashion. Once the aggregate window size is\n reached then new entries overwrite the oldest entries.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // averageServiceDuration, read-only like every property in this method.
            pd = new PropertyDescriptor("averageServiceDuration", org.dranotra.teaservlet.stats.TemplateStats.class, "getAverageServiceDuration", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("averageServiceDuration");
            pd.setShortDescription("The overall average performance of this template since \n system start or reset.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // cumulativeServiceTime; its description matches the method descriptor's, with the
            // wording changed to fit a property.
            pd = new PropertyDescriptor("cumulativeServiceTime", org.dranotra.teaservlet.stats.TemplateStats.class, "getCumulativeServiceTime", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("cumulativeServiceTime");
            pd.setShortDescription("The total time in ms. that this template has been service\n since system start or reset.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // fullTemplateName, read through getFullTemplateName.
            pd = new PropertyDescriptor("fullTemplateName", org.dranotra.teaservlet.stats.TemplateStats.class, "getFullTemplateName", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("fullTemplateName");
            pd.setShortDescription("The name of the template these stats are for.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // Binds milestones to the no-argument getMilestones; the overload taking start and
            // stop times cannot serve as a read method.
            pd = new PropertyDescriptor("milestones", org.dranotra.teaservlet.stats.TemplateStats.class, "getMilestones", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("milestones");
            pd.setShortDescription("All milestones for this template.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // numberServicing is given an explicitly empty short description.
            pd = new PropertyDescriptor("numberServicing", org.dranotra.teaservlet.stats.TemplateStats.class, "getNumberServicing", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("numberServicing");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // peakServiceDuration and peakServiceDurationAsDouble are two separate properties,
            // each with its own getter.
            pd = new PropertyDescriptor("peakServiceDuration", org.dranotra.teaservlet.stats.TemplateStats.class, "getPeakServiceDuration", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("peakServiceDuration");
            pd.setShortDescription("The peak service duration in ms.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // peakServiceDurationAsDouble, read through its own getter.
            pd = new PropertyDescriptor("peakServiceDurationAsDouble", org.dranotra.teaservlet.stats.TemplateStats.class, "getPeakServiceDurationAsDouble", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("peakServiceDurationAsDouble");
            pd.setShortDescription("The peak service duration.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawContentLengthHistogram, read through getRawContentLengthHistogram.
            pd = new PropertyDescriptor("rawContentLengthHistogram", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawContentLengthHistogram", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawContentLengthHistogram");
            pd.setShortDescription("A histogram of the content lengths from the raw data.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawContentLengths, read through getRawContentLengths.
            pd = new PropertyDescriptor("rawContentLengths", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawContentLengths", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawContentLengths");
            pd.setShortDescription("The content lengths portion of the raw data as a double array.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawData, whose description says the getter returns a copy ordered oldest first.
            pd = new PropertyDescriptor("rawData", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawData", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawData");
            pd.setShortDescription("A copy of the raw data. Some of this data may have\n already been aggregated. The oldest entries are first in the\n array and the newest entries are last.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawDurationHistogram, read through getRawDurationHistogram.
            pd = new PropertyDescriptor("rawDurationHistogram", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawDurationHistogram", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawDurationHistogram");
            pd.setShortDescription("A histogram of the durations from the raw data.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawDurations, read through getRawDurations.
            pd = new PropertyDescriptor("rawDurations", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawDurations", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawDurations");
            pd.setShortDescription("The duration portion of the raw data as a double array.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawDurationsPerContentLength, read through its same-named getter.
            pd = new PropertyDescriptor("rawDurationsPerContentLength", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawDurationsPerContentLength", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawDurationsPerContentLength");
            pd.setShortDescription("Durations per content length from the raw data as a double array.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawDurationsPerContentLengthHistogram, read through its same-named getter.
            pd = new PropertyDescriptor("rawDurationsPerContentLengthHistogram", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawDurationsPerContentLengthHistogram", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawDurationsPerContentLengthHistogram");
            pd.setShortDescription("A raw durations per content histogram.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // rawWindowSize, read through getRawWindowSize.
            pd = new PropertyDescriptor("rawWindowSize", org.dranotra.teaservlet.stats.TemplateStats.class, "getRawWindowSize", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("rawWindowSize");
            pd.setShortDescription("The number of RawData values to keep before aggregating them.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // servicedCount, read through getServicedCount.
            pd = new PropertyDescriptor("servicedCount", org.dranotra.teaservlet.stats.TemplateStats.class, "getServicedCount", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("servicedCount");
            pd.setShortDescription("The total number of times this template has been called\n since reset or startup.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // templateName is given an explicitly empty short description.
            pd = new PropertyDescriptor("templateName", org.dranotra.teaservlet.stats.TemplateStats.class, "getTemplateName", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("templateName");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }

        pd = null;

        try {
            // templatePath, the twenty-first and last slot, so a successful build here brings
            // propertyIndex to 21.
            pd = new PropertyDescriptor("templatePath", org.dranotra.teaservlet.stats.TemplateStats.class, "getTemplatePath", null);
        }
        catch ( Throwable t ) {
            t.printStackTrace();
        }
        if ( pd != null ) {
            pd.setDisplayName("templatePath");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        if ( propertyDescriptors.length == 0 ) {
            propertyDescriptors = null;
        }
        // Returns the array as allocated, with length 21, and the caller caches it without
        // trimming it.
        return propertyDescriptors;
    }
}
