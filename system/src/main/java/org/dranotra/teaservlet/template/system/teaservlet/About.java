package org.dranotra.teaservlet.template.system.teaservlet;

import org.dranotra.teaservlet.admin.MergedAdminContext;

public final class About {
    public static String[] getTemplateParameterNames() {
        return new String[]{"subTitle"};
    }

    public static String execute(MergedAdminContext context, String subTitle) throws Exception {
        if(subTitle == null) {
            subTitle = "About";
        }
        context.print("\nTeaServlet version ");
        try {
            context.print(context.getTeaServletAdmin().getTeaServletVersion());
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
        }
        // The trailer is handed back as the return value rather than printed through context.
        return "<br>\nCopyright &copy; 1999-2011 DranoTra <a href=\"http://servlet-project.example\">http://servlet-project.example</a>";
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private About() { }
}
