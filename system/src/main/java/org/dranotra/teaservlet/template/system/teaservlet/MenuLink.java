package org.dranotra.teaservlet.template.system.teaservlet;

import org.dranotra.teaservlet.admin.MergedAdminContext;

/**
 * Template for one link of the admin page's menu: an anchor to the location, showing the name.
 */
public final class MenuLink {
    public static String[] getTemplateParameterNames() {
        return new String[]{"location", "name"};
    }

    public static void execute(MergedAdminContext context, String location, String name) throws Exception {
        context.print("<a href=\"");
        context.print(location);
        context.print("\">");
        context.print(name);
        context.print("</a>");
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private MenuLink() { }
}
