/*
 * Renders an HTML list of at most ten templates from context.getTemplateInfos, sorted on
 * lastModified, each linking to its template_info page. Each link carries a formatted datestamp,
 * the raw millisecond time and the last path segment of the name as its text. The admin object and
 * path prefix are requested first, then the infos are fetched, sorted, counted and walked. Each
 * step runs in its own try block that passes any RuntimeException to the thread group's
 * uncaughtException handler and leaves that step's variable null, so rendering goes on past a
 * failed value. The shared context's date format is set to a date pattern, then a time pattern,
 * then cleared for every item, so those calls must keep that order.
 */
package org.dranotra.teaservlet.template.system.format;

import org.dranotra.tea.compiler.TemplateRepository.TemplateInfo;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.template.system.util.getPathPrefix;
import org.dranotra.trove.util.IntegerFactory;

public final class getLatestCompilations {

    /**
     * No template parameters, so an empty array is returned and execute needs only the context.
     */
    public static String[] getTemplateParameterNames() {
        return new String[] {
        };
    }

    /**
     * All output goes through context.print; RuntimeExceptions from the steps are reported to the
     * thread group rather than thrown to the caller.
     */
    public static void execute(MergedAdminContext context) throws Exception {
        {
            try {
                context.getTeaServletAdmin();
            } catch (RuntimeException e) {
                // Calling uncaughtException directly reports the error and returns, so the thread
                // carries on; the same handling follows every guarded step below.
                Thread t = Thread.currentThread();
                t.getThreadGroup().uncaughtException(t, e);
            }
            {
                try {
                    getPathPrefix.execute(context);
                } catch (RuntimeException e) {
                    Thread t = Thread.currentThread();
                    t.getThreadGroup().uncaughtException(t, e);
                }
                {
                    TemplateInfo[] latest = null;
                    try {
                        // Stays null if the call fails, and the steps that read its length then
                        // throw and are reported.
                        latest = context.getTemplateInfos();
                    } catch (RuntimeException e) {
                        Thread t = Thread.currentThread();
                        t.getThreadGroup().uncaughtException(t, e);
                    }
                    try {
                        // Orders the infos on their "lastModified" property before the first
                        // entries are taken; the boolean flag is passed to context.sort unchanged.
                        context.sort(latest, "lastModified", true);
                    } catch (RuntimeException e) {
                        Thread t = Thread.currentThread();
                        t.getThreadGroup().uncaughtException(t, e);
                    }
                    {
                        Number num_number;
                        try {
                            int num = 10;
                // Clamps the count to the array size: with 4 templates num_number is 4 and with 25
                // it is 10. If latest is null, reading its length throws, num_number becomes null,
                // and the intValue call below then throws so nothing is listed.
                num_number = num > latest.length ? IntegerFactory.toInteger(latest.length) : IntegerFactory.toInteger(num);
                        } catch (RuntimeException e) {
                            Thread t = Thread.currentThread();
                            t.getThreadGroup().uncaughtException(t, e);
                            num_number = null;
                        }
                        {
                            // list at most the first 10 templates;
                            // an error outside the guarded expressions ends the listing
                            try {
                            int _start = 0;
                            // The bound is inclusive, so a count of 10 walks indices 0 to 9 and a
                            // count of 0 gives _end -1 and no items.
                            int _end = num_number.intValue() - 1;
                            for (int _i=_start; _i<=_end; _i++) {
                                    TemplateInfo template;
                                    try {
                                        // The index is always below the clamped count, so this
                                        // read fails only if the array itself is missing.
                                        template = latest[_i];
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template = null;
                                    }
                                    
                                    context.print("<li>\n");
                                    
                                    
                                    // template_name
                                    String template_name;
                                    try {
                                        template_name = template.getName();
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_name = null;
                                    }
                                    try {
                                        context.replace(template_name, "com/go/teaservlet/template/", "");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    String template_name_name;
                                    try {
                                        // Reads the name again to derive the short text shown
                                        // inside the link.
                                        template_name_name = template.getName();
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_name_name = null;
                                    }
                                    String[] template_name_paths;
                                    try {
                                        // Splits the name on "/" so its last segment can serve as
                                        // the link text.
                                        template_name_paths = context.tokenize(template_name_name, "/");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_name_paths = null;
                                    }
                                    try {
                                        if (template_name_paths != null) {
                // Keeps only the last segment, e.g. "system/format/index" becomes "index"; if
                // tokenizing failed the whole name is kept, and an empty token array makes index
                // -1 throw, leaving the text null.
                template_name_name = template_name_paths[template_name_paths.length - 1];
            }
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_name_name = null;
                                    }
                                    
                                    // date_stamp
                                    String date_stamp = "";
                                    try {
                                        // The date pattern applies only to the next toString call;
                                        // the time pattern replaces it before the second call.
                                        context.dateFormat("yyyy-MM-dd");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    try {
                                        // Produces text shaped like "yyyy-MM-ddT"; if this fails
                                        // date_stamp becomes null.
                                        date_stamp = date_stamp + context.toString(new java.util.Date(template.getLastModified())) + 'T';
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        date_stamp = null;
                                    }
                                    String time_stamp;
                                    try {
                                        context.dateFormat("HH:mm:ss");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    try {
                                        // Adds the time of the same lastModified value plus 'Z',
                                        // giving text shaped like "yyyy-MM-ddTHH:mm:ssZ"; a null
                                        // date_stamp makes Java string concatenation start the
                                        // result with "null".
                                        time_stamp = date_stamp + context.toString(new java.util.Date(template.getLastModified())) + 'Z';
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        time_stamp = null;
                                    }
                                    try {
                                        // Clears the date format so the pattern set for this item
                                        // does not stay on the context.
                                        context.dateFormat(null);
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    Long time_millis;
                                    try {
                                        // The raw millisecond value, printed in the timestamp
                                        // attribute beside the formatted datestamp.
                                        time_millis = new Long(template.getLastModified());
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        time_millis = null;
                                    }
                                    
                                    
                                    
                                    
                                    // The href carries the full template name as the name
                                    // parameter, while the link text is only its last segment.
                                    context.print("<a href=\"?page=template_info&name=");
                                    try {
                                        // If template is null, getName throws before printing and
                                        // the error is reported, leaving the href value empty
                                        // while the rest of the item is still written.
                                        context.print(template.getName());
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    context.print("\" datestamp=\"");
                                    context.print(time_stamp);
                                    context.print("\" timestamp=\"");
                                    context.print(time_millis);
                                    context.print("\" title=\"View template stats\">");
                                    context.print(template_name_name);
                                    context.print("</a>");
                                    
                                    
                                    context.print("</li>\n");
                            }
                            } catch (RuntimeException e) {
                                // Catches failures from the unguarded parts of the loop, such as a
                                // null num_number, so one such failure stops the remaining items
                                // but does not reach the caller.
                                Thread t = Thread.currentThread();
                                t.getThreadGroup().uncaughtException(t, e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Private so that no instance can be created from outside; every entry point is static.
     */
    private getLatestCompilations() {
    }
}
