/*
 * Renders the TeaServlet administration page through a MergedAdminContext. It prints, in this
 * order, a tooltip script, a header with title, server name and version, a table of each
 * application's admin links, the known cluster peers, the results of any requested reload, and
 * then the output of a sub-template called by name. execute returns the closing body and html
 * tags. Each step that can fail is wrapped so that its RuntimeException goes to the current thread
 * group's uncaughtException handler and rendering continues with a later step. The TeaServletAdmin
 * fetched at the start is shared by the header, the link table and the peer list.
 */
package org.dranotra.teaservlet.template.system.teaservlet;

import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.teaservlet.AppAdminLinks;
import org.dranotra.teaservlet.AppAdminLinks.AdminLink;
import org.dranotra.teaservlet.TeaServletAdmin;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.trove.util.IntegerFactory;

public final class Admin {
    /**
     * Names execute's single template parameter after the context, subTemplate.
     */
    public static String[] getTemplateParameterNames() {
        return new String[]{"subTemplate"};
    }

    public static String execute(MergedAdminContext context, String subTemplate) throws Exception {
        // If fetching the admin fails, it stays null. Later uses then throw NullPointerException,
        // and each guarded step reports it and moves on, so the page still renders without
        // version, links or peers.
        TeaServletAdmin teaServletAdmin;
        try {
            teaServletAdmin = context.getTeaServletAdmin();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
            teaServletAdmin = null;
        }
        String title;
        String templateName;
        // With no sub-template, the page runs the About template under the Administration title.
        if (subTemplate == null) {
            title = "Administration";
            templateName = "system.teaservlet.About";
        } else {
            try {
                // The title is the text after the last dot of the sub-template name, e.g.
                // system.teaservlet.Templates gives Templates. A failure leaves title null.
                title = context.substring(subTemplate, context.findLast(subTemplate, ".") + 1);
            } catch (RuntimeException e) {
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, e);
                title = null;
            }
            templateName = subTemplate;
        }
        context.print("\n<SCRIPT LANGUAGE=\"JavaScript\">\n<!--\n/*\nCreated by Jane Roe of Sample Script Works\nwww.script-works.example\n*/\n\n// avoid error of passing event object in older browsers\nif (!document.layers && !document.all) {\n        event = \"nope\"\n}\n\nfunction doTooltip(evt,Y,txt) {\n// enclose tip in nested tables for uniform 'tooltip' effect\n// customize here\nvar tip = '<TABLE BGCOLOR=\"#000000\" WIDTH=\"280\" CELLSPACING=\"0\" CELLPADDING=\"1\" BORDER=\"0\"><TR><TD><TABLE BGCOLOR=\"#FFFFCC\" WIDTH=\"100%\" CELLSPACING=\"0\" CELLPADDING=\"4\" BORDER=\"0\"><TR><TD CLASS=\"tip\">' + txt  + '</TD></TR></TABLE></TD></TR></TABLE>'\n\n// check for object (i.e., layers or all) \n// for Netscape 4+\nif (document.layers) {\n    document.tooltip.document.write(tip)\n    document.tooltip.document.close()\n    document.tooltip.left = evt.pageX + 80\n    document.tooltip.top = evt.pageY\n    document.tooltip.visibility = \"show\"\n}\n// for IE 4+    \nif (document.all) {\n    document.all.tooltip.innerHTML = tip\n    document.all.tooltip.style.pixelLeft = evt.offsetX + 80\n    document.all.tooltip.style.pixelTop = evt.offsetY + (Y*20) + 300\n    document.all.tooltip.style.visibility = \"visible\"\n }\n}\n\nfunction hideTip() {\nif (document.layers) {\n    document.tooltip.visibility = \"hide\"  \n }\n\nif (document.all) {\n        document.all.tooltip.style.visibility = \"hidden\"  \n }\n}\n//-->\n</SCRIPT>\n<html><head><title>TeaServlet ");
        // Escaped because the title is taken verbatim from the sub-template name.
        context.print(escapeHtml(title));
        context.print("</title></head>\n<body bgcolor=\"#ffffff\" link=\"#000066\" vlink=\"333399\">\n\n\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\">\n  <tr bgcolor=\"#737398\">\n    <td align=\"left\">\n      <font size=\"4\" face=\"Arial\" color=\"#FFFFFF\"><b>TeaServlet Administration</b></font> <font size=\"2\" face=\"Arial\" color=\"#FFFFFF\"><b>(");
        try {
            context.print(context.getRequest().getServerName());
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
        }
        context.print(")</b></font>\n    </td><td align=\"right\">\n      <font size=\"2\" face=\"Arial\" color=\"#FFFFFF\"><b>TeaServlet ");
        try {
            context.print(teaServletAdmin.getTeaServletVersion());
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
        }
        context.print("</b></font>\n    </td>\n  </tr>\n    \n    ");
        // spanFlag is 1 only while the first link row prints. That row leaves its name cell
        // unspanned, adds the About cell on the right, and then sets the flag to 0. Every later
        // row's cell gets colspan="2" and no About cell.
        int spanFlag = 1;
        // The labeled blocks carry the control flow. break linksSection is a normal end and
        // reports nothing. Any error in the table scaffolding is kept in failure and breaks out to
        // the single report at the end of this block, which abandons the remaining rows.
        linksSection: {
            RuntimeException failure;
            linksFailure: {
                AppAdminLinks[] adminLinks;
                int linkCount;
                int linkIndex;
                try {
                    adminLinks = teaServletAdmin.getAdminLinks();
                    // A null link array prints no rows and reports nothing.
                    if (adminLinks == null) {
                        break linksSection;
                    }
                    linkCount = adminLinks.length;
                    linkIndex = 0;
                } catch (RuntimeException e) {
                    failure = e;
                    break linksFailure;
                }
                // Each iteration prints one application's row. An error that touches only one
                // value (the name, the count, or one link) is reported on the spot, and the row
                // continues.
                linksLoop: while (true) {
                    AppAdminLinks appLinks;
                    printName: {
                        RuntimeException nameError;
                        try {
                            // Running past the last application is the normal exit and skips the
                            // failure report.
                            if (linkIndex >= linkCount) {
                                break linksSection;
                            }
                            appLinks = adminLinks[linkIndex];
                            context.print("\n  <tr>\n    <td ");
                            if (spanFlag == 0) {
                                context.print("colspan=\"2\"");
                            }
                            context.print(" >\n      <font size=\"2\" face=\"Arial\" color=\"#000000\"><b>\n\n    <i>");
                            // On success, break printName skips the report below. On failure,
                            // nameError is reported and the row goes on to the count.
                            try {
                                context.print(appLinks.getAppName());
                                break printName;
                            } catch (RuntimeException e) {
                                nameError = e;
                            }
                        } catch (RuntimeException e) {
                            failure = e;
                            // This unlabeled break leaves linksLoop and lands on the failure
                            // report after it.
                            break;
                        }
                        Thread thread = Thread.currentThread();
                        thread.getThreadGroup().uncaughtException(thread, nameError);
                    }
                    Integer count;
                    printCount: {
                        RuntimeException countError;
                        try {
                            context.print("</i> - ");
                            try {
                                // count starts at this application's number of links and is
                                // decremented before each link prints. It therefore holds how many
                                // links remain after the current one.
                                count = IntegerFactory.toInteger(appLinks.getLinks().length);
                                break printCount;
                            } catch (RuntimeException e) {
                                countError = e;
                            }
                        } catch (RuntimeException e) {
                            failure = e;
                            break;
                        }
                        Thread thread = Thread.currentThread();
                        thread.getThreadGroup().uncaughtException(thread, countError);
                        // A null count makes each later decrement and separator check throw. Those
                        // errors are reported per link, and the links themselves still print.
                        count = null;
                    }
                    // Errors with the link list itself go to linkListError. They skip the rest of
                    // this application's links and are reported once below, and the row is still
                    // closed with the About cell and the row end.
                    itemsSection: {
                        RuntimeException linkListError;
                        itemsFailure: {
                            AdminLink[] items;
                            int itemCount;
                            int itemIndex;
                            try {
                                try {
                                    items = appLinks.getLinks();
                                    // A null link list prints no links and reports nothing.
                                    if (items == null) {
                                        break itemsSection;
                                    }
                                    itemCount = items.length;
                                    itemIndex = 0;
                                } catch (RuntimeException e) {
                                    linkListError = e;
                                    break itemsFailure;
                                }
                            } catch (RuntimeException e) {
                                failure = e;
                                break;
                            }
                            while (true) {
                                AdminLink item;
                                decrementCount: {
                                    RuntimeException decrementError;
                                    try {
                                        try {
                                            // Finishing the links is the normal exit and jumps
                                            // past the linkListError report.
                                            if (itemIndex >= itemCount) {
                                                break itemsSection;
                                            }
                                            item = items[itemIndex];
                                            try {
                                                // Decremented before the link prints, so the
                                                // separator check after it sees how many links
                                                // follow.
                                                count = IntegerFactory.toInteger(count.intValue() - 1);
                                                break decrementCount;
                                            } catch (RuntimeException e) {
                                                decrementError = e;
                                            }
                                        } catch (RuntimeException e) {
                                            linkListError = e;
                                            // An unlabeled break inside this loop leaves it and
                                            // reaches the linkListError report below. break
                                            // linksLoop abandons the whole table instead.
                                            break;
                                        }
                                    } catch (RuntimeException e) {
                                        failure = e;
                                        break linksLoop;
                                    }
                                    Thread thread = Thread.currentThread();
                                    thread.getThreadGroup().uncaughtException(thread, decrementError);
                                    count = null;
                                }
                                invokeMenu: {
                                    RuntimeException menuLinkError;
                                    try {
                                        try {
                                            try {
                                                // MenuLink prints one link from the item's location
                                                // and name. A failure there is reported, and the
                                                // loop goes on to the separator.
                                                MenuLink.execute(context, item.getLocation(), item.getName());
                                                break invokeMenu;
                                            } catch (RuntimeException e) {
                                                menuLinkError = e;
                                            }
                                        } catch (RuntimeException e) {
                                            linkListError = e;
                                            break;
                                        }
                                    } catch (RuntimeException e) {
                                        failure = e;
                                        break linksLoop;
                                    }
                                    Thread thread = Thread.currentThread();
                                    thread.getThreadGroup().uncaughtException(thread, menuLinkError);
                                }
                                separator: {
                                    RuntimeException separatorError;
                                    try {
                                        try {
                                            try {
                                                // With 3 links, count goes 2, 1, 0 as the first,
                                                // second and third links print, so " | " appears
                                                // after the first two and not after the last.
                                                if (count.compareTo(IntegerFactory.toInteger(0)) > 0) {
                                                    context.print(" | ");
                                                }
                                                break separator;
                                            } catch (RuntimeException e) {
                                                separatorError = e;
                                            }
                                        } catch (RuntimeException e) {
                                            linkListError = e;
                                            break;
                                        }
                                    } catch (RuntimeException e) {
                                        failure = e;
                                        break linksLoop;
                                    }
                                    Thread thread = Thread.currentThread();
                                    thread.getThreadGroup().uncaughtException(thread, separatorError);
                                }
                                try {
                                    try {
                                        // Advancing the index has the same two outer handlers as
                                        // the steps above: a link list error or a table failure.
                                        itemIndex++;
                                    } catch (RuntimeException e) {
                                        linkListError = e;
                                        break;
                                    }
                                } catch (RuntimeException e) {
                                    failure = e;
                                    break linksLoop;
                                }
                            }
                        }
                        // Reached only by a break from a link list handler. The normal end of the
                        // links leaves itemsSection without this report.
                        Thread thread = Thread.currentThread();
                        thread.getThreadGroup().uncaughtException(thread, linkListError);
                    }
                    // Closes the name cell. On the first row (spanFlag 1) it also adds the
                    // right-hand About link cell and clears spanFlag. Later rows jump past both
                    // through break aboutCell.
                    aboutCell: {
                        aboutLink: {
                            RuntimeException aboutError;
                            try {
                                context.print("\n\n      </b></font>\n    </td>");
                                if (spanFlag == 0) {
                                    break aboutCell;
                                }
                                context.print("<td align = right>\n      <font size=\"2\" face=\"Arial\" color=\"#000000\"><b>\n      ");
                                try {
                                    // Links to the About template with the label About. A failure
                                    // is reported, and the row still closes.
                                    MenuLink.execute(context, "/system/teaservlet/About", "About");
                                    break aboutLink;
                                } catch (RuntimeException e) {
                                    aboutError = e;
                                }
                            } catch (RuntimeException e) {
                                failure = e;
                                break;
                            }
                            Thread thread = Thread.currentThread();
                            thread.getThreadGroup().uncaughtException(thread, aboutError);
                        }
                        try {
                            context.print("\n      \n    <td>");
                            // Cleared only on the first row, since later rows skip this block.
                            spanFlag = 0;
                        } catch (RuntimeException e) {
                            failure = e;
                            break;
                        }
                    }
                    try {
                        // Closing the row and advancing linkIndex share one handler. A failure
                        // here ends the table rather than looping on the same row.
                        context.print("\n  </tr>    \n");
                        linkIndex++;
                    } catch (RuntimeException e) {
                        failure = e;
                        break;
                    }
                }
            }
            // Reached only by a scaffolding error. failure holds it, and it is reported once
            // before the table is closed.
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, failure);
        }
        // The table is closed whether the rows ended normally, from a null link array, or after an
        // error.
        context.print("</table><hr>");
        // Peers are listed only when getClusteredServers returns a non-empty array; null or empty
        // prints nothing. An error from the null check goes through nullCheckError. An error from
        // the length check or the surrounding tags goes through failure. An error from ClusterLink
        // goes through clusterLinkError. Each is reported once.
        peersSection: {
            RuntimeException failure;
            peersLoop: {
                RuntimeException nullCheckError;
                peersOuter: {
                    peersLink: {
                        RuntimeException clusterLinkError;
                        try {
                            // A null teaServletAdmin throws here. Its error lands in
                            // nullCheckError, and the peer list is skipped.
                            if (teaServletAdmin.getClusteredServers() == null) {
                                break peersSection;
                            }
                            try {
                                if (teaServletAdmin.getClusteredServers().length <= 0) {
                                    break peersSection;
                                }
                                context.print("<font size=\"2\" face=\"Arial\" color=\"#000000\"><b>Known Peers: ");
                                try {
                                    // ClusterLink prints the peer list from the shared admin
                                    // object. On failure, the report runs and the closing tags
                                    // still print.
                                    ClusterLink.execute(context, teaServletAdmin);
                                    break peersLink;
                                } catch (RuntimeException e) {
                                    clusterLinkError = e;
                                }
                            } catch (RuntimeException e) {
                                failure = e;
                                break peersLoop;
                            }
                        } catch (RuntimeException e) {
                            nullCheckError = e;
                            break peersOuter;
                        }
                        Thread thread = Thread.currentThread();
                        thread.getThreadGroup().uncaughtException(thread, clusterLinkError);
                    }
                    try {
                        try {
                            context.print("</b></font><hr>");
                            // The normal exit, which skips both the nullCheckError and failure
                            // reports.
                            break peersSection;
                        } catch (RuntimeException e) {
                            failure = e;
                            break peersLoop;
                        }
                    } catch (RuntimeException e) {
                        nullCheckError = e;
                    }
                }
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, nullCheckError);
                // Leaving peersSection here keeps the failure report below from running. failure
                // was never set on this path.
                break peersSection;
            }
            Thread thread = Thread.currentThread();
            // Reached only through break peersLoop, after a length-check or closing-tag error.
            thread.getThreadGroup().uncaughtException(thread, failure);
        }
        // The results of the reload that this request asked for, if any.
        try {
            // Printed after the peer list and before the sub-template, so the reload outcome sits
            // above the sub-template's output. Any error it throws is reported here.
            printReloadResults(context);
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
        }
        if (templateName != null) {
            try {
                // Runs the sub-template named at the top, or About by default, so its output
                // follows the header. A failure is reported, and the closing tags are still
                // returned.
                context.dynamicTemplateCall(templateName);
            } catch (RuntimeException e) {
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, e);
            }
        }
        // The closing tags are returned rather than printed.
        return "\n\n</body></html>";
    }

    /**
     * Prints the compilation results of the request's reload: how many templates it reloaded and
     * their names, the errors of those that failed, and the reload status of each peer that a
     * cluster reload reached. Prints nothing when the request asked for no reload.
     */
    private static void printReloadResults(MergedAdminContext context) throws Exception {
        // A null result means no reload was asked for. Nothing is printed, not even the closing
        // rule.
        TemplateCompilationResults results = context.getCompilationResults();
        if (results == null) {
            return;
        }
        // A null name array makes the count line throw after its opening tag has printed.
        // execute's handler around the call reports it.
        String[] reloaded = results.getReloadedTemplateNames();
        context.print("<font size=\"2\" face=\"Arial\" color=\"#000000\"><b>Templates reloaded: ");
        context.print(reloaded.length);
        context.print("</b>");
        // Names follow the count, separated by commas, e.g. names a and b print as 2</b> a, b.
        for (int i = 0; i < reloaded.length; i++) {
            context.print(i == 0 ? " " : ", ");
            context.print(escapeHtml(reloaded[i]));
        }
        // Each failed template's name and message print on their own line, both escaped.
        for (java.util.Map.Entry<String, String> error : results.getTemplateErrors().entrySet()) {
            context.print("<br>\n<b>Error in ");
            context.print(escapeHtml(error.getKey()));
            context.print(":</b> ");
            context.print(escapeHtml(error.getValue()));
        }
        // Peer reload statuses come from the context, not from results, and are skipped when null.
        NameValuePair[] statuses = context.getReloadStatusOfServers();
        if (statuses != null) {
            for (int i = 0; i < statuses.length; i++) {
                context.print("<br>\n");
                context.print(escapeHtml(statuses[i].getName()));
                context.print(": ");
                context.print(escapeHtml(String.valueOf(statuses[i].getValue())));
            }
        }
        // The closing font and rule print only when results exist.
        context.print("</font><hr>\n");
    }

    /**
     * Escapes the five HTML-significant characters so the title, taken from the sub-template name,
     * prints as text inside the title element. Null returns null. For example, a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // Capacity starts at the input length. The builder grows when an escape lengthens the
        // text.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private Admin() { }
}
