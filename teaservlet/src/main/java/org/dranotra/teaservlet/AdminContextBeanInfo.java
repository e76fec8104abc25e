/*
 * Describes AdminContext to the JavaBeans Introspector by hand. It supplies a bean descriptor, a
 * BeanInfo for TeaToolsContext to merge in, a fixed list of method descriptors, and property
 * descriptors that are each either read-only or write-only. Each public getter builds its result
 * on the first call through a private create method and keeps it in a field, so later calls return
 * the same object. Every method and property is found by reflection on AdminContext using an exact
 * name and parameter list. When a lookup fails, the stack trace is printed and that entry is left
 * out, and the rest of the description is still built.
 */
package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo method not overridden here, such as the icon and
 * event-set getters, keeps that class's default answer.
 */
public class AdminContextBeanInfo extends SimpleBeanInfo
{
    /**
     * Built lazily by getBeanDescriptor and null until the first call.
     */
    private BeanDescriptor mBeanDescriptor;
	/**
	 * Holds the TeaToolsContext BeanInfo in a one-element array. It stays null when introspecting
	 * that class threw, and then each getAdditionalBeanInfo call runs the introspection again.
	 */
	private BeanInfo[]     mAdditionalBeanInfo;
	/**
	 * Cached result of createMethodDescriptors, holding the entries in the order they were added
	 * there, which is alphabetical by method name.
	 */
	private MethodDescriptor[]   mMethodDescriptors;
	/**
	 * Cached result of createPropertyDescriptors: a ten-slot array with the successfully built
	 * descriptors packed at the front.
	 */
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * Index into the property descriptor array that names the default property. It is set to -1 in
	 * the constructor, and nothing in this class assigns it again.
	 */
	private int                  mDefaultPropertyIndex;

	/**
	 * Sets only the default property index. Every descriptor array is left to its getter, so the
	 * reflection work runs when the Introspector first asks for it.
	 */
	public AdminContextBeanInfo()
	{
        mDefaultPropertyIndex = -1;
	}

	/**
	 * Builds the descriptor once, then returns that same instance on every later call.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
	    if (mBeanDescriptor == null) 
	        mBeanDescriptor = createBeanDescriptor();
		return mBeanDescriptor;
	}

	/**
	 * Gives the Introspector extra BeanInfo to combine with this one, so what it knows of
	 * TeaToolsContext can be folded into the AdminContext description. A null result is not kept
	 * as a cached value, so the next call builds it again.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
	    if (mAdditionalBeanInfo == null) 
	        mAdditionalBeanInfo = createAdditionalBeanInfo();
		return mAdditionalBeanInfo;
	}

	/**
	 * Builds and caches the method descriptors on first use. The field itself is returned, so a
	 * caller that writes into the array changes what every later caller sees.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
	    if (mMethodDescriptors == null) 
	        mMethodDescriptors = createMethodDescriptors();
		return mMethodDescriptors;
	}

	/**
	 * Builds and caches the property descriptors on first use. As with the methods, the cached
	 * array itself is handed out rather than a copy.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
	    if (mPropertyDescriptors == null) 
	        mPropertyDescriptors = createPropertyDescriptors();
		return mPropertyDescriptors;
	}

	/**
	 * Returns the index fixed at construction. The Introspector treats a negative index such as -1
	 * as meaning there is no default property.
	 */
	public int getDefaultPropertyIndex()
	{
		return mDefaultPropertyIndex;
	}

    /**
     * Names the bean AdminContext for both its programmatic and display names, and leaves the
     * short description empty.
     */
    private BeanDescriptor createBeanDescriptor()
    {
        BeanDescriptor bd = new BeanDescriptor(AdminContext.class);

        bd.setName("AdminContext");
        bd.setDisplayName("AdminContext");
        bd.setShortDescription("");
        // Stores this string under the key BeanDoc in the descriptor's generic attribute table,
        // where it can be read back with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * Introspects TeaToolsContext and returns the result as a one-element array, or null when that
     * introspection threw.
     */
    private BeanInfo[] createAdditionalBeanInfo()
    {
        // The Vector collects whatever succeeded so the array can be sized afterwards; here it
        // holds at most one entry.
        java.util.Vector bis = new java.util.Vector();
   BeanInfo bi = null;

bi = null;

// Catching Throwable means even an error raised while loading or introspecting TeaToolsContext is
// printed and swallowed instead of propagating to the Introspector.
try { bi = Introspector.getBeanInfo(org.dranotra.teaservlet.TeaToolsContext.class); } catch ( Throwable t ) { t.printStackTrace(); }
if ( bi != null ) bis.addElement( bi );


BeanInfo[] additionalBeanInfo = null;
// An empty vector yields null rather than a zero-length array. For example, if getBeanInfo threw,
// bis.size() is 0, the if is skipped and null is returned.
if ( bis.size() > 0 )
{
additionalBeanInfo = new BeanInfo[bis.size()];
bis.copyInto( additionalBeanInfo );
}
return additionalBeanInfo;
    }

    /**
     * Builds one MethodDescriptor for each AdminContext method listed below, in written order,
     * which is alphabetical by method name. Each block follows the same steps: size paramTypes and
     * paramDescriptors to the parameter count, fill matching slots while advancing paramIndex,
     * look the method up by exact name and types, and only if it is found, wrap it with its
     * parameter descriptors, name it, describe it and append it. The locals are shared across
     * blocks, which is why every block starts by reassigning them.
     */
    private MethodDescriptor[] createMethodDescriptors()
    {
        Class[] paramTypes = null;
int paramIndex = 0;
ParameterDescriptor[] paramDescriptors = null;
ParameterDescriptor pd = null;
java.util.Vector mds = new java.util.Vector();
Method m = null;
MethodDescriptor md = null;
// addMilestone takes three parameters, so both arrays get three slots. paramIndex moves through 0,
// 1 and 2 and ends at 3, equal to the length. Types and parameter descriptors must stay in the
// same slot order, because getMethod matches types by position and each ParameterDescriptor
// describes the parameter at its own index.
paramTypes = new Class[3];
paramDescriptors = new ParameterDescriptor[3];
paramIndex = 0;
// Class literals such as TemplateStats here are resolved outside the try blocks. Every parameter
// type named in this method must therefore be loadable, or the call fails before any descriptor
// array is returned.
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.TemplateStats.class;
pd = new ParameterDescriptor();
pd.setName("templateStats");
// The display name of each parameter holds its type name rather than a readable label, and that
// convention is kept for every parameter in this method.
pd.setDisplayName("org.dranotra.teaservlet.stats.TemplateStats");
pd.setShortDescription("the template stats object to query.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("description");
pd.setDisplayName("java.lang.String");
pd.setShortDescription("a description of the milestone");
paramDescriptors[paramIndex] = pd;
paramIndex++;
// Long.TYPE is the primitive long class. A method declared with a java.lang.Long parameter would
// not match it, and the lookup would fail.
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("time");
pd.setDisplayName("long");
pd.setShortDescription("the time of the milestone");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
// getMethod finds only public methods, including inherited ones, and throws NoSuchMethodException
// on any mismatch of name or parameter types. The catch prints the exception and leaves m null, so
// this entry is skipped while later blocks still run.
try { m = AdminContext.class.getMethod("addMilestone", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
// The descriptor name is set explicitly to the method name. Overloads further down share a name
// and are told apart only by their Method object and parameter list.
md.setName("addMilestone");
md.setDisplayName("addMilestone");
md.setShortDescription("Adds a milestone for this template such as a compile event.");
// Appending only after a successful lookup means the final array's length counts the methods
// found, not the methods attempted.
mds.addElement( md );
}

paramTypes = new Class[3];
paramDescriptors = new ParameterDescriptor[3];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("ID");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("contents");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
// Integer.TYPE makes this lookup require a primitive int lifespan parameter; an Integer-typed
// declaration would not be found.
paramTypes[paramIndex] = Integer.TYPE;
pd = new ParameterDescriptor();
pd.setName("lifespan");
pd.setDisplayName("int");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("addNote", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("addNote");
md.setDisplayName("addNote");
// The embedded \n sequences are real line breaks in the stored description, so a tool that shows
// it gets multi-line text.
md.setShortDescription("allows users to leave notes to each other from admin templates.\n when called with a null contents parameter, this will not update the \n messages but will still return the contents of the message list.  \n if the ID parameter is null, a list of all known IDs will be returned.");
mds.addElement( md );
}

// First of two checkTemplates overloads; this one is matched by a single primitive boolean
// parameter.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = Boolean.TYPE;
pd = new ParameterDescriptor();
pd.setName("all");
pd.setDisplayName("boolean");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("checkTemplates", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("checkTemplates");
md.setDisplayName("checkTemplates");
mds.addElement( md );
}

// Second checkTemplates overload, matched by its String[] parameter, so both overloads can sit
// side by side in the result.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
// String[].class is the array class; a varargs String... declaration has the same runtime type and
// would match it as well.
paramTypes[paramIndex] = String[].class;
pd = new ParameterDescriptor();
pd.setName("templateNames");
pd.setDisplayName("java.lang.String[]");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("checkTemplates", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("checkTemplates");
md.setDisplayName("checkTemplates");
mds.addElement( md );
}

// dynamicTemplateCall is described twice: here with only a template name, and in the next block
// with an added Object[] of parameters.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("templateName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("dynamicTemplateCall", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("dynamicTemplateCall");
md.setDisplayName("dynamicTemplateCall");
md.setShortDescription("allows a template to dynamically call another template");
mds.addElement( md );
}

paramTypes = new Class[2];
paramDescriptors = new ParameterDescriptor[2];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("templateName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
// Object[].class matches only a parameter declared as Object[] or Object...; a narrower array type
// such as String[] would not match.
paramTypes[paramIndex] = Object[].class;
pd = new ParameterDescriptor();
pd.setName("params");
pd.setDisplayName("java.lang.Object[]");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("dynamicTemplateCall", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("dynamicTemplateCall");
md.setDisplayName("dynamicTemplateCall");
md.setShortDescription("allows a template to dynamically call another template\n this time with parameters.");
mds.addElement( md );
}

// formatTypeDesc takes a single TypeDesc, whose class literal, like the others, must resolve
// before the lookup is tried.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.trove.classfile.TypeDesc.class;
pd = new ParameterDescriptor();
pd.setName("type");
pd.setDisplayName("org.dranotra.trove.classfile.TypeDesc");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("formatTypeDesc", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("formatTypeDesc");
md.setDisplayName("formatTypeDesc");
mds.addElement( md );
}

// getAggregateIntervalForRawData takes the stats object and then two primitive long bounds, with
// startTime in slot 1 and stopTime in slot 2.
paramTypes = new Class[3];
paramDescriptors = new ParameterDescriptor[3];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.TemplateStats.class;
pd = new ParameterDescriptor();
pd.setName("templateStats");
pd.setDisplayName("org.dranotra.teaservlet.stats.TemplateStats");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("startTime");
pd.setDisplayName("long");
pd.setShortDescription("the start time to filter on.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("stopTime");
pd.setDisplayName("long");
pd.setShortDescription("the stop time to filter on.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getAggregateIntervalForRawData", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getAggregateIntervalForRawData");
md.setDisplayName("getAggregateIntervalForRawData");
md.setShortDescription("Returns an aggregate interval for the raw data filtered \n by start and stop time.");
mds.addElement( md );
}

// getAggregateIntervals has the same signature as the block above, (TemplateStats, long, long),
// and differs only in method name and description.
paramTypes = new Class[3];
paramDescriptors = new ParameterDescriptor[3];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.TemplateStats.class;
pd = new ParameterDescriptor();
pd.setName("templateStats");
pd.setDisplayName("org.dranotra.teaservlet.stats.TemplateStats");
pd.setShortDescription("the template stats object to query.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("startTime");
pd.setDisplayName("long");
pd.setShortDescription("the start time to filter on.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("stopTime");
pd.setDisplayName("long");
pd.setShortDescription("the stop time to filter on.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getAggregateIntervals", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getAggregateIntervals");
md.setDisplayName("getAggregateIntervals");
md.setShortDescription("Returns the aggregate intervals for the specified startTime and stopTime.\n Any intervals that contain these two endpoints lie between them will be\n included.");
mds.addElement( md );
}

// getCallers takes one String. The getClassForName block that follows has the same single-String
// shape and differs only in names and text.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("templateName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getCallers", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getCallers");
md.setDisplayName("getCallers");
mds.addElement( md );
}

paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("classname");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getClassForName", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getClassForName");
md.setDisplayName("getClassForName");
md.setShortDescription("Returns a Class object for a given name.\n it basically lets templates perform Class.forName(classname);");
mds.addElement( md );
}

// Zero-length arrays describe a no-argument method. getMethod with an empty type array finds the
// no-arg overload, and the descriptor records an empty parameter list.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getCompilationResults", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getCompilationResults");
md.setDisplayName("getCompilationResults");
md.setShortDescription("If the call to getTeaServletAdmin() caused a reload to occur,\n a call to this method will return the results of that reload.");
mds.addElement( md );
}

// Matches only a parameter declared exactly as AggregateInterval[].
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.AggregateInterval[].class;
pd = new ParameterDescriptor();
pd.setName("intervals");
pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getDurationAggregateSummary", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getDurationAggregateSummary");
md.setDisplayName("getDurationAggregateSummary");
mds.addElement( md );
}

// getFunction is matched by a single String parameter named methodName.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("methodName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getFunction", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getFunction");
md.setDisplayName("getFunction");
mds.addElement( md );
}

// Uses java.beans.MethodDescriptor as a parameter type, so the method being described takes a
// descriptor of the same kind this class builds.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = java.beans.MethodDescriptor.class;
pd = new ParameterDescriptor();
pd.setName("methodDesc");
pd.setDisplayName("java.beans.MethodDescriptor");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getMethodCallers", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getMethodCallers");
md.setDisplayName("getMethodCallers");
mds.addElement( md );
}

// getMilestones is described in two overloads: here with the stats object only, and in the next
// block with a start and stop time added.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.TemplateStats.class;
pd = new ParameterDescriptor();
pd.setName("templateStats");
pd.setDisplayName("org.dranotra.teaservlet.stats.TemplateStats");
pd.setShortDescription("the template stats object to query.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getMilestones", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getMilestones");
md.setDisplayName("getMilestones");
md.setShortDescription("Returns all milestones for this template.");
mds.addElement( md );
}

// Three-argument getMilestones, matched by TemplateStats followed by two primitive longs.
paramTypes = new Class[3];
paramDescriptors = new ParameterDescriptor[3];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.TemplateStats.class;
pd = new ParameterDescriptor();
pd.setName("templateStats");
pd.setDisplayName("org.dranotra.teaservlet.stats.TemplateStats");
pd.setShortDescription("the template stats object to query.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("startTime");
pd.setDisplayName("long");
pd.setShortDescription("");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("stopTime");
pd.setDisplayName("long");
pd.setShortDescription("");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getMilestones", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getMilestones");
md.setDisplayName("getMilestones");
md.setShortDescription("Returns all milestones for this template between the start and stopTime.");
mds.addElement( md );
}

// getReloadStatusOfServers takes no arguments and is also exposed later as the read-only property
// reloadStatusOfServers.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getReloadStatusOfServers", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getReloadStatusOfServers");
md.setDisplayName("getReloadStatusOfServers");
mds.addElement( md );
}

// getStatistics here and the two-argument resetStatistics below both take caller and then callee
// as Strings. Because both parameters have the same type, swapping their descriptors would still
// find the method but would label the parameters wrongly.
paramTypes = new Class[2];
paramDescriptors = new ParameterDescriptor[2];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("caller");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("callee");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getStatistics", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getStatistics");
md.setDisplayName("getStatistics");
mds.addElement( md );
}

// getSubclassesForName is matched by one String parameter, classname.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("classname");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getSubclassesForName", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getSubclassesForName");
md.setDisplayName("getSubclassesForName");
md.setShortDescription("Returns a list of class objects for each known subclass.");
mds.addElement( md );
}

// getTeaServletAdmin, like the no-arg getTemplateInfos, getTemplateStats and
// isTemplateRepositoryEnabled, appears both as a method here and as a read-only property in
// createPropertyDescriptors.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getTeaServletAdmin", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTeaServletAdmin");
md.setDisplayName("getTeaServletAdmin");
// The description keeps HTML-style tags as plain characters; it is up to whatever tool displays
// the text whether they are rendered.
md.setShortDescription("Gets the admin information for the TeaServlet. The user also can\n reload the application or reload templates.\n <p>\n This function processes the following HTTP request parameters:\n <ul>\n <li>reloadTemplates - reloads the changed templates\n <li>reloadTemplates=all - reloads all templates\n <li>log - the id of the log\n <li>enabled - turns on/off the log (boolean)\n <li>debug - turns on/off log debug messages (boolean)\n <li>info - turns on/off log info messages (boolean)\n <li>warn - turns on/off log warning messages (boolean)\n <li>error - turns on/off log error messages (boolean)\n </ul>");
mds.addElement( md );
}

// getTeaServletRequestStats takes no arguments and also backs the teaServletRequestStats property.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getTeaServletRequestStats", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTeaServletRequestStats");
md.setDisplayName("getTeaServletRequestStats");
md.setShortDescription("Returns object that manages template raw and aggregate statistics.");
mds.addElement( md );
}

// getTemplateInfo takes one String. getTemplateInfos in the next block is a separate no-arg
// method, not an overload.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("templateName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getTemplateInfo", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTemplateInfo");
md.setDisplayName("getTemplateInfo");
mds.addElement( md );
}

// No-arg getTemplateInfos, also used as the read method of the templateInfos property.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getTemplateInfos", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTemplateInfos");
md.setDisplayName("getTemplateInfos");
mds.addElement( md );
}

// No-arg getTemplateStats, which is the overload found with an empty type array. The String
// overload follows.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("getTemplateStats", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTemplateStats");
md.setDisplayName("getTemplateStats");
md.setShortDescription("Returns an array of template stats.\n \n Returns the template raw and aggregate statistics so as to\n better understand the performance of templates through time.");
mds.addElement( md );
}

// Second getTemplateStats overload, taking the template name with '.' separators as a single
// String.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("fullTemplateName");
pd.setDisplayName("java.lang.String");
pd.setShortDescription("the name of the template with '.' as a seperator.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("getTemplateStats", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("getTemplateStats");
md.setDisplayName("getTemplateStats");
md.setShortDescription("Returns the template raw and aggregate statistics so as to\n better understand the performance of this template through time.");
mds.addElement( md );
}

// An is-prefixed getter with no parameters. createPropertyDescriptors names it explicitly as the
// read method of templateRepositoryEnabled.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("isTemplateRepositoryEnabled", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("isTemplateRepositoryEnabled");
md.setDisplayName("isTemplateRepositoryEnabled");
mds.addElement( md );
}

// obtainContextByName is matched by a single String parameter, appName.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("appName");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("obtainContextByName", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("obtainContextByName");
md.setDisplayName("obtainContextByName");
md.setShortDescription("returns a context for the specified application instance by name.  \n this is useful when dynamically calling a function in that context.");
mds.addElement( md );
}

// resetStatistics appears twice: here with no arguments, and in the next block with caller and
// callee Strings.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("resetStatistics", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("resetStatistics");
md.setDisplayName("resetStatistics");
mds.addElement( md );
}

// Two-String resetStatistics overload, matched the same way as getStatistics above.
paramTypes = new Class[2];
paramDescriptors = new ParameterDescriptor[2];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("caller");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("callee");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("resetStatistics", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("resetStatistics");
md.setDisplayName("resetStatistics");
mds.addElement( md );
}

// resetTemplateStats overloads: no-arg here, and by template name in the next block.
paramTypes = new Class[0];
paramDescriptors = new ParameterDescriptor[0];
paramIndex = 0;
m = null;
try { m = AdminContext.class.getMethod("resetTemplateStats", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("resetTemplateStats");
md.setDisplayName("resetTemplateStats");
md.setShortDescription("Resets the raw and aggregate template statistics.");
mds.addElement( md );
}

// Single-String resetTemplateStats, matched by the templateName parameter.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("templateName");
pd.setDisplayName("java.lang.String");
pd.setShortDescription("the name of the template to reset statistics for.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("resetTemplateStats", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("resetTemplateStats");
md.setDisplayName("resetTemplateStats");
md.setShortDescription("Resets the raw and aggregate template statistics. If null is passed in all templates\n statistics will be reset.");
mds.addElement( md );
}

// Two-parameter search, matched by an AggregateInterval[] followed by a primitive long time.
paramTypes = new Class[2];
paramDescriptors = new ParameterDescriptor[2];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.AggregateInterval[].class;
pd = new ParameterDescriptor();
pd.setName("intervals");
pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
pd.setShortDescription("the aggregate intervals to search.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("time");
pd.setDisplayName("long");
pd.setShortDescription("aggregate intervals will be found for this time.");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("search", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("search");
md.setDisplayName("search");
md.setShortDescription("This method returns the Aggregate interval containing the specified\n time stamp.");
mds.addElement( md );
}

// Four-parameter search overload. By its parameter descriptions, begin and end bound a half-open
// index range, so for an intervals array of length 8, searching all of it would pass begin 0 and
// end 8.
paramTypes = new Class[4];
paramDescriptors = new ParameterDescriptor[4];
paramIndex = 0;
paramTypes[paramIndex] = org.dranotra.teaservlet.stats.AggregateInterval[].class;
pd = new ParameterDescriptor();
pd.setName("intervals");
pd.setDisplayName("org.dranotra.teaservlet.stats.AggregateInterval[]");
pd.setShortDescription("sorted array of AggregateIntervals");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Long.TYPE;
pd = new ParameterDescriptor();
pd.setName("time");
pd.setDisplayName("long");
pd.setShortDescription("key to search for");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Integer.TYPE;
pd = new ParameterDescriptor();
pd.setName("begin");
pd.setDisplayName("int");
pd.setShortDescription("start position in the index");
paramDescriptors[paramIndex] = pd;
paramIndex++;
paramTypes[paramIndex] = Integer.TYPE;
pd = new ParameterDescriptor();
pd.setName("end");
pd.setDisplayName("int");
pd.setShortDescription("one past the end position in the index");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("search", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("search");
md.setDisplayName("search");
md.setShortDescription("Searches for a AggregateInterval which contains the time passed in.");
mds.addElement( md );
}

// setAggregateWindowSize takes one primitive int. It is also the write method of the write-only
// aggregateWindowSize property below.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = Integer.TYPE;
pd = new ParameterDescriptor();
pd.setName("aggregateWindowSize");
pd.setDisplayName("int");
pd.setShortDescription("");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("setAggregateWindowSize", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("setAggregateWindowSize");
md.setDisplayName("setAggregateWindowSize");
md.setShortDescription("Sets the aggregate interval size. The aggregateWindowSize defines how many\n aggregate intervals are going to be kept in a circular queue.\n \n Resets all statistics.");
mds.addElement( md );
}

// setRawWindowSize takes one primitive int and likewise backs the write-only rawWindowSize
// property.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = Integer.TYPE;
pd = new ParameterDescriptor();
pd.setName("rawWindowSize");
pd.setDisplayName("int");
pd.setShortDescription("");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("setRawWindowSize", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("setRawWindowSize");
md.setDisplayName("setRawWindowSize");
md.setShortDescription("Sets the raw window size. The rawWindowSize defines how many\n raw statistics are going to be kept in a circular queue.\n \n Resets all statistics.");
mds.addElement( md );
}

// setTemplateOrdering takes one String and also backs the write-only templateOrdering property.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("orderBy");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("setTemplateOrdering", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("setTemplateOrdering");
md.setDisplayName("setTemplateOrdering");
mds.addElement( md );
}

// streamClassBytes is the last block and is matched by a single String parameter, className.
paramTypes = new Class[1];
paramDescriptors = new ParameterDescriptor[1];
paramIndex = 0;
paramTypes[paramIndex] = String.class;
pd = new ParameterDescriptor();
pd.setName("className");
pd.setDisplayName("java.lang.String");
paramDescriptors[paramIndex] = pd;
paramIndex++;
m = null;
try { m = AdminContext.class.getMethod("streamClassBytes", paramTypes); } catch ( Throwable t ) { t.printStackTrace(); }
if ( m != null )
{
md = null;
if ( paramDescriptors != null )
{
md = new MethodDescriptor( m, paramDescriptors );
}
else
{
md = new MethodDescriptor( m );
}
md.setName("streamClassBytes");
md.setDisplayName("streamClassBytes");
md.setShortDescription("Streams the structural bytes of the named class via the HttpResponse.");
mds.addElement( md );
}

// Copies the collected descriptors into an array sized to how many were found. With every lookup
// succeeding there are 38 entries, one per block; if all lookups failed, the result is an empty
// array, not null.
MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
mds.copyInto( methodDescriptors );

return methodDescriptors;
    }

    /**
     * Builds ten property descriptors: seven read-only, with a null setter name, and three
     * write-only, with a null getter name. The PropertyDescriptor constructor looks up the named
     * accessors on AdminContext and throws IntrospectionException when one is missing or has the
     * wrong shape. That exception is printed and the property is skipped. propertyIndex advances
     * only on success, so the built descriptors are packed at the front of the fixed array and any
     * skipped ones leave null slots at its end.
     */
    private PropertyDescriptor[] createPropertyDescriptors()
    {
        // Ten slots, one for each property tried below.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[10];
        PropertyDescriptor pd = null;
        int propertyIndex = 0;

        pd = null;
        // Passing null as the write method name makes compilationResults read-only; its property
        // type is taken from getCompilationResults' return type.
        try { pd = new PropertyDescriptor("compilationResults", AdminContext.class, "getCompilationResults", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("compilationResults");
            pd.setShortDescription("If the call to getTeaServletAdmin() caused a reload to occur,\n a call to this method will return the results of that reload.");
            // Stores the descriptor at the next free slot. With every property found,
            // propertyIndex runs from 0 to 9 and ends at 10.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // Read-only property backed by the no-arg getReloadStatusOfServers.
        try { pd = new PropertyDescriptor("reloadStatusOfServers", AdminContext.class, "getReloadStatusOfServers", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("reloadStatusOfServers");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // Read-only property whose type comes from getTeaServletAdmin's return type.
        try { pd = new PropertyDescriptor("teaServletAdmin", AdminContext.class, "getTeaServletAdmin", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("teaServletAdmin");
            pd.setShortDescription("The admin information for the TeaServlet. The user also can\n reload the application or reload templates.\n <p>\n This function processes the following HTTP request parameters:\n <ul>\n <li>reloadTemplates - reloads the changed templates\n <li>reloadTemplates=all - reloads all templates\n <li>log - the id of the log\n <li>enabled - turns on/off the log (boolean)\n <li>debug - turns on/off log debug messages (boolean)\n <li>info - turns on/off log info messages (boolean)\n <li>warn - turns on/off log warning messages (boolean)\n <li>error - turns on/off log error messages (boolean)\n </ul>");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // Read-only property backed by getTeaServletRequestStats.
        try { pd = new PropertyDescriptor("teaServletRequestStats", AdminContext.class, "getTeaServletRequestStats", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("teaServletRequestStats");
            pd.setShortDescription("Object that manages template raw and aggregate statistics.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // Read-only property backed by the no-arg getTemplateInfos.
        try { pd = new PropertyDescriptor("templateInfos", AdminContext.class, "getTemplateInfos", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("templateInfos");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // The no-arg getTemplateStats is the read method here; the String overload plays no part
        // in this property.
        try { pd = new PropertyDescriptor("templateStats", AdminContext.class, "getTemplateStats", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("templateStats");
            pd.setShortDescription("An array of template stats.\n \n Returns the template raw and aggregate statistics so as to\n better understand the performance of templates through time.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // The read method name is given outright rather than derived from the property name.
        try { pd = new PropertyDescriptor("templateRepositoryEnabled", AdminContext.class, "isTemplateRepositoryEnabled", null); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("templateRepositoryEnabled");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // A null read method with a setter name makes aggregateWindowSize write-only; its type
        // comes from the setter's single int parameter.
        try { pd = new PropertyDescriptor("aggregateWindowSize", AdminContext.class, null, "setAggregateWindowSize"); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("aggregateWindowSize");
            pd.setShortDescription("The aggregate interval size. The aggregateWindowSize defines how many\n aggregate intervals are going to be kept in a circular queue.\n \n Resets all statistics.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // rawWindowSize is write-only in the same way, typed by setRawWindowSize's int parameter.
        try { pd = new PropertyDescriptor("rawWindowSize", AdminContext.class, null, "setRawWindowSize"); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("rawWindowSize");
            pd.setShortDescription("The raw window size. The rawWindowSize defines how many\n raw statistics are going to be kept in a circular queue.\n \n Resets all statistics.");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        pd = null;
        // templateOrdering is the third write-only property, typed by setTemplateOrdering's String
        // parameter.
        try { pd = new PropertyDescriptor("templateOrdering", AdminContext.class, null, "setTemplateOrdering"); } catch ( Throwable t ) { t.printStackTrace(); }
        if ( pd != null )
        {
            pd.setDisplayName("templateOrdering");
            pd.setShortDescription("");
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex ++;
        }

        if ( propertyDescriptors.length == 0 )
            propertyDescriptors = null;

        // Returns the array as filled, including any trailing null slots left by properties that
        // were skipped.
        return propertyDescriptors;
    }
}
