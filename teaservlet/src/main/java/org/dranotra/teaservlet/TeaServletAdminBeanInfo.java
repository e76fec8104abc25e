/*
 * Supplies hand-built JavaBeans metadata for TeaServletAdmin, under the name
 * java.beans.Introspector looks for by its BeanInfo suffix convention. Each public getter builds
 * its descriptor or array on the first call through a private create method, stores it in a field,
 * and returns the stored value after that. Every reflective lookup is wrapped in a catch of
 * Throwable that prints the stack trace and skips that entry, so a method missing from
 * TeaServletAdmin leaves its descriptor out instead of failing the whole introspection. The
 * properties are read-only getters plus one write-only templateOrdering, and the method list also
 * covers calls that take parameters, such as checkTemplates and restart.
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
import java.util.Vector;

import org.dranotra.teaservlet.util.cluster.Restartable;

/***
 * Bean information for the
 * {@link org.dranotra.teaservlet.TeaServletAdmin} class.
 ***/
public class TeaServletAdminBeanInfo extends SimpleBeanInfo {
	// Fields.

	private BeanDescriptor mBeanDescriptor;
	/**
	 * Holds the introspected info for Restartable and Object. It stays null if neither lookup
	 * succeeds, and in that case the getter runs the lookups again on every call.
	 */
	private BeanInfo[] mAdditionalBeanInfo;
	/**
	 * Cached result of createMethodDescriptors, in the order the methods are looked up there.
	 */
	private MethodDescriptor[] mMethodDescriptors;
	/**
	 * Cached fixed-length array from createPropertyDescriptors. Slots for descriptors that failed
	 * to build are left null at the end.
	 */
	private PropertyDescriptor[] mPropertyDescriptors;
	/**
	 * A value of -1 tells the Introspector there is no default property. Nothing in this class
	 * ever changes it.
	 */
	private int mDefaultPropertyIndex = -1;

	// Public methods.

	public BeanDescriptor getBeanDescriptor() {
		// Lazy build. The first call creates the descriptor and every later call returns that same
		// object, so any change a caller makes to it is seen by all later callers.
		if (mBeanDescriptor == null) {
			mBeanDescriptor = createBeanDescriptor();
		}
		return mBeanDescriptor;
	}

	public BeanInfo[] getAdditionalBeanInfo() {
		// Because createAdditionalBeanInfo can return null, this null check does not stop repeated
		// work. If both introspections fail, each call tries them again.
		if (mAdditionalBeanInfo == null) {
			mAdditionalBeanInfo = createAdditionalBeanInfo();
		}
		return mAdditionalBeanInfo;
	}

	/**
	 * Built once and shared. The returned array is the cached one itself, so writing into it
	 * alters what later callers receive.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		if (mMethodDescriptors == null) {
			mMethodDescriptors = createMethodDescriptors();
		}
		return mMethodDescriptors;
	}

	/**
	 * Same lazy pattern as the method descriptors. A null slot inside the array does not trigger a
	 * rebuild, because only a null array does.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (mPropertyDescriptors == null) {
			mPropertyDescriptors = createPropertyDescriptors();
		}
		return mPropertyDescriptors;
	}

	/**
	 * No property index is ever computed, so this stays at the field's initial -1.
	 */
	public int getDefaultPropertyIndex() {
		return mDefaultPropertyIndex;
	}

	// Private methods.

	private BeanDescriptor createBeanDescriptor() {
		// Uses the one-argument constructor, so no customizer class is registered for
		// TeaServletAdmin.
		BeanDescriptor bd = new BeanDescriptor(TeaServletAdmin.class);
		bd.setName("TeaServletAdmin");
		bd.setDisplayName("TeaServletAdmin");
		bd.setShortDescription("The Admin object which contains all administrative information. This object\n is meant to be used by the Admin page of the TeaServlet.");
		// Stores a named attribute on the descriptor that tools can read back with
		// getValue("BeanDoc"). Nothing in this class reads it.
		bd.setValue("BeanDoc", "4.1.2");
		return bd;
	}

	/**
	 * Gathers the BeanInfo of Restartable and then Object. When merging, the Introspector lets
	 * later entries in this array win over earlier ones, so Object's info overrides Restartable's
	 * wherever they overlap.
	 */
	private BeanInfo[] createAdditionalBeanInfo() {
		Vector bis = new Vector();
		BeanInfo bi;

		bi = null;
		try {
			// Any Throwable, including IntrospectionException, is caught and printed. The
			// Restartable entry is then left out and the Object lookup still runs.
			bi = Introspector.getBeanInfo(Restartable.class);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}

		// bi is reset to null first so that a failed lookup here is not mistaken for the earlier
		// Restartable result, which would otherwise be added a second time.
		bi = null;
		try {
			bi = Introspector.getBeanInfo(java.lang.Object.class);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (bi != null) {
			bis.addElement(bi);
		}

		// Returns null rather than an empty array when both lookups failed. The Introspector
		// treats null as having no additional info.
		BeanInfo[] additionalBeanInfo = null;
		if (bis.size() > 0) {
			additionalBeanInfo = new BeanInfo[bis.size()];
			bis.copyInto(additionalBeanInfo);
		}
		return additionalBeanInfo;
	}

	/**
	 * Builds one MethodDescriptor per exposed TeaServletAdmin method, for up to 21 methods in the
	 * order written. Each block fills a Class array and a matching ParameterDescriptor array,
	 * resolves the method by exact signature, and adds its descriptor only if the lookup succeeds.
	 */
	private MethodDescriptor[] createMethodDescriptors() {
		Class[] paramTypes = null;
		int paramIndex = 0;
		ParameterDescriptor[] paramDescriptors = null;
		ParameterDescriptor pd = null;
		Vector mds = new Vector();
		Method m = null;
		MethodDescriptor md = null;

		// Worked example for checkTemplates. Slot 0 gets the primitive boolean type and a
		// descriptor named forceAll, then paramIndex becomes 1 and slot 1 gets String[] and
		// templateNames. The lookup therefore matches only checkTemplates(boolean, String[]) and
		// not a variant taking the Boolean wrapper.
		paramTypes = new Class[2];
		paramDescriptors = new ParameterDescriptor[2];
		paramIndex = 0;
		paramTypes[paramIndex] = Boolean.TYPE;
		pd = new ParameterDescriptor();
		pd.setName("forceAll");
		pd.setDisplayName("boolean");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		paramTypes[paramIndex] = String[].class;
		pd = new ParameterDescriptor();
		pd.setName("templateNames");
		pd.setDisplayName("java.lang.String[]");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			// getMethod finds only public methods, including inherited ones, whose parameter types
			// match exactly. If none matches, the thrown NoSuchMethodException is printed and this
			// method is simply missing from the result.
			m = TeaServletAdmin.class.getMethod("checkTemplates", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				// The parameter descriptors are matched to the method's parameters by position, so
				// both arrays built above must have the method's arity.
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			// Sets the descriptor's name and display name explicitly to the Java method name,
			// which is the text bean tools show.
			md.setName("checkTemplates");
			md.setDisplayName("checkTemplates");
			mds.addElement(md);
		}

		// Zero-argument pattern. Fresh empty arrays are assigned so that the previous block's
		// types and descriptors cannot carry into this lookup.
		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getAdminLinks", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getAdminLinks");
			md.setDisplayName("getAdminLinks");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getApplications", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getApplications");
			md.setDisplayName("getApplications");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getAttributes", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getAttributes");
			md.setDisplayName("getAttributes");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getClusteredServers", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getClusteredServers");
			md.setDisplayName("getClusteredServers");
			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// getFunction is resolved as taking exactly one String. Its descriptor names the parameter
		// methodDesc and shows the type name as its display name.
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("methodDesc");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getFunction", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getFunction");
			md.setDisplayName("getFunction");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getFunctions", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getFunctions");
			md.setDisplayName("getFunctions");
			// Only getFunctions and getKnownTemplates get a short description in this list. The
			// others keep whatever default the MethodDescriptor supplies.
			md.setShortDescription("Returns information about all functions available to the templates.");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getInitParameters", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getInitParameters");
			md.setDisplayName("getInitParameters");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getKnownTemplates", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getKnownTemplates");
			md.setDisplayName("getKnownTemplates");
			md.setShortDescription("Provides an ordered array of available templates using a\n handy wrapper class.");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getLog", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getLog");
			md.setDisplayName("getLog");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getLogEvents", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getLogEvents");
			md.setDisplayName("getLogEvents");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getReloadableTemplates", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getReloadableTemplates");
			md.setDisplayName("getReloadableTemplates");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getServletContext", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getServletContext");
			md.setDisplayName("getServletContext");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTeaServletClass", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTeaServletClass");
			md.setDisplayName("getTeaServletClass");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTeaServletVersion", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTeaServletVersion");
			md.setDisplayName("getTeaServletVersion");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTeaVersion", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTeaVersion");
			md.setDisplayName("getTeaVersion");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTemplatePaths", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTemplatePaths");
			md.setDisplayName("getTemplatePaths");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTemplates", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTemplates");
			md.setDisplayName("getTemplates");
			mds.addElement(md);
		}

		paramTypes = new Class[0];
		paramDescriptors = new ParameterDescriptor[0];
		paramIndex = 0;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("getTimeOfLastReload", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("getTimeOfLastReload");
			md.setDisplayName("getTimeOfLastReload");
			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// restart is resolved with the declared type Object, so only restart(Object) matches. An
		// overload with a narrower parameter type would not be found.
		paramTypes[paramIndex] = java.lang.Object.class;
		pd = new ParameterDescriptor();
		pd.setName("paramObj");
		pd.setDisplayName("java.lang.Object");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("restart", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("restart");
			md.setDisplayName("restart");
			mds.addElement(md);
		}

		paramTypes = new Class[1];
		paramDescriptors = new ParameterDescriptor[1];
		paramIndex = 0;
		// The same setTemplateOrdering(String) is also named as the write method of the
		// templateOrdering property in createPropertyDescriptors, so a change to its signature
		// affects both lists.
		paramTypes[paramIndex] = String.class;
		pd = new ParameterDescriptor();
		pd.setName("orderBy");
		pd.setDisplayName("java.lang.String");
		paramDescriptors[paramIndex] = pd;
		paramIndex++;
		m = null;
		try {
			m = TeaServletAdmin.class.getMethod("setTemplateOrdering", paramTypes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (m != null) {
			md = null;
			if (paramDescriptors != null) {
				md = new MethodDescriptor(m, paramDescriptors);
			} else {
				md = new MethodDescriptor(m);
			}
			md.setName("setTemplateOrdering");
			md.setDisplayName("setTemplateOrdering");
			mds.addElement(md);
		}

		// The array is sized to the number of successful lookups, so its length is at most 21 and
		// its order follows the blocks above.
		MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
		mds.copyInto(methodDescriptors);
		return methodDescriptors;
	}

	/**
	 * Creates one PropertyDescriptor per bean property by naming the accessor methods directly,
	 * instead of letting the Introspector infer them. Every property except the last is read-only,
	 * with a getter and no setter.
	 */
	private PropertyDescriptor[] createPropertyDescriptors() {
		// The length of 18 equals the number of blocks below. propertyIndex counts only the
		// successes, so if a descriptor fails to build, every later success shifts down one slot
		// and the unused slot remains null at the end.
		PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[18];
		PropertyDescriptor pd = null;
		int propertyIndex = 0;

		pd = null;
		try {
			// Passing a getter name with a null setter name makes the property read-only. The
			// constructor throws IntrospectionException if TeaServletAdmin has no public
			// getAdminLinks() that fits, and that exception is caught here.
			pd = new PropertyDescriptor("adminLinks", TeaServletAdmin.class, "getAdminLinks", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Only a descriptor that was built gets its display name set and takes the next slot,
		// which keeps the successful entries contiguous from index 0.
		if (pd != null) {
			pd.setDisplayName("adminLinks");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("applications", TeaServletAdmin.class, "getApplications", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("applications");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("attributes", TeaServletAdmin.class, "getAttributes", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("attributes");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("clusteredServers", TeaServletAdmin.class, "getClusteredServers", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("clusteredServers");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("functions", TeaServletAdmin.class, "getFunctions", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("functions");
			// functions and knownTemplates carry real descriptions, repeating the text on their
			// matching method descriptors.
			pd.setShortDescription("Information about all functions available to the templates.");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("initParameters", TeaServletAdmin.class, "getInitParameters", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("initParameters");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("knownTemplates", TeaServletAdmin.class, "getKnownTemplates", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("knownTemplates");
			pd.setShortDescription("Provides an ordered array of available templates using a\n handy wrapper class.");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("log", TeaServletAdmin.class, "getLog", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("log");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("logEvents", TeaServletAdmin.class, "getLogEvents", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("logEvents");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("reloadableTemplates", TeaServletAdmin.class, "getReloadableTemplates", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("reloadableTemplates");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("servletContext", TeaServletAdmin.class, "getServletContext", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("servletContext");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("teaServletClass", TeaServletAdmin.class, "getTeaServletClass", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("teaServletClass");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("teaServletVersion", TeaServletAdmin.class, "getTeaServletVersion", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("teaServletVersion");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("teaVersion", TeaServletAdmin.class, "getTeaVersion", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("teaVersion");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("templatePaths", TeaServletAdmin.class, "getTemplatePaths", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templatePaths");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("templates", TeaServletAdmin.class, "getTemplates", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templates");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			pd = new PropertyDescriptor("timeOfLastReload", TeaServletAdmin.class, "getTimeOfLastReload", null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("timeOfLastReload");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}
		pd = null;
		try {
			// The getter name is null and the setter name is given, so templateOrdering is
			// write-only. The constructor then needs a public setTemplateOrdering taking one
			// argument.
			pd = new PropertyDescriptor("templateOrdering", TeaServletAdmin.class, null, "setTemplateOrdering");
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (pd != null) {
			pd.setDisplayName("templateOrdering");
			pd.setShortDescription("");
			propertyDescriptors[propertyIndex] = pd;
			propertyIndex++;
		}

		if (propertyDescriptors.length == 0) {
			propertyDescriptors = null;
		}
		// Returns the array with its full length of 18, including any trailing null slots left by
		// failed descriptors.
		return propertyDescriptors;
	}
}
