package org.dranotra.teaservlet;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Introspector finds a BeanInfo by appending "BeanInfo" to the binary class name. The nested type
 * HttpContext.Request has the binary name HttpContext$Request, so this class must keep exactly
 * this name and package to be picked up for it.
 */
public class HttpContext$RequestBeanInfo
    extends SimpleBeanInfo
{

    /**
     * Each descriptor field starts null and is filled on the first call to its getter. Later calls
     * return the same instance, so changes a caller makes to a returned descriptor or array are
     * seen by every later caller.
     */
    private BeanDescriptor mBeanDescriptor;
    private BeanInfo[] mAdditionalBeanInfo;
    private MethodDescriptor[] mMethodDescriptors;
    private PropertyDescriptor[] mPropertyDescriptors;
    /**
     * -1 is the BeanInfo value for "no default property". Nothing in this class changes it.
     */
    private int mDefaultPropertyIndex = -1;


    /**
     * Builds the descriptor on the first call and caches it. There is no locking, so first calls
     * made at the same moment may each build one, and the last assignment is the one kept.
     */
    public BeanDescriptor getBeanDescriptor() {
        if (mBeanDescriptor == null) {
           mBeanDescriptor = createBeanDescriptor();
        }
        return mBeanDescriptor;
    }

    /**
     * createAdditionalBeanInfo returns null here, so the field never leaves null. The create
     * method therefore runs again on every call, and callers get null, meaning no additional
     * BeanInfo.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        if (mAdditionalBeanInfo == null) {
            mAdditionalBeanInfo = createAdditionalBeanInfo();
        }
        return mAdditionalBeanInfo;
    }

    /**
     * The array comes from the cache after the first call. Its order is the order of the lookup
     * blocks in createMethodDescriptors, and any method not found is left out.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        if (mMethodDescriptors == null) {
            mMethodDescriptors = createMethodDescriptors();
        }
        return mMethodDescriptors;
    }

    /**
     * May return an array with trailing null slots if some property lookups failed. See
     * createPropertyDescriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        if (mPropertyDescriptors == null) {
            mPropertyDescriptors = createPropertyDescriptors();
        }
        return mPropertyDescriptors;
    }

    public int getDefaultPropertyIndex() {
        return mDefaultPropertyIndex;
    }

    /**
     * The descriptor is tied to HttpContext.Request, not to this class, so tools describe the
     * request interface.
     */
    private BeanDescriptor createBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(org.dranotra.teaservlet.HttpContext.Request.class);
	
        // The name and display name use the dotted nested-type form rather than the binary name
        // with '$'.
        bd.setName("HttpContext.Request");
        bd.setDisplayName("HttpContext.Request");
        // Embedded "\n" characters are kept in the string as-is. Any line wrapping is left to
        // whatever displays the text.
        bd.setShortDescription("The Request interface provides access to the data that is passed to an \n HTTP servlet.");

        // Stored as a named attribute. Tools read it back with getValue("BeanDoc").
        bd.setValue("BeanDoc", "4.1.2");
        return bd;
    }

    /**
     * The Vector is created empty and nothing is added, so the size check fails and this returns
     * null. Adding elements to bis is the only way to make it return an array.
     */
    private BeanInfo[] createAdditionalBeanInfo() {
        Vector bis = new Vector();
	
        BeanInfo bi = null;

        BeanInfo[] additionalBeanInfo = null;
        // The array is only allocated when there is something to copy. An empty list yields null,
        // not a zero-length array.
        if (bis.size() > 0) {
            additionalBeanInfo = new BeanInfo[bis.size()];
            bis.copyInto(additionalBeanInfo);
        }
        return additionalBeanInfo;
    }

    /**
     * Each block below looks up one public method of HttpContext.Request by name, wraps it in a
     * MethodDescriptor and appends it to mds. A method that cannot be found is reported and
     * skipped, so the result can be shorter than the number of blocks.
     */
    private MethodDescriptor[] createMethodDescriptors() {
        Class[] paramTypes = null;
        int paramIndex = 0;
        ParameterDescriptor[] paramDescriptors = null;
        ParameterDescriptor pd = null;
        Vector mds = new Vector();
        Method m = null;
        MethodDescriptor md = null;

        

	// An empty Class array makes getMethod match only the no-argument overload of the named
	// method.
	paramTypes = new Class[0];
	// A zero-length descriptor array fits the zero parameters the method is looked up with.
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	// Catching Throwable means a SecurityException or a linkage error while resolving the method
	// also just drops this one entry, instead of failing the whole introspection.
	try {
		// getMethod only sees public methods, including inherited ones. A method that is renamed
		// or gains parameters throws NoSuchMethodException here and silently disappears from the
		// descriptors.
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getAttributes", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	// m is reset to null before every lookup. Without that reset, a failed lookup would re-add the
	// method found by the previous block.
	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		// The name set here must match the method name so tools can map the descriptor back to the
		// method.
		md.setName("getAttributes");

		md.setDisplayName("getAttributes");

		// Embedded "\n" breaks and quotes are part of the stored text.
		md.setShortDescription("Returns an Attributes object containing the request attributes.");

		// Insertion order here fixes the order of the returned array.
		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getAuthType", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getAuthType");

		md.setDisplayName("getAuthType");

		md.setShortDescription("Returns the name of the authentication scheme the server uses, \n for example, \"BASIC\" or \"SSL,\" or null if the server does not \n have an authentication scheme.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getContextPath", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getContextPath");

		md.setDisplayName("getContextPath");

		md.setShortDescription("Returns the portion of the request URI that indicates the context \n of the request. The context path always comes first in a request \n URI. The path starts with a \"/\" character but does not end with a \n \"/\" character.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getCookies", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getCookies");

		md.setDisplayName("getCookies");

		md.setShortDescription("Returns a Cookies object containing the request cookies.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getHeaders", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getHeaders");

		md.setDisplayName("getHeaders");

		md.setShortDescription("Returns a Headers object containing the request headers.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getMethod", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getMethod");

		md.setDisplayName("getMethod");

		md.setShortDescription("Returns the name of the HTTP method with which this request was \n made, for example, GET, POST, or PUT. The returned String is the \n same as the value of the CGI variable REQUEST_METHOD.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getParameters", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getParameters");

		md.setDisplayName("getParameters");

		md.setShortDescription("Returns a Parameters object containing the request parameters.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getPathInfo", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getPathInfo");

		md.setDisplayName("getPathInfo");

		md.setShortDescription("Returns any extra path information associated with the URL the \n client sent when it made this request. The extra path information\n follows the servlet path but precedes the query string.\n Returns null if there was no extra path information.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getProtocol", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getProtocol");

		md.setDisplayName("getProtocol");

		md.setShortDescription("Returns the name and version of the protocol the request uses in \n the form protocol/majorVersion.minorVersion, for example, \n HTTP/1.1.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getQueryString", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getQueryString");

		md.setDisplayName("getQueryString");

		md.setShortDescription("Returns the query string that is contained in the request URL \n after the path.  Returns null if the URL does not \n have a query string.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getRemoteAddr", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getRemoteAddr");

		md.setDisplayName("getRemoteAddr");

		md.setShortDescription("Returns the Internet Protocol (IP) address of the client that \n sent the request.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getRemoteHost", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getRemoteHost");

		md.setDisplayName("getRemoteHost");

		md.setShortDescription("Returns the fully qualified name of the client that sent the \n request.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getRemoteUser", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getRemoteUser");

		md.setDisplayName("getRemoteUser");

		md.setShortDescription("Returns the login of the user making this request, if the user has \n been authenticated, or null if the user has not been authenticated.\n Whether the user name is sent with each subsequent request depends\n on the browser and type of authentication.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getRequestedSessionId", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getRequestedSessionId");

		md.setDisplayName("getRequestedSessionId");

		md.setShortDescription("Returns the session ID specified by the client. This may not be \n the same as the ID of the actual session in use. For example, if \n the request specified an old (expired) session ID and the server \n has started a new session, this method gets a new session with a \n new ID. If the request did not specify a session ID, this method \n returns null.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getRequestURI", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getRequestURI");

		md.setDisplayName("getRequestURI");

		// The HTML table markup is stored verbatim. Tools that show plain text will show the tags.
		md.setShortDescription("Returns the part of this request's URL from the protocol\n name up to the query string in the first line of the HTTP request.\n For example:\n\n <blockquote>\n <table>\n <tr align=left><th>First line of HTTP request<th>\n <th>Returned Value\n <tr><td>POST /some/path.html HTTP/1.1<td><td>/some/path.html\n <tr><td>GET http://foo.bar/a.html HTTP/1.0\n <td><td>http://foo.bar/a.html\n <tr><td>HEAD /xyz?a=b HTTP/1.1<td><td>/xyz\n </table>\n </blockquote>");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getScheme", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getScheme");

		md.setDisplayName("getScheme");

		md.setShortDescription("Returns the name of the scheme used to make this request, for \n example, http, https, or ftp.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getServerName", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getServerName");

		md.setDisplayName("getServerName");

		md.setShortDescription("Returns the host name of the server that received the request.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getServerPort", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getServerPort");

		md.setDisplayName("getServerPort");

		md.setShortDescription("Returns the port number on which this request was received.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getServletPath", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("getServletPath");

		md.setDisplayName("getServletPath");

		md.setShortDescription("Returns the part of this request's URL that calls the servlet. \n This includes either the servlet name or a path to the servlet, \n but does not include any extra path information or a query string.");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("getSession", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		// getSession gets no short description. FeatureDescriptor then falls back to the display
		// name when one is asked for.
		md.setName("getSession");

		md.setDisplayName("getSession");

		mds.addElement(md);
	}
	
	
	

	paramTypes = new Class[0];
	paramDescriptors = new ParameterDescriptor[0];
	paramIndex = 0;
			
	m = null;
	try {
		// The "is" prefix is looked up by its literal name, like the "get" methods.
		m = org.dranotra.teaservlet.HttpContext.Request.class.getMethod("isRequestedSessionIdValid", paramTypes);
	} catch (Throwable t) {
		// Failing to find a method is not a dire problem, but we should know about it.
		t.printStackTrace();
	}

	if (m != null) {
		md = null;
		if (paramDescriptors != null) {
			md = new MethodDescriptor(m, paramDescriptors);
		} else {
			md = new MethodDescriptor(m);
		}

		md.setName("isRequestedSessionIdValid");

		md.setDisplayName("isRequestedSessionIdValid");

		md.setShortDescription("Checks whether the requested session ID is still valid.");

		mds.addElement(md);
	}
	
	
	

        // The array is sized to the descriptors actually found, so it never holds null slots. It
        // is empty only if every lookup failed.
        MethodDescriptor[] methodDescriptors = new MethodDescriptor[mds.size()];
        mds.copyInto(methodDescriptors);

        return methodDescriptors;
    }

    /**
     * Each block below builds a read-only PropertyDescriptor, with a null write method name, for
     * one getter of HttpContext.Request. Successful ones are packed from index 0 upward.
     */
    private PropertyDescriptor[] createPropertyDescriptors() {
        // 21 is the number of property blocks below. Adding a block without raising it throws
        // ArrayIndexOutOfBoundsException once all earlier lookups succeed.
        PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[21];
        PropertyDescriptor pd = null;
        // propertyIndex only advances on success. If a lookup fails, the later descriptors shift
        // down one slot and the unused slots at the end stay null.
        int propertyIndex = 0;

        

        pd = null;
        try {
            // The read method is found by the name given here, not derived from the property name.
            // The constructor throws IntrospectionException if no such getter exists, and that
            // exception is caught below.
            pd = new PropertyDescriptor("attributes", org.dranotra.teaservlet.HttpContext.Request.class, "getAttributes", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        // A failed lookup leaves pd null. Because pd is reset before every block, an earlier
        // descriptor is never stored twice.
        if (pd != null) {
            

            pd.setDisplayName("attributes");

            pd.setShortDescription("An Attributes object containing the request attributes.");

            // Stores into the next free slot, keeping the filled part of the array contiguous.
            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("authType", org.dranotra.teaservlet.HttpContext.Request.class, "getAuthType", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("authType");

            pd.setShortDescription("The name of the authentication scheme the server uses, \n for example, \"BASIC\" or \"SSL,\" or null if the server does not \n have an authentication scheme.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("contextPath", org.dranotra.teaservlet.HttpContext.Request.class, "getContextPath", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("contextPath");

            pd.setShortDescription("The portion of the request URI that indicates the context \n of the request. The context path always comes first in a request \n URI. The path starts with a \"/\" character but does not end with a \n \"/\" character.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("cookies", org.dranotra.teaservlet.HttpContext.Request.class, "getCookies", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("cookies");

            pd.setShortDescription("A Cookies object containing the request cookies.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("headers", org.dranotra.teaservlet.HttpContext.Request.class, "getHeaders", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("headers");

            pd.setShortDescription("A Headers object containing the request headers.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("method", org.dranotra.teaservlet.HttpContext.Request.class, "getMethod", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("method");

            pd.setShortDescription("The name of the HTTP method with which this request was \n made, for example, GET, POST, or PUT. The returned String is the \n same as the value of the CGI variable REQUEST_METHOD.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("parameters", org.dranotra.teaservlet.HttpContext.Request.class, "getParameters", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("parameters");

            pd.setShortDescription("A Parameters object containing the request parameters.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("pathInfo", org.dranotra.teaservlet.HttpContext.Request.class, "getPathInfo", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("pathInfo");

            pd.setShortDescription("Any extra path information associated with the URL the \n client sent when it made this request. The extra path information\n follows the servlet path but precedes the query string.\n Returns null if there was no extra path information.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("protocol", org.dranotra.teaservlet.HttpContext.Request.class, "getProtocol", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("protocol");

            pd.setShortDescription("The name and version of the protocol the request uses in \n the form protocol/majorVersion.minorVersion, for example, \n HTTP/1.1.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("queryString", org.dranotra.teaservlet.HttpContext.Request.class, "getQueryString", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("queryString");

            pd.setShortDescription("The query string that is contained in the request URL \n after the path.  Returns null if the URL does not \n have a query string.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("remoteAddr", org.dranotra.teaservlet.HttpContext.Request.class, "getRemoteAddr", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("remoteAddr");

            pd.setShortDescription("The Internet Protocol (IP) address of the client that \n sent the request.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("remoteHost", org.dranotra.teaservlet.HttpContext.Request.class, "getRemoteHost", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("remoteHost");

            pd.setShortDescription("The fully qualified name of the client that sent the \n request.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("remoteUser", org.dranotra.teaservlet.HttpContext.Request.class, "getRemoteUser", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("remoteUser");

            pd.setShortDescription("The login of the user making this request, if the user has \n been authenticated, or null if the user has not been authenticated.\n Whether the user name is sent with each subsequent request depends\n on the browser and type of authentication.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("requestedSessionId", org.dranotra.teaservlet.HttpContext.Request.class, "getRequestedSessionId", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("requestedSessionId");

            pd.setShortDescription("The session ID specified by the client. This may not be \n the same as the ID of the actual session in use. For example, if \n the request specified an old (expired) session ID and the server \n has started a new session, this method gets a new session with a \n new ID. If the request did not specify a session ID, this method \n returns null.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("requestURI", org.dranotra.teaservlet.HttpContext.Request.class, "getRequestURI", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("requestURI");

            pd.setShortDescription("The part of this request's URL from the protocol\n name up to the query string in the first line of the HTTP request.\n For example:\n\n <blockquote>\n <table>\n <tr align=left><th>First line of HTTP request<th>\n <th>Returned Value\n <tr><td>POST /some/path.html HTTP/1.1<td><td>/some/path.html\n <tr><td>GET http://foo.bar/a.html HTTP/1.0\n <td><td>http://foo.bar/a.html\n <tr><td>HEAD /xyz?a=b HTTP/1.1<td><td>/xyz\n </table>\n </blockquote>");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("scheme", org.dranotra.teaservlet.HttpContext.Request.class, "getScheme", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("scheme");

            pd.setShortDescription("The name of the scheme used to make this request, for \n example, http, https, or ftp.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("serverName", org.dranotra.teaservlet.HttpContext.Request.class, "getServerName", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("serverName");

            pd.setShortDescription("The host name of the server that received the request.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("serverPort", org.dranotra.teaservlet.HttpContext.Request.class, "getServerPort", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("serverPort");

            pd.setShortDescription("The port number on which this request was received.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            pd = new PropertyDescriptor("servletPath", org.dranotra.teaservlet.HttpContext.Request.class, "getServletPath", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("servletPath");

            pd.setShortDescription("The part of this request's URL that calls the servlet. \n This includes either the servlet name or a path to the servlet, \n but does not include any extra path information or a query string.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            // The session property reads through the same no-argument getSession that the method
            // descriptor refers to.
            pd = new PropertyDescriptor("session", org.dranotra.teaservlet.HttpContext.Request.class, "getSession", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("session");

            pd.setShortDescription("");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        
        

        pd = null;
        try {
            // The property name drops the "is" prefix, while the read method name keeps it. Both
            // must stay in step with the interface.
            pd = new PropertyDescriptor("requestedSessionIdValid", org.dranotra.teaservlet.HttpContext.Request.class, "isRequestedSessionIdValid", null);
        } catch (Throwable t) {
            // Failing to find a property is not a dire problem, but we should know about it.
            t.printStackTrace();
        }

        if (pd != null) {
            

            pd.setDisplayName("requestedSessionIdValid");

            pd.setShortDescription("Checks whether the requested session ID is still valid.");

            propertyDescriptors[propertyIndex] = pd;
            propertyIndex++;
        }
        
        

        if (propertyDescriptors.length == 0) {
           propertyDescriptors = null;
        }

        // With all 21 lookups successful, every slot is filled. Otherwise the array still has
        // length 21, with null entries at the end.
        return propertyDescriptors;
    }

}
