package org.dranotra.teaservlet.template.system.util;

import org.dranotra.teaservlet.admin.MergedAdminContext;

/**
 * Gives the name the servlet answers under: its servlet path without the leading slash, so a
 * servlet mapped to "/*" gives "".
 */
public final class getServletName {
    public static String[] getTemplateParameterNames() {
        return new String[]{};
    }

    public static String execute(MergedAdminContext context) throws Exception {
        String servletPath;
        try {
            servletPath = context.getRequest().getServletPath();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
            servletPath = null;
        }
        if (servletPath == null) {
            return "";
        }
        return servletPath.startsWith("/") ? servletPath.substring(1) : servletPath;
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private getServletName() { }
}
