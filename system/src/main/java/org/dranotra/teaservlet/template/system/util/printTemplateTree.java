package org.dranotra.teaservlet.template.system.util;

import java.util.Iterator;
import java.util.Map;

import org.dranotra.teaservlet.admin.MergedAdminContext;

/**
 * Prints the nested map of template name parts as nested lists. A part that maps to another map
 * is a folder; a part that maps to null is a template, printed as a link to the template's path.
 * Only the outer list gets the id. It prints all its markup itself, since its callers call it
 * directly.
 */
public final class printTemplateTree {
    public static String[] getTemplateParameterNames() {
        return new String[]{"tree", "path", "id", "servletName"};
    }

    public static void execute(MergedAdminContext context, Map tree, String path, String id,
                                 String servletName) throws Exception {
        if (tree == null) {
            return;
        }
        String contextPath;
        try {
            contextPath = context.getRequest().getContextPath();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
            contextPath = "";
        }
        context.print("<ul");
        if (id != null) {
            context.print(" id=\"");
            context.print(id);
            context.print("\"");
        }
        context.print(">\n");
        for (Iterator it = tree.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String part = String.valueOf(entry.getKey());
            String fullName = path == null || path.length() == 0 ? part : path + '.' + part;
            context.print("<li>");
            if (entry.getValue() instanceof Map) {
                context.print(part);
                execute(context, (Map) entry.getValue(), fullName, null, servletName);
            } else {
                context.print("<a href=\"");
                context.print(contextPath);
                context.print("/");
                context.print(fullName.replace('.', '/'));
                context.print("\">");
                context.print(part);
                context.print("</a>");
            }
            context.print("</li>\n");
        }
        context.print("</ul>\n");
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private printTemplateTree() { }
}
