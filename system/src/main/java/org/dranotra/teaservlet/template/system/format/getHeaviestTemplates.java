/*
 * Renders an HTML list of at most ten known templates, sorted on their weight, each linking to its
 * template_info page and labelled with the last segment of its path. It first fetches the admin
 * object and a path prefix from the context. It then sorts the known templates with context.sort,
 * sums all their weights and walks the sorted array. Each expression runs in its own try block
 * that hands any RuntimeException to the current thread group's uncaughtException handler, so a
 * failing step is reported, leaves its variable null or zero, and rendering goes on. The number
 * format on the shared context is set and cleared again for each item.
 */
package org.dranotra.teaservlet.template.system.format;

import org.dranotra.teaservlet.TeaServletAdmin;
import org.dranotra.teaservlet.TeaServletAdmin.TemplateWrapper;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.template.system.util.getPathPrefix;

public final class getHeaviestTemplates {

    /**
     * The template takes no parameters, so an empty array is returned and execute needs only the
     * context.
     */
    public static String[] getTemplateParameterNames() {
        return new String[] {
        };
    }

    /**
     * Writes everything through context.print; RuntimeExceptions raised by the steps are reported
     * to the thread group instead of propagating to the caller.
     */
    public static void execute(MergedAdminContext context) throws Exception {
        {
            TeaServletAdmin teaservletAdmin = null;
            try {
                // A RuntimeException here is reported and leaves teaservletAdmin null, after which
                // no templates are listed.
                teaservletAdmin = context.getTeaServletAdmin();
            } catch (RuntimeException e) {
                // Calling uncaughtException directly reports the error to the group's handler and
                // then returns, so the thread keeps running; the same handling follows every
                // guarded step below.
                Thread t = Thread.currentThread();
                t.getThreadGroup().uncaughtException(t, e);
            }
            {
                String path_prefix = null;
                try {
                    // The prefix is later joined to each template's slash path to build the full
                    // path that is split for the display name.
                    path_prefix = getPathPrefix.execute(context);
                } catch (RuntimeException e) {
                    Thread t = Thread.currentThread();
                    t.getThreadGroup().uncaughtException(t, e);
                }
                {
                    TemplateWrapper[] templates = null;
                    try {
                        // If teaservletAdmin is null, the NullPointerException is caught here and
                        // templates stays null.
                        templates = teaservletAdmin.getKnownTemplates();
                    } catch (RuntimeException e) {
                        Thread t = Thread.currentThread();
                        t.getThreadGroup().uncaughtException(t, e);
                    }
                    try {
                        // Orders the templates on their "weight" property before the first ten are
                        // taken; the boolean flag is passed to context.sort unchanged.
                        context.sort(templates, "weight", true);
                    } catch (RuntimeException e) {
                        Thread t = Thread.currentThread();
                        t.getThreadGroup().uncaughtException(t, e);
                    }
                    {
                        // Starting from zero means a null or empty template array leaves a total
                        // of 0.
                        Double total_weight = new Double(0);
                        try {
                {
                    total_weight = new Double(0);
                    if (templates != null) {
                        int length = templates.length;
                        for (int i=0; i<length; i++) {
                            TemplateWrapper item = templates[i];
                            try {
                                // Each pass builds a new Double, so weights 2.0, 3.0 and 5.0 give
                                // 10.0. If one getWeight call fails the total becomes null, each
                                // later doubleValue call then throws and is caught here, and the
                                // total stays null.
                                total_weight = new Double(total_weight.doubleValue() + item.getWeight());
                            } catch (RuntimeException e) {
                                Thread t = Thread.currentThread();
                                t.getThreadGroup().uncaughtException(t, e);
                                total_weight = null;
                            }
                        }
                    }
                }
                        } catch (RuntimeException e) {
                            Thread t = Thread.currentThread();
                            t.getThreadGroup().uncaughtException(t, e);
                            // Resets the total to zero, which turns every later percentage into
                            // "0%".
                            total_weight = new Double(0);
                        }
                        {
                            // set start and end based on the number of known templates;
                            // an error outside the guarded expressions ends the listing
                            try {
                            int _start = 0;
                            // A null templates array makes this length read throw, and the outer
                            // catch reports it, so no items are written; an empty array gives _end
                            // of -1 and the loop body never runs.
                            int _end = templates.length - 1;
                            for (int _i=_start; _i<=_end; _i++) {
                                // Caps the output at ten items: with 25 templates _end is 24, but
                                // the loop breaks when _i reaches 10, so indices 0 to 9 are
                                // listed.
                                if (!(_i < 10)) {
                                    break;
                                }
                                    TemplateWrapper template;
                                    try {
                                        template = templates[_i];
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template = null;
                                    }
                                    String template_name;
                                    try {
                                        template_name = template.getName();
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_name = null;
                                    }
                                    String template_filename;
                                    try {
                                        // Passes the dotted template name to context.replace with
                                        // "." and "/" so it can be split as a path below.
                                        template_filename = context.replace(template_name, ".", "/");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_filename = null;
                                    }
                                    // A null filename is first passed through context.toString, so
                                    // concat receives that result instead of null; a null
                                    // path_prefix makes concat throw, and the outer catch then
                                    // ends the whole listing.
                                    String template_fullpath = path_prefix.concat(template_filename != null ? template_filename : context.toString(template_filename));
                                    String[] template_paths;
                                    
                                    
                                    // template_path
                                    try {
                                        // Splits the full path on "/" so the last token can serve
                                        // as the short display name.
                                        template_paths = context.tokenize(template_fullpath, "/");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_paths = null;
                                    }
                                    String template_path_name;
                                    try {
                                        // With full path "/admin/stats/index" the last token is
                                        // "index"; if tokenizing failed the whole path is used,
                                        // and an empty token array makes index -1 throw, leaving
                                        // the name null.
                                        template_path_name = template_paths == null ? template_fullpath : template_paths[template_paths.length - 1];
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        template_path_name = null;
                                    }
                                    
                                    
                                    
                                    // weight
                                    try {
                                        // The pattern is in force while the percentage is
                                        // formatted and is cleared with null right after, so each
                                        // item sets and resets it as a pair.
                                        context.numberFormat("##,###.00");
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    String weight;
                                    try {
                    // Share of the total as a percentage: weight 2.5 out of 10.0 gives 25.0,
                    // formatted and followed by "%"; a total of zero or less yields "0%" so there
                    // is no division by zero.
                    weight = total_weight.compareTo(new Double(0.0)) <= 0 ? context.toString(0) + "%" : context.toString((template.getWeight() / total_weight.doubleValue()) * 100.0) + "%";
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                        weight = null;
                                    }
                                    try {
                                        context.numberFormat(null);
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    
                                    // Each item links to template_info with the full dotted name
                                    // as the name parameter and shows only the short path name as
                                    // the link text.
                                    context.print("<li>\n");
                                    
                                    context.print("<a href=\"?page=template_info&name=");
                                    try {
                                        // If template is null, getName throws before anything is
                                        // printed and the error is reported, leaving the href
                                        // value empty while the rest of the item is still written.
                                        context.print(template.getName());
                                    } catch (RuntimeException e) {
                                        Thread t = Thread.currentThread();
                                        t.getThreadGroup().uncaughtException(t, e);
                                    }
                                    context.print("\" title=\"View template stats\">");
                                    context.print(template_path_name);
                                    context.print("</a>");
                                    
                                    
                                    context.print("</li>\n");
                            }
                            } catch (RuntimeException e) {
                                // Catches failures from the unguarded parts of the loop, so one
                                // such failure stops the remaining items but does not reach the
                                // caller.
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
    private getHeaviestTemplates() {
    }
}
