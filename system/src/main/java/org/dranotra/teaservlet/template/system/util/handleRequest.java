package org.dranotra.teaservlet.template.system.util;

import org.dranotra.teaservlet.HttpContext.Request;
import org.dranotra.teaservlet.admin.MergedAdminContext;

/**
 * Applies the console's request parameters (reloadTemplates, log, enabled, debug, info, warn,
 * error) before a page renders: getTeaServletAdmin processes them.
 */
public final class handleRequest {
    public static String[] getTemplateParameterNames() {
        return new String[]{"request"};
    }

    public static void execute(MergedAdminContext context, Request request) throws Exception {
        try {
            context.getTeaServletAdmin();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
        }
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private handleRequest() { }
}
