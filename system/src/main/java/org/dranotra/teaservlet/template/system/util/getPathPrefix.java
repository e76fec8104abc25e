/*
 * Builds the URL path prefix for the current request by joining the request's context path and
 * servlet path and ending with a slash, for a template that takes no parameters. Each step runs in
 * its own try block, and a RuntimeException is passed to the current thread group's
 * uncaughtException handler. The step's value then becomes null instead of the call aborting.
 */
package org.dranotra.teaservlet.template.system.util;

import org.dranotra.teaservlet.HttpContext.Request;
import org.dranotra.teaservlet.admin.MergedAdminContext;

public final class getPathPrefix {
    private getPathPrefix() {
    }

    /**
     * An empty array, because the template takes no parameters and execute needs only the context.
     */
    public static String[] getTemplateParameterNames() {
        return new String[] {
        };
    }

    public static String execute(MergedAdminContext context)
        throws Exception {
        Request request;

        try {
            request = context.getRequest();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);

            request = null;
        }
        String prefix = "";
        String contextPath;

        // If getRequest failed, request is null here and this call throws, so contextPath becomes
        // null and adds nothing to the prefix.
        try {
            contextPath = request.getContextPath();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);

            contextPath = null;
        }

        try {
            if (contextPath != null && contextPath.length() > 0) {
                prefix = prefix.concat(contextPath);
            }
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);

            prefix = null;
        }
        String servletPath;

        try {
            servletPath = request.getServletPath();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);

            servletPath = null;
        }

        try {
            if (servletPath != null && servletPath.length() > 0) {
                // a null prefix is converted through the context's null format
                if (prefix == null) {
                    prefix = context.toString(prefix);
                }
                prefix = prefix.concat(servletPath);
            }
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);

            prefix = null;
        }

        if (prefix == null) {
            prefix = context.toString(prefix);
        }

        // For example, context path "/app" and servlet path "/admin" give "/app/admin/", and with
        // both empty the result is "/".
        return prefix.concat("/");
    }
}
