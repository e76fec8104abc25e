/*
 * Wraps another ServletContext and forwards every call to it with the same arguments, returning
 * its result and letting its exceptions pass unchanged. It keeps no state beyond the wrapped
 * context. Attributes, init parameters, registrations and listeners therefore all live in that
 * context and are seen by anyone else holding it. A subclass changes behavior by overriding single
 * methods, each of which forwards independently of the others.
 */
package org.dranotra.teaservlet.util;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.SessionCookieConfig;
import javax.servlet.SessionTrackingMode;
import javax.servlet.descriptor.JspConfigDescriptor;

/**
 * A ServletContext wrapper that passes all calls to an internal
 * ServletContext. This class is designed for subclasses to override or
 * hook into the behavior of a ServletContext instance.
 */
public class FilteredServletContext implements ServletContext {
    /**
     * Set once at construction; subclasses can call it directly to reach the wrapped behavior
     * without going through their own overrides.
     */
    protected final ServletContext mContext;

    /**
     * @param context the ServletContext that all calls are passed to
     */
    public FilteredServletContext(ServletContext context) {
        // The context is not checked, so a null one fails only on the first forwarded call, with a
        // NullPointerException.
        mContext = context;
    }

    public String getContextPath() {
        return mContext.getContextPath();
    }

    public ServletContext getContext(String uripath) {
        // Returns the wrapped context's answer as is, so even a context for this application's own
        // path comes back unwrapped and skips any overrides in a subclass.
        return mContext.getContext(uripath);
    }

    public int getMajorVersion() {
        return mContext.getMajorVersion();
    }

    public int getMinorVersion() {
        return mContext.getMinorVersion();
    }

    public int getEffectiveMajorVersion() {
        return mContext.getEffectiveMajorVersion();
    }

    public int getEffectiveMinorVersion() {
        return mContext.getEffectiveMinorVersion();
    }

    public String getMimeType(String file) {
        return mContext.getMimeType(file);
    }

    public Set<String> getResourcePaths(String path) {
        return mContext.getResourcePaths(path);
    }

    public URL getResource(String uripath) throws MalformedURLException {
        // Independent of getResourceAsStream below: a subclass that maps paths here must do the
        // same there, or the two disagree about which resource a path names.
        return mContext.getResource(uripath);
    }

    public InputStream getResourceAsStream(String uripath) {
        return mContext.getResourceAsStream(uripath);
    }

    public RequestDispatcher getRequestDispatcher(String uripath) {
        // The dispatcher comes from the wrapped context, so paths resolved through it do not pass
        // through a subclass's overrides of the resource methods.
        return mContext.getRequestDispatcher(uripath);
    }

    public RequestDispatcher getNamedDispatcher(String name) {
        return mContext.getNamedDispatcher(name);
    }

    @Deprecated
    public Servlet getServlet(String name) throws ServletException {
        return mContext.getServlet(name);
    }

    @Deprecated
    public Enumeration<Servlet> getServlets() {
        return mContext.getServlets();
    }

    @Deprecated
    public Enumeration<String> getServletNames() {
        return mContext.getServletNames();
    }

    public void log(String message) {
        mContext.log(message);
    }

    @Deprecated
    public void log(Exception e, String message) {
        // The exception comes first here, the reverse of log(String, Throwable) below; both reach
        // the wrapped context's log unchanged.
        mContext.log(e, message);
    }

    public void log(String message, Throwable t) {
        mContext.log(message, t);
    }

    public String getRealPath(String path) {
        // Whatever the wrapped context returns passes through, including null when it cannot map
        // the path to the file system.
        return mContext.getRealPath(path);
    }

    public String getServerInfo() {
        return mContext.getServerInfo();
    }

    public String getInitParameter(String name) {
        return mContext.getInitParameter(name);
    }

    public Enumeration<String> getInitParameterNames() {
        return mContext.getInitParameterNames();
    }

    public boolean setInitParameter(String name, String value) {
        // The boolean is the wrapped context's own answer on whether the parameter was set, for
        // example false when one of that name already exists.
        return mContext.setInitParameter(name, value);
    }

    public Object getAttribute(String name) {
        return mContext.getAttribute(name);
    }

    public Enumeration<String> getAttributeNames() {
        return mContext.getAttributeNames();
    }

    public void setAttribute(String name, Object value) {
        // Stored in the wrapped context, so the value is visible to every other holder of that
        // context, not only to users of this wrapper.
        mContext.setAttribute(name, value);
    }

    public void removeAttribute(String name) {
        mContext.removeAttribute(name);
    }

    public String getServletContextName() {
        return mContext.getServletContextName();
    }

    public ServletRegistration.Dynamic addServlet(String name, String className) {
        // The returned registration belongs to the wrapped context, and configuring it acts on
        // that context directly.
        return mContext.addServlet(name, className);
    }

    public ServletRegistration.Dynamic addServlet(String name, Servlet servlet) {
        return mContext.addServlet(name, servlet);
    }

    public ServletRegistration.Dynamic addServlet(String name,
                                                  Class<? extends Servlet> servletClass) {
        return mContext.addServlet(name, servletClass);
    }

    public <T extends Servlet> T createServlet(Class<T> c) throws ServletException {
        // Instantiation is left to the wrapped context, which also raises the ServletException
        // when the class cannot be created.
        return mContext.createServlet(c);
    }

    public ServletRegistration getServletRegistration(String name) {
        return mContext.getServletRegistration(name);
    }

    public Map<String, ? extends ServletRegistration> getServletRegistrations() {
        return mContext.getServletRegistrations();
    }

    public FilterRegistration.Dynamic addFilter(String name, String className) {
        return mContext.addFilter(name, className);
    }

    public FilterRegistration.Dynamic addFilter(String name, Filter filter) {
        return mContext.addFilter(name, filter);
    }

    public FilterRegistration.Dynamic addFilter(String name,
                                                Class<? extends Filter> filterClass) {
        return mContext.addFilter(name, filterClass);
    }

    public <T extends Filter> T createFilter(Class<T> c) throws ServletException {
        return mContext.createFilter(c);
    }

    public FilterRegistration getFilterRegistration(String name) {
        return mContext.getFilterRegistration(name);
    }

    public Map<String, ? extends FilterRegistration> getFilterRegistrations() {
        return mContext.getFilterRegistrations();
    }

    public SessionCookieConfig getSessionCookieConfig() {
        return mContext.getSessionCookieConfig();
    }

    public void setSessionTrackingModes(Set<SessionTrackingMode> modes) {
        mContext.setSessionTrackingModes(modes);
    }

    public Set<SessionTrackingMode> getDefaultSessionTrackingModes() {
        return mContext.getDefaultSessionTrackingModes();
    }

    public Set<SessionTrackingMode> getEffectiveSessionTrackingModes() {
        return mContext.getEffectiveSessionTrackingModes();
    }

    public void addListener(String className) {
        // Listeners are kept by the wrapped context, which alone decides when they are called.
        mContext.addListener(className);
    }

    public <T extends EventListener> void addListener(T listener) {
        mContext.addListener(listener);
    }

    public void addListener(Class<? extends EventListener> listenerClass) {
        mContext.addListener(listenerClass);
    }

    public <T extends EventListener> T createListener(Class<T> c) throws ServletException {
        return mContext.createListener(c);
    }

    public JspConfigDescriptor getJspConfigDescriptor() {
        return mContext.getJspConfigDescriptor();
    }

    public ClassLoader getClassLoader() {
        // Returns the wrapped context's loader, not the loader of this class or of a subclass.
        return mContext.getClassLoader();
    }

    public void declareRoles(String... roleNames) {
        mContext.declareRoles(roleNames);
    }

    public String getVirtualServerName() {
        return mContext.getVirtualServerName();
    }
}
