/*
 * Supplies JavaBeans introspection data for Histogram: a class descriptor, Object's bean info as
 * additional info, eighteen described methods and thirteen read-only properties. Each public
 * getter builds its result on the first call through the matching private create method, stores it
 * in a field and returns that same object on later calls. Method and property entries are found by
 * looking up Histogram's public methods by name and parameter types. A lookup that throws is
 * printed and that single entry is left out, while the rest are still built. No default property
 * is chosen.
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
 * Extends SimpleBeanInfo, whose methods return null or -1 by default; each override here replaces
 * one of those defaults with data about Histogram that is built once and then cached.
 */
public
class HistogramBeanInfo extends SimpleBeanInfo
{
  	/**
  	 * Cache for the class-level descriptor; it is null until getBeanDescriptor first runs and is
  	 * never cleared afterward.
  	 */
  	private BeanDescriptor mBeanDescriptor;
  	/**
  	 * Cache for the additional bean info; createAdditionalBeanInfo can return null, and in that
  	 * case this field stays null and the work is repeated on the next call.
  	 */
  	private BeanInfo[] mAdditionalBeanInfo;
  	/**
  	 * Cache for the method descriptors; createMethodDescriptors always returns an array, possibly
  	 * empty, so this is non-null after the first getMethodDescriptors call.
  	 */
  	private MethodDescriptor[] mMethodDescriptors;
  	/**
  	 * Cache for the property descriptors, filled by the first getPropertyDescriptors call from a
  	 * 13-slot array.
  	 */
  	private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * In JavaBeans, -1 means "no default property"; nothing in this class assigns the field again,
     * so getDefaultPropertyIndex always reports -1.
     */
    private int mDefaultPropertyIndex = -1;



  	/**
  	 * The getBeanDescriptor subclass returns the descriptor for the class.
  	 *
  	 * @return BeanDescriptor The descriptor for the class
  	 */
  	public BeanDescriptor getBeanDescriptor()
  	{
    	// The descriptor is built on the first call only; later calls get the same instance, so a
    	// change a caller makes to it is seen by every later caller.
    	if (mBeanDescriptor == null)
       		this.mBeanDescriptor = this.createBeanDescriptor();

    	return mBeanDescriptor;
  	}


  	/**
  	 * The getAdditionalBeanInfo subclass returns additional descriptors
  	 * for the class.
  	 *
  	 * @return BeanInfo[] The additional descriptors
  	 */
  	public BeanInfo[] getAdditionalBeanInfo()
	{
    	// A null result from createAdditionalBeanInfo is not cached as a final answer, so the
    	// lookup of Object's bean info runs again on each call until it succeeds.
    	if (mAdditionalBeanInfo == null)
       		this.mAdditionalBeanInfo = this.createAdditionalBeanInfo();

    	return mAdditionalBeanInfo;
  	}


  	/**
  	 * The getMethodDescriptors subclass returns the method descriptors
  	 * for the class.
  	 *
  	 * @return MethodDescriptor[] The method descriptors for the class
  	 */
  	public MethodDescriptor[] getMethodDescriptors()
	{
    	// All eighteen reflective lookups in createMethodDescriptors run only on this first call;
    	// later calls reuse the stored array.
    	if (mMethodDescriptors == null)
       		this.mMethodDescriptors = this.createMethodDescriptors();

    	return mMethodDescriptors;
  	}


  	/**
  	 * The getPropertyDescriptors subclass returns the attribute
  	 * descriptors for the class.
  	 *
  	 * @return PropertyDescriptor[] The attribute descriptors for
	 *                              the class
  	 */
  	public PropertyDescriptor[] getPropertyDescriptors()
  	{
    	// Same lazy pattern: the thirteen PropertyDescriptor constructors run only once for each
    	// instance of this BeanInfo.
    	if (mPropertyDescriptors == null)
       		this.mPropertyDescriptors = this.createPropertyDescriptors();

    	return mPropertyDescriptors;
  	}


  	/**
  	 * The getDefaultPropertyIndex subclass returns the default
	 * property index for the class.
  	 *
  	 * @return default property index for the class.
  	 */
    public int getDefaultPropertyIndex()
    {
		// Comes straight from the field initializer, so no property is marked as the default.
		return this.mDefaultPropertyIndex;
    }


  	/**
  	 * The createBeanDescriptor subclass returns the descriptor
	 * for the class.
  	 *
  	 * @return BeanDescriptor The descriptor for the class
  	 */
  	private BeanDescriptor createBeanDescriptor()
  	{
    	// Binds the descriptor to the Histogram class itself; the name and the display name are
    	// both set to "Histogram".
    	BeanDescriptor bd = new BeanDescriptor(Histogram.class);
    	bd.setName("Histogram");
    	bd.setDisplayName("Histogram");
    	// The short description contains HTML paragraph markup, which is passed as plain text to
    	// whatever tool shows it.
    	bd.setShortDescription("<p>Histogram class.</p>");
    	// Attaches a named attribute "BeanDoc" with this string value; tools can read it back with
    	// getValue("BeanDoc").
    	bd.setValue("BeanDoc", "4.1.2");
    	return(bd);
  	}


  	/**
  	 * The createAdditionalBeanInfo subclass returns the array
	 * of additional descriptors for the class.
  	 *
  	 * @return BeanInfo[] The additional bean component descriptors
  	 */
  	private BeanInfo[] createAdditionalBeanInfo()
  	{
    	// Collects each bean info that can be obtained, so the result array is sized to the
    	// successful lookups.
    	Vector bis = new Vector();
    	BeanInfo bi = null;

    	bi = null;
    	// Asks the Introspector for Object's BeanInfo; any Throwable, errors included, is caught
    	// and printed, which leaves bi null.
    	try { bi = Introspector.getBeanInfo(Object.class); }
		catch (Throwable t) { t.printStackTrace(); }

    	// Only a non-null result is kept, so the vector holds either zero entries or one.
    	if (bi != null) bis.addElement(bi);

    	BeanInfo[] additionalBeanInfo = null;
    	// An empty vector leads to a null return instead of an empty array, and BeanInfo treats
    	// null as "no additional info".
    	if (bis.size() > 0)
    	{
			additionalBeanInfo = new BeanInfo[bis.size()];
			// copyInto fills the array in vector order; with the single possible entry the result
			// is a one-element array holding Object's bean info.
			bis.copyInto(additionalBeanInfo);
    	}

    	return(additionalBeanInfo);
  	}



  	/**
  	 * The createMethodDescriptors subclass returns the array
	 * of method descriptors for the class.
  	 *
  	 * @return MethodDescriptor[] The method descriptors
  	 */
	private MethodDescriptor[] createMethodDescriptors()
  	{

   		// method one: find(double x)

    	Class[] paramTypes = null;
    	// Position in the current parameter arrays; it is reset to 0 for each method and advanced
    	// once for every parameter filled in.
    	int paramIndex = 0;
    	ParameterDescriptor[] paramDescriptors = null;
    	ParameterDescriptor pd = null;
    	// Holds only the descriptors whose Method was found, so the final array has no gaps.
    	Vector mds = new Vector();
    	Method m = null;
    	MethodDescriptor md = null;

    	// find takes one double, so both arrays get one slot: the Class array drives getMethod,
    	// and the ParameterDescriptor array carries the name and text shown to tools.
    	paramTypes = new Class[1];
    	    paramDescriptors = new ParameterDescriptor[1];
    	        paramIndex = 0;
    	        paramTypes[paramIndex] = double.class;
    	        pd = new ParameterDescriptor();
    	        pd.setName("x");
    	        // The display name is set to the parameter's type, while the programmatic name is
    	        // "x".
    	        pd.setDisplayName("double");
    	        pd.setShortDescription("the coordinate data value");
    	        paramDescriptors[paramIndex] = pd;
    	        // paramIndex ends at 1, which matches the one slot filled.
    	        paramIndex++;


    	m = null;
    	// getMethod needs an exact match on name and parameter types among Histogram's public
    	// methods, inherited ones included; if none matches, the exception is caught and printed
    	// and this method gets no entry.
    	try { m = Histogram.class.getMethod("find", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    // Passing the parameter array makes the descriptor carry the names and texts set
    	    // above; for the no-argument methods below the same call gets a zero-length array.
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        // The name given here is the same one used for the getMethod lookup, so the
    	        // descriptor and the reflected Method agree.
    	        md.setName("find");
    	    md.setDisplayName("find");
    	    md.setShortDescription("Returns the index of the bin containing the specified coordinate.");
    	    // Entries are appended in the order of the blocks in this method, from find first to
    	    // toString last, and the returned array keeps that order.
    	    mds.addElement(md);
    	}


   		// method two: getBin(int index)

    	paramTypes = new Class[1];
    	    paramDescriptors = new ParameterDescriptor[1];
    	        paramIndex = 0;
    	        paramTypes[paramIndex] = int.class;
    	        pd = new ParameterDescriptor();
    	        pd.setName("index");
    	        pd.setDisplayName("int");
    	        pd.setShortDescription("the index of the bin");
    	        paramDescriptors[paramIndex] = pd;
    	        paramIndex++;


    	m = null;
    	try { m = Histogram.class.getMethod("getBin", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	// If getBin(int) is absent, only this entry is lost; the method goes on to build the
    	// remaining descriptors.
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getBin");
    	    md.setDisplayName("getBin");
    	    md.setShortDescription("Returns the value of the bin at the specified index.");
    	    mds.addElement(md);
    	}


   		// method three: getBins()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	try { m = Histogram.class.getMethod("getBins", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getBins");
    	    md.setDisplayName("getBins");
    	    md.setShortDescription("Returns the values of all bins.");
    	    mds.addElement(md);
    	}


   		// method four: getData()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// getData follows the same no-argument pattern; a failed lookup here leaves the earlier
    	// entries in mds untouched.
    	try { m = Histogram.class.getMethod("getData", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getData");
    	    md.setDisplayName("getData");
    	    md.setShortDescription("Returns the data underlying this histogram.");
    	    mds.addElement(md);
    	}


   		// method five: getL1NormOfBins()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// The L1 and L2 norm lookups are separate, so a missing getL1NormOfBins does not stop
    	// getL2NormOfBins from being described.
    	try { m = Histogram.class.getMethod("getL1NormOfBins", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getL1NormOfBins");
    	    md.setDisplayName("getL1NormOfBins");
    	    md.setShortDescription("Returns the l1 norm of the values in the bins.");
    	    mds.addElement(md);
    	}


   		// method six: getL2NormOfBins()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	try { m = Histogram.class.getMethod("getL2NormOfBins", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getL2NormOfBins");
    	    md.setDisplayName("getL2NormOfBins");
    	    md.setShortDescription("Returns the l2 norm of the values in the bins.");
    	    mds.addElement(md);
    	}


   		// method seven: getLogOfBins()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// getLogOfBins is looked up with no parameters like the other accessors; the descriptor
    	// text says it gives the natural log of the bin values.
    	try { m = Histogram.class.getMethod("getLogOfBins", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getLogOfBins");
    	    md.setDisplayName("getLogOfBins");
    	    md.setShortDescription("Returns the natural log of the values in the bins.");
    	    mds.addElement(md);
    	}


   		// method eight: getMaxBin()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// getMaxBin and getMaxBinValue get separate entries: the first is described as an index,
    	// the second as the value held in that bin.
    	try { m = Histogram.class.getMethod("getMaxBin", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMaxBin");
    	    md.setDisplayName("getMaxBin");
    	    md.setShortDescription("Returns the index of the max bin.");
    	    mds.addElement(md);
    	}


   		// method nine: getMaxBinValue()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	try { m = Histogram.class.getMethod("getMaxBinValue", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMaxBinValue");
    	    md.setDisplayName("getMaxBinValue");
    	    md.setShortDescription("Returns the value contained in the max bin.");
    	    mds.addElement(md);
    	}


   		// method ten: getMaxRangeLimit()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// The range-limit lookups come in a pair, with the upper bound here and the lower bound in
    	// the getMinRangeLimit block.
    	try { m = Histogram.class.getMethod("getMaxRangeLimit", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMaxRangeLimit");
    	    md.setDisplayName("getMaxRangeLimit");
    	    md.setShortDescription("Returns the maximum range limit or upper bound for this Histogram.");
    	    mds.addElement(md);
    	}


   		// method eleven: getMinBin()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// The minimum-bin pair mirrors the maximum-bin pair: an index first, then the value held
    	// in that bin.
    	try { m = Histogram.class.getMethod("getMinBin", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMinBin");
    	    md.setDisplayName("getMinBin");
    	    md.setShortDescription("Returns the index of the minimum bin.");
    	    mds.addElement(md);
    	}


   		// method twelve: getMinBinValue()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	try { m = Histogram.class.getMethod("getMinBinValue", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMinBinValue");
    	    md.setDisplayName("getMinBinValue");
    	    md.setShortDescription("Returns the value contained in the min bin.");
    	    mds.addElement(md);
    	}


   		// method thirteen: getMinRangeLimit()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	try { m = Histogram.class.getMethod("getMinRangeLimit", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getMinRangeLimit");
    	    md.setDisplayName("getMinRangeLimit");
    	    md.setShortDescription("Returns the minimum range limit or lower bound for this Histogram.");
    	    mds.addElement(md);
    	}


   		// method fourteen: getNumBins()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// getNumBins is the last of the plain no-argument getters before the two methods that take
    	// a bin index.
    	try { m = Histogram.class.getMethod("getNumBins", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getNumBins");
    	    md.setDisplayName("getNumBins");
    	    md.setShortDescription("Returns the number of bins in the histogram.");
    	    mds.addElement(md);
    	}


   		// method fifteen: getRange(int index)

    	paramTypes = new Class[1];
    	    paramDescriptors = new ParameterDescriptor[1];
    	        paramIndex = 0;
    	        paramTypes[paramIndex] = int.class;
    	        pd = new ParameterDescriptor();
    	        pd.setName("index");
    	        pd.setDisplayName("int");
    	        pd.setShortDescription("the index of the bin");
    	        paramDescriptors[paramIndex] = pd;
    	        paramIndex++;


    	m = null;
    	try { m = Histogram.class.getMethod("getRange", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getRange");
    	    md.setDisplayName("getRange");
    	    md.setShortDescription("Returns the range of the bin with the given index.");
    	    mds.addElement(md);
    	}


   		// method sixteen: getRangeForBin(int binIndex)

    	paramTypes = new Class[1];
    	    paramDescriptors = new ParameterDescriptor[1];
    	        paramIndex = 0;
    	        paramTypes[paramIndex] = int.class;
    	        pd = new ParameterDescriptor();
    	        pd.setName("binIndex");
    	        pd.setDisplayName("int");
    	        pd.setShortDescription("the index of the bin.");
    	        paramDescriptors[paramIndex] = pd;
    	        paramIndex++;


    	m = null;
    	// The lookup needs getRangeForBin(int) exactly; a version taking another type would not be
    	// found and this entry would be skipped.
    	try { m = Histogram.class.getMethod("getRangeForBin", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getRangeForBin");
    	    md.setDisplayName("getRangeForBin");
    	    md.setShortDescription("Returns the range for the bin at the specified index.");
    	    mds.addElement(md);
    	}


   		// method seventeen: getRanges()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// getRanges is the no-argument counterpart of getRange, and its descriptor text describes
    	// ranges for all bins.
    	try { m = Histogram.class.getMethod("getRanges", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("getRanges");
    	    md.setDisplayName("getRanges");
    	    md.setShortDescription("Returns the set of ranges for all bins.");
    	    mds.addElement(md);
    	}


   		// method eighteen: toString()

    	paramTypes = new Class[0];
    	    paramDescriptors = new ParameterDescriptor[0];
    	        paramIndex = 0;


    	m = null;
    	// Because getMethod also searches public methods inherited from Object, this lookup
    	// succeeds even when Histogram does not declare its own toString.
    	try { m = Histogram.class.getMethod("toString", paramTypes); }
		catch (Throwable t) { t.printStackTrace(); }
    	if (m != null)
    	{
    	    md = null;
    	    if (paramDescriptors != null) md = new MethodDescriptor(m, paramDescriptors);
    	           else md = new MethodDescriptor(m);
    	        md.setName("toString");
    	    md.setDisplayName("toString");
    	    md.setShortDescription("<p>toString</p>");
    	    mds.addElement(md);
    	}


  		// Sized from the vector, so the length equals the number of methods actually found,
  		// anywhere from 0 to 18.
  		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
    	mds.copyInto(methodDescriptors);
    	return methodDescriptors;
  	}



  	/**
  	 * The createPropertyDescriptors subclass returns the array
	 * of attribute descriptors for the class.
  	 *
  	 * @return PropertyDescriptor[] The attribute descriptors
  	 */
  	private PropertyDescriptor[] createPropertyDescriptors()
  	{

    	// Thirteen slots, one for each property block below.
    	PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[13];
    	PropertyDescriptor pd = null;
    	// propertyIndex advances only after a descriptor is built, so the built descriptors are
    	// stored from index 0 with no gap between them.
    	int propertyIndex = 0;

   		// bins

   		pd = null;
   		try
   		{
   			// The constructor form with a null write-method name makes "bins" read-only; it throws
   			// if Histogram has no public no-argument getBins, and that is caught below.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "bins",
		      	   Histogram.class,
		      	   "getBins", null
			 );
   		}
   		catch (Throwable t)
   		{
   			// Printing the trace and going on lets the other properties still be described when
   			// one getter cannot be found.
   			t.printStackTrace();
   		}


   		// When construction failed, pd is still null, so neither the slot nor propertyIndex is
   		// touched.
   		if (pd != null)
   		{
	   		pd.setDisplayName("bins");
	   		pd.setShortDescription("The values of all bins.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// data

   		pd = null;
   		try
   		{
   			// Read-only property backed by getData; as with bins, a missing getter only drops this
   			// one entry.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "data",
		      	   Histogram.class,
		      	   "getData", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("data");
	   		pd.setShortDescription("The data underlying this histogram.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// l1NormOfBins

   		pd = null;
   		try
   		{
   			// Property names follow the getter with "get" removed and the next letter lowercased,
   			// so getL1NormOfBins becomes "l1NormOfBins".
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "l1NormOfBins",
		      	   Histogram.class,
		      	   "getL1NormOfBins", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("l1NormOfBins");
	   		pd.setShortDescription("The l1 norm of the values in the bins.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// l2NormOfBins

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "l2NormOfBins",
		      	   Histogram.class,
		      	   "getL2NormOfBins", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("l2NormOfBins");
	   		pd.setShortDescription("The l2 norm of the values in the bins.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// logOfBins

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "logOfBins",
		      	   Histogram.class,
		      	   "getLogOfBins", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("logOfBins");
	   		pd.setShortDescription("The natural log of the values in the bins.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// maxBin

   		pd = null;
   		try
   		{
   			// maxBin and maxBinValue are two separate read-only properties, and each has its own
   			// getter lookup.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "maxBin",
		      	   Histogram.class,
		      	   "getMaxBin", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("maxBin");
	   		pd.setShortDescription("The index of the max bin.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// maxBinValue

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "maxBinValue",
		      	   Histogram.class,
		      	   "getMaxBinValue", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("maxBinValue");
	   		pd.setShortDescription("The value contained in the max bin.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// maxRangeLimit

   		pd = null;
   		try
   		{
   			// The range-limit properties match the two range-limit methods described earlier and
   			// are read-only in the same way.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "maxRangeLimit",
		      	   Histogram.class,
		      	   "getMaxRangeLimit", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("maxRangeLimit");
	   		pd.setShortDescription("The maximum range limit or upper bound for this Histogram.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// minBin

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "minBin",
		      	   Histogram.class,
		      	   "getMinBin", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("minBin");
	   		pd.setShortDescription("The index of the minimum bin.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// minBinValue

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "minBinValue",
		      	   Histogram.class,
		      	   "getMinBinValue", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("minBinValue");
	   		pd.setShortDescription("The value contained in the min bin.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// minRangeLimit

   		pd = null;
   		try
   		{
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "minRangeLimit",
		      	   Histogram.class,
		      	   "getMinRangeLimit", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("minRangeLimit");
	   		pd.setShortDescription("The minimum range limit or lower bound for this Histogram.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// numBins

   		pd = null;
   		try
   		{
   			// numBins is read-only, like every property here, because no write-method name is
   			// given.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "numBins",
		      	   Histogram.class,
		      	   "getNumBins", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("numBins");
	   		pd.setShortDescription("The number of bins in the histogram.");
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}


   		// ranges

   		pd = null;
   		try
   		{
   			// ranges is the last of the thirteen blocks, filling the final slot when all the
   			// earlier ones succeeded.
   			pd =
		       	 new PropertyDescriptor
			 (
		      	   "ranges",
		      	   Histogram.class,
		      	   "getRanges", null
			 );
   		}
   		catch (Throwable t)
   		{
   			t.printStackTrace();
   		}


   		if (pd != null)
   		{
	   		pd.setDisplayName("ranges");
	   		pd.setShortDescription("The set of ranges for all bins.");
	   		// After this block propertyIndex equals the number of properties built, which is at
	   		// most 13.
	   		propertyDescriptors[propertyIndex] = pd;
	   		propertyIndex++;
   		}



   		// A zero-length array would be replaced by null, and a null result tells the Introspector
   		// to find properties through reflection instead.
   		if (propertyDescriptors.length == 0) propertyDescriptors = null;


    	return(propertyDescriptors);
  }


}
