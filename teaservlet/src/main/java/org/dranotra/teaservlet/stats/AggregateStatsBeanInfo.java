/*
 * Builds and caches the JavaBeans metadata that java.beans.Introspector reports for
 * AggregateStats: a bean descriptor, the bean info of Cloneable and Object as additional info, up
 * to fourteen method descriptors and up to twelve read-only property descriptors. Each public
 * getter checks its field and calls the matching private create method only while that field is
 * null, then returns the stored object, so repeat calls get the same instance back. Every
 * reflective lookup sits in its own try block. A lookup that throws prints its stack trace and
 * only that entry is left out, while the rest are still built.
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
 * Extends SimpleBeanInfo, so the descriptors not overridden here, such as events and icons, fall
 * back to the base class, which reports no information for them.
 */
public class AggregateStatsBeanInfo extends SimpleBeanInfo {

    /**
     * Null until the first getBeanDescriptor call, then holds the one descriptor handed to every
     * caller.
     */
    private BeanDescriptor mBeanDescriptor;
    /**
     * Stays null, and so is rebuilt on each request, whenever neither Cloneable nor Object could
     * be introspected.
     */
    private BeanInfo[] mAdditionalBeanInfo;
    /**
     * Holds only the methods whose lookup succeeded, in the order the blocks appear in
     * createMethodDescriptors.
     */
    private MethodDescriptor[] mMethodDescriptors;
    /**
     * Twelve slots, filled front to back in the order the property blocks run.
     */
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the java.beans value meaning no default property, and nothing in this class assigns
     * another value.
     */
    private int mDefaultPropertyIndex = -1;

    //
    //  Bean descriptor
    //

    public BeanDescriptor getBeanDescriptor() {
	// Built on the first call only; later calls return the same BeanDescriptor, so a value a
	// caller sets on it stays visible to later callers.
	if (mBeanDescriptor == null)
	    mBeanDescriptor = createBeanDescriptor();

	return mBeanDescriptor;
    }

    //
    //  Parent bean info
    //

    public BeanInfo[] getAdditionalBeanInfo() {
	// createAdditionalBeanInfo can return null, so this check can pass again on later calls and
	// repeat both introspections each time until one of them succeeds.
	if (mAdditionalBeanInfo == null)
	    mAdditionalBeanInfo = createAdditionalBeanInfo();

	return mAdditionalBeanInfo;
    }

    //
    //  Method descriptor
    //

    public MethodDescriptor[] getMethodDescriptors() {
	// The first call pays for fourteen reflective lookups; after that the stored array is returned
	// without inspecting AggregateStats again.
	if (mMethodDescriptors == null)
	    mMethodDescriptors = createMethodDescriptors();

	return mMethodDescriptors;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	// Each PropertyDescriptor constructor resolves its getter by reflection, so caching here keeps
	// those twelve lookups to a single run per instance.
	if (mPropertyDescriptors == null)
	    mPropertyDescriptors = createPropertyDescriptors();

	return mPropertyDescriptors;
    }

    public int getDefaultPropertyIndex() {
	// Every call returns the field's initial -1, so tools reading this bean see no default
	// property.
	return mDefaultPropertyIndex;
    }

    //
    //  Private methods
    //

    private BeanDescriptor createBeanDescriptor() {
	// Ties the descriptor to AggregateStats with no customizer class, so only the name, display
	// name, description and attribute set below describe the bean as a whole.
	BeanDescriptor bd = new BeanDescriptor(AggregateStats.class);

	// The programmatic name and the display name are both the plain class name.
	bd.setName("AggregateStats");
	bd.setDisplayName("AggregateStats");
	bd.setShortDescription("");
	// Stores the string under the attribute key "BeanDoc"; tools read it back through getValue
	// with that same key.
	bd.setValue("BeanDoc", "4.1.2");

	return bd;
    }

    private BeanInfo[] createAdditionalBeanInfo() {
	// Collects each BeanInfo that was obtained, so the returned array holds zero, one or two
	// entries depending on which lookups succeed.
	Vector bis = new Vector();

	BeanInfo bi = null;
	bi = null;
	try {
	    // Cloneable is asked first, so its info sits at index 0 when both lookups succeed.
	    // Throwable is caught rather than only IntrospectionException, so any failure here just
	    // prints a stack trace and leaves bi null.
	    bi = Introspector.getBeanInfo(Cloneable.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	// Adding only non-null results keeps the vector free of null entries, so the array built from
	// it has no gaps.
	if (bi != null)
	    bis.addElement(bi);

	// Clearing bi before the second lookup stops a failure on Object from re-adding Cloneable's
	// info, which would still be in bi from the step above.
	bi = null;
	try {
	    bi = Introspector.getBeanInfo(Object.class);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (bi != null)
	    bis.addElement(bi);

	BeanInfo[] additionalBeanInfo = null;
	// An empty vector yields null rather than a zero-length array. For example, if both lookups
	// throw, this returns null and getAdditionalBeanInfo leaves its field null.
	if (bis.size() > 0) {
	    additionalBeanInfo = new BeanInfo[bis.size()];
	    bis.copyInto(additionalBeanInfo);
	}

	return additionalBeanInfo;
    }

    /**
     * Every block repeats the same steps for one method name. It clears the locals, looks the
     * public no-argument method up on AggregateStats, and if found wraps it in a MethodDescriptor
     * with an empty parameter list, sets the name, display name and short description, and appends
     * it to mds.
     */
    private MethodDescriptor[] createMethodDescriptors() {
	Class[] paramTypes = null;
	int paramIndex = 0;
	ParameterDescriptor[] paramDescriptors = null;
	ParameterDescriptor pd = null;
	Vector mds = new Vector();
	Method m = null;
	MethodDescriptor md = null;

	// A zero-length Class array makes getMethod match only the overload that takes no arguments.
	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // getMethod sees only public methods, inherited ones included. Object.clone is protected,
	    // so this entry exists only if AggregateStats or a superclass declares a public clone;
	    // otherwise NoSuchMethodException is printed and the entry skipped.
	    m = AggregateStats.class.getMethod("clone", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	// A null m means the lookup above threw, so no descriptor is made for this name and every
	// later entry moves up one index in the result.
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("clone");
	    md.setDisplayName("clone");
	    // Short descriptions are handed over exactly as written; the longer ones below hold HTML
	    // with TeX markup between \( and \), and formatting them is left to whatever tool reads
	    // getShortDescription.
	    md.setShortDescription("Returns a deep clone of this object.");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	// Clearing m before each lookup stops a failed getMethod from leaving the previous block's
	// Method in place, where it would be described a second time under this block's name.
	m = null;
	try {
	    // Lookups are by exact, case-sensitive name. Renaming a getter in AggregateStats without
	    // changing its string here drops the method silently, apart from the printed stack trace.
	    m = AggregateStats.class.getMethod("getAbsoluteRange", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getAbsoluteRange");
	    md.setDisplayName("getAbsoluteRange");
	    md.setShortDescription("<p>\n Returns the upper whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{upper whisker} = F_U + 1.5d_F\n \\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // Each getter listed here also has a property block in createPropertyDescriptors that
	    // repeats the same description text, so edits to a description must be made in both places
	    // to keep them in step.
	    m = AggregateStats.class.getMethod("getArithmeticMean", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getArithmeticMean");
	    md.setDisplayName("getArithmeticMean");
	    md.setShortDescription("<p>\n Returns the arithmethic mean of the data.\n </p>\n\n <p>\n \\(\\text{arithmethic mean} = E(X) = \\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Arithmetic_mean\">From Wikipedia</a> -\n The arithmetic mean, often referred to as simply the mean or\n average when the context is clear, is a method to derive the central\n tendency of a sample space.\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    m = AggregateStats.class.getMethod("getLowerQuartile", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getLowerQuartile");
	    md.setDisplayName("getLowerQuartile");
	    md.setShortDescription("<p>\n Return the lower quartile (forth).\n </p>\n\n <p>\n \\(\n F_L=\\frac{1}{2}\\{x_{(\\text{j})} + x_{(\\text{j+1})}\\}\n \\;\\; \\text{where} \\;\\;\n j = \\text{[depth of forth]}\n \\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    m = AggregateStats.class.getMethod("getLowerWhisker", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getLowerWhisker");
	    md.setDisplayName("getLowerWhisker");
	    md.setShortDescription("<p>\n Returns the lower outside whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{lower whisker} = F_L - 1.5d_F\n \\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // The description set for getMax below starts with "Returns"; the max property block
	    // further down uses its own wording, "The maximum value", so the two texts differ.
	    m = AggregateStats.class.getMethod("getMax", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getMax");
	    md.setDisplayName("getMax");
	    md.setShortDescription("Returns the maximum value found in the data.\n\n <p>\n \\(\\max x\\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // The median text is one long string literal; the median property repeats the same literal
	    // word for word.
	    m = AggregateStats.class.getMethod("getMedian", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getMedian");
	    md.setDisplayName("getMedian");
	    md.setShortDescription("<p>\n Returns the median of all values.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Median\">From Wikipedia</a> -\n In probability theory and statistics, a median is described as the numeric\n value separating the higher half of a sample, a topics, or a probability\n distribution, from the lower half. The median of a finite list of numbers\n can be found by arranging all the observations from lowest value to highest\n value and picking the middle one. If there is an even number of observations,\n then there is no single middle value; the median is then usually defined to\n be the mean of the two middle values.\n </p>\n\n <p>\n Efficient computation of the sample median\n </p>\n\n </p>\n Even though sorting n items requires \\(O(n \\log n)\\) operations, selection algorithms\n can compute the kth-smallest of n items (e.g., the median) with only \\(O(n)\\) operations.\n </p>\n\n <p>\n The default implementation for this method uses a selection operation that computes\n the median in worst case \\(O(n)\\).\n </p>\n\n <p>\n For odd number of items then the \\(((n+1)/2)th\\) item is to be selected. For an even\n number of items the \\((n/2)th\\) item is to be averaged with the \\((n/2 + 1)th\\) item.\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    m = AggregateStats.class.getMethod("getMin", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getMin");
	    md.setDisplayName("getMin");
	    md.setShortDescription("<p>\n Returns the minimum value found in the data.\n </p>\n\n <p>\n \\(\\min x\\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // Like every block here, this one sets md only inside the null check, so a failed lookup
	    // never appends a stale descriptor from the block before.
	    m = AggregateStats.class.getMethod("getStandardDeviation", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getStandardDeviation");
	    md.setDisplayName("getStandardDeviation");
	    md.setShortDescription("<p>\n Returns the standard deviation of all values.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Standard_Deviation\">From Wikipedia</a> -\n Standard deviation is a widely used measurement of variability or diversity\n used in statistics and probability theory. It shows how much variation or\n \"dispersion\" there is from the \"average\" (mean, or expected/budgeted value).\n A low standard deviation indicates that the data points tend to be very close\n to the mean, whereas high standard deviation indicates that the data are\n spread out over a large range of values.\n </p>\n\n <p>\n In general, the standard deviation defined by:\n </p>\n\n <p>\n \\(\\text{standard deviation}=\\sigma = \\sqrt{\\frac{1}{n}\\sum_{i=0}^{n-1} (x_i-\\mu)^{2}}\\)\n </p>\n\n <p>\n where\n </p>\n\n <p>\n \\(\\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // This block follows the same reset-lookup-wrap sequence as the others.
	    m = AggregateStats.class.getMethod("getSum", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getSum");
	    md.setDisplayName("getSum");
	    md.setShortDescription("<p>\n Returns the sum of the data.\n </p>\n\n <p>\n \\(\\text{sum} = \\sum_{i=0}^{n-1}x_i\\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    m = AggregateStats.class.getMethod("getUpperQuartile", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getUpperQuartile");
	    md.setDisplayName("getUpperQuartile");
	    md.setShortDescription("<p>\n Return the upper quartile (forth).\n </p>\n\n <p>\n \\(\n F_U=\\frac{1}{2}\\{x_{(j)} + x_{(x_{j+1})}\\}\n \\;\\; \\text{where} \\;\\;\n j = \\text{[depth of median]} +\\text{[depth of forth]}\n \\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // The upper whisker text given below is the same as the one given for getAbsoluteRange
	    // higher up.
	    m = AggregateStats.class.getMethod("getUpperWhisker", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getUpperWhisker");
	    md.setDisplayName("getUpperWhisker");
	    md.setShortDescription("<p>\n Returns the upper whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{upper whisker} = F_U + 1.5d_F\n \\)\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    m = AggregateStats.class.getMethod("getVariance", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("getVariance");
	    md.setDisplayName("getVariance");
	    md.setShortDescription("<p>\n Returns the variance.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Variance\">From Wikipedia</a> -\n The variance of a random variable or distribution is the expectation,\n or mean, of the squared deviation of that variable from its expected\n value or mean. Thus the variance is a measure of the amount of variation\n of the values of that variable, taking account of all possible values\n and their probabilities or weightings (not just the extremes which\n give the range).\n </p>\n\n <p>\n In general, the topics variance of a finite topics of size N is given by:\n </p>\n\n <p>\n \\(\\text{variance} = \\sigma^{2} = \\frac{1}{n}\\sum_{i=0}^{n-1} (x_i-\\mu)^{2}\\)\n </p>\n\n <p>\n where\n </p>\n\n <p>\n \\(\\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>\n\n <p>\n is the topics mean.\n </p>");
	    mds.addElement(md);
	}

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
	m = null;
	try {
	    // reset has no property block because it is not a getter, but it is still found only if it
	    // is public and takes no arguments.
	    m = AggregateStats.class.getMethod("reset", paramTypes);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (m != null) {
	    md = null;
	    if (paramDescriptors != null)
		md = new MethodDescriptor(m, paramDescriptors);
	    else
		md = new MethodDescriptor(m);
	    md.setName("reset");
	    md.setDisplayName("reset");
	    md.setShortDescription("Resets the statistics in this aggregate interval.");
	    mds.addElement(md);
	}

	// The array is sized from the vector, so its length equals the number of successful lookups,
	// from 0 to 14. With exactly one failure it has 13 entries and no gaps.
	MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
	mds.copyInto(methodDescriptors);

	return methodDescriptors;
    }

    /**
     * Makes one read-only descriptor per getter, using the constructor form that takes the
     * property name, the bean class, a read method name and a null write method name.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
	// The fixed size 12 matches the number of blocks below. Adding a thirteenth property without
	// raising it makes the store at index 12 throw ArrayIndexOutOfBoundsException.
	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[12];
	PropertyDescriptor pd = null;
	int propertyIndex = 0;

	pd = null;
	try {
	    // A null write method name makes the property read-only. The constructor throws
	    // IntrospectionException if getAbsoluteRange cannot be found on AggregateStats, which the
	    // catch below reports.
	    pd = new PropertyDescriptor("absoluteRange", AggregateStats.class, "getAbsoluteRange", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("absoluteRange");
	    pd.setShortDescription("<p>\n Returns the upper whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{upper whisker} = F_U + 1.5d_F\n \\)\n </p>");
	    // propertyIndex advances only after a descriptor was built, so the descriptors that
	    // succeed stay packed at the front in listing order.
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("arithmeticMean", AggregateStats.class, "getArithmeticMean", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("arithmeticMean");
	    pd.setShortDescription("<p>\n Returns the arithmethic mean of the data.\n </p>\n\n <p>\n \\(\\text{arithmethic mean} = E(X) = \\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Arithmetic_mean\">From Wikipedia</a> -\n The arithmetic mean, often referred to as simply the mean or\n average when the context is clear, is a method to derive the central\n tendency of a sample space.\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    // Property names follow the bean convention of the getter name without "get" and with a
	    // lower-case first letter. For example, "lowerQuartile" is paired with getLowerQuartile.
	    pd = new PropertyDescriptor("lowerQuartile", AggregateStats.class, "getLowerQuartile", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("lowerQuartile");
	    pd.setShortDescription("<p>\n Return the lower quartile (forth).\n </p>\n\n <p>\n \\(\n F_L=\\frac{1}{2}\\{x_{(\\text{j})} + x_{(\\text{j+1})}\\}\n \\;\\; \\text{where} \\;\\;\n j = \\text{[depth of forth]}\n \\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("lowerWhisker", AggregateStats.class, "getLowerWhisker", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("lowerWhisker");
	    pd.setShortDescription("<p>\n Returns the lower outside whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{lower whisker} = F_L - 1.5d_F\n \\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("max", AggregateStats.class, "getMax", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("max");
	    // This wording differs from the method descriptor text for getMax, which begins with
	    // "Returns".
	    pd.setShortDescription("The maximum value found in the data.\n\n <p>\n \\(\\max x\\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("median", AggregateStats.class, "getMedian", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("median");
	    pd.setShortDescription("<p>\n Returns the median of all values.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Median\">From Wikipedia</a> -\n In probability theory and statistics, a median is described as the numeric\n value separating the higher half of a sample, a topics, or a probability\n distribution, from the lower half. The median of a finite list of numbers\n can be found by arranging all the observations from lowest value to highest\n value and picking the middle one. If there is an even number of observations,\n then there is no single middle value; the median is then usually defined to\n be the mean of the two middle values.\n </p>\n\n <p>\n Efficient computation of the sample median\n </p>\n\n </p>\n Even though sorting n items requires \\(O(n \\log n)\\) operations, selection algorithms\n can compute the kth-smallest of n items (e.g., the median) with only \\(O(n)\\) operations.\n </p>\n\n <p>\n The default implementation for this method uses a selection operation that computes\n the median in worst case \\(O(n)\\).\n </p>\n\n <p>\n For odd number of items then the \\(((n+1)/2)th\\) item is to be selected. For an even\n number of items the \\((n/2)th\\) item is to be averaged with the \\((n/2 + 1)th\\) item.\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("min", AggregateStats.class, "getMin", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("min");
	    pd.setShortDescription("<p>\n Returns the minimum value found in the data.\n </p>\n\n <p>\n \\(\\min x\\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("standardDeviation", AggregateStats.class, "getStandardDeviation", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("standardDeviation");
	    pd.setShortDescription("<p>\n Returns the standard deviation of all values.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Standard_Deviation\">From Wikipedia</a> -\n Standard deviation is a widely used measurement of variability or diversity\n used in statistics and probability theory. It shows how much variation or\n \"dispersion\" there is from the \"average\" (mean, or expected/budgeted value).\n A low standard deviation indicates that the data points tend to be very close\n to the mean, whereas high standard deviation indicates that the data are\n spread out over a large range of values.\n </p>\n\n <p>\n In general, the standard deviation defined by:\n </p>\n\n <p>\n \\(\\text{standard deviation}=\\sigma = \\sqrt{\\frac{1}{n}\\sum_{i=0}^{n-1} (x_i-\\mu)^{2}}\\)\n </p>\n\n <p>\n where\n </p>\n\n <p>\n \\(\\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    // Each block clears pd to null before its try, so a constructor that throws cannot leave
	    // the previous descriptor in pd to be stored a second time.
	    pd = new PropertyDescriptor("sum", AggregateStats.class, "getSum", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("sum");
	    pd.setShortDescription("<p>\n Returns the sum of the data.\n </p>\n\n <p>\n \\(\\text{sum} = \\sum_{i=0}^{n-1}x_i\\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("upperQuartile", AggregateStats.class, "getUpperQuartile", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("upperQuartile");
	    pd.setShortDescription("<p>\n Return the upper quartile (forth).\n </p>\n\n <p>\n \\(\n F_U=\\frac{1}{2}\\{x_{(j)} + x_{(x_{j+1})}\\}\n \\;\\; \\text{where} \\;\\;\n j = \\text{[depth of median]} +\\text{[depth of forth]}\n \\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    pd = new PropertyDescriptor("upperWhisker", AggregateStats.class, "getUpperWhisker", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("upperWhisker");
	    pd.setShortDescription("<p>\n Returns the upper whisker for a boxplot.\n </p>\n\n <p>\n \\(\n \\text{upper whisker} = F_U + 1.5d_F\n \\)\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	pd = null;
	try {
	    // variance is the last of the twelve properties. When every constructor succeeds,
	    // propertyIndex ends at 12 and every slot is filled.
	    pd = new PropertyDescriptor("variance", AggregateStats.class, "getVariance", null);
	}
	catch (Throwable t) {
	    t.printStackTrace();
	}
	if (pd != null) {
	    pd.setDisplayName("variance");
	    pd.setShortDescription("<p>\n Returns the variance.\n </p>\n\n <p>\n <a href=\"http://en.wikipedia.org/wiki/Variance\">From Wikipedia</a> -\n The variance of a random variable or distribution is the expectation,\n or mean, of the squared deviation of that variable from its expected\n value or mean. Thus the variance is a measure of the amount of variation\n of the values of that variable, taking account of all possible values\n and their probabilities or weightings (not just the extremes which\n give the range).\n </p>\n\n <p>\n In general, the topics variance of a finite topics of size N is given by:\n </p>\n\n <p>\n \\(\\text{variance} = \\sigma^{2} = \\frac{1}{n}\\sum_{i=0}^{n-1} (x_i-\\mu)^{2}\\)\n </p>\n\n <p>\n where\n </p>\n\n <p>\n \\(\\mu = \\frac{1}{n}\\sum_{i=0}^{n-1}x_i\\)\n </p>\n\n <p>\n is the topics mean.\n </p>");
	    propertyDescriptors[propertyIndex++] = pd;
	}

	if (propertyDescriptors.length == 0)
	    propertyDescriptors = null;

	return propertyDescriptors;
    }

}
