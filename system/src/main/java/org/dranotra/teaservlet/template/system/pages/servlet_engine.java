/*
 * Writes an HTML page of three tables about the servlet engine: the server info and Servlet API
 * version, then one row per attribute and one row per init parameter, all read from the
 * TeaServletAdmin taken from the context. Every lookup and most prints sit in their own try, and a
 * RuntimeException is handed to the current thread group's uncaughtException and then passed over,
 * so a failed value leaves an empty cell instead of ending the page. The markup is printed through
 * context.print in order, except the final closing tags, which execute returns to its caller.
 */
package org.dranotra.teaservlet.template.system.pages;

import java.util.Map;

import org.dranotra.teaservlet.HttpContext;
import org.dranotra.teaservlet.TeaServletAdmin;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.template.system.util.handleRequest;
import org.dranotra.teaservlet.util.NameValuePair;

/**
 * <p>Renders an overview of the current servlet engine, its attributes and
 * its initialization parameters.</p>
 */
public final class servlet_engine {
	/**
	 * Names the one template parameter, config, which execute takes as its Map argument after the
	 * context.
	 */
	public static String[] getTemplateParameterNames() {
		return new String[]{"config"};
	}

	/**
	 * Prints the page body step by step and returns the last closing tags as a String; only
	 * RuntimeException is caught here, so a checked Exception from any call leaves the method.
	 */
	public static String execute(MergedAdminContext context, Map config) throws Exception {
		TeaServletAdmin teaServletAdmin;
		try {
			// If this call fails, teaServletAdmin stays null. Every later use of it then
			// throws inside its own try, so all three tables are still written, only without data.
			teaServletAdmin = context.getTeaServletAdmin();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			teaServletAdmin = null;
		}
		HttpContext.Request httpRequest;
		try {
			// A null request from a failed lookup is still passed on to handleRequest below.
			httpRequest = context.getRequest();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			httpRequest = null;
		}
		try {
			// Runs before any markup is printed, with the request as looked up above.
			handleRequest.execute(context, httpRequest);
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		try {
			// Called before the first print, so its setting is already in place for every value
			// printed below.
			context.nullFormat("None");
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		context
				.print("\n\t\t<article>\n\t\t\t<section>\n\t\t\t    <div class=\"table-container\">\n                    <table cellspacing=\"1\" cellpadding=\"3\" class=\"tablehead\">\n                        <thead>\n                            <tr class=\"stathead\">\n                                <th colspan=\"2\">Items</th>\n                            </tr>\n                            <tr class=\"colhead\">\n                                <th>Item</th>\n                                <th>Version</th>\n                            </tr>\n                        </thead>\n                        <tbody>\n                            <tr class=\"oddrow\">\n                                <td>Servlet Engine</td>\n                                <td>");
		try {
			// If teaServletAdmin is null, the NullPointerException is caught and the cell stays
			// empty.
			context.print(teaServletAdmin.getServletContext().getServerInfo());
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		context
				.print("</td>\n                            </tr>\n                            <tr class=\"evenrow\">\n                                <td>Servlet API</td>\n                                <td>");
		try {
			context.print(teaServletAdmin.getServletContext().getMajorVersion());
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		// The dot is printed whatever the calls around it do: with major 3 and minor 1 the cell
		// reads 3.1, and if both fail it holds only the dot.
		context.print(".");
		try {
			context.print(teaServletAdmin.getServletContext().getMinorVersion());
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		context
				.print("</td>\n                            </tr>\n                        </tbody>\n                    </table>\n                </div>\n\t\t\t    <div class=\"table-container\">\n                    <table cellspacing=\"1\" cellpadding=\"3\" class=\"tablehead\">\n                        <thead>\n                            <tr class=\"stathead\">\n                                <th colspan=\"2\">Attributes</th>\n                            </tr>\n                            <tr class=\"colhead\">\n                                <th>Attribute</th>\n                                <th>Value</th>\n                            </tr>\n                        </thead>\n                        <tbody>\n");
		try {
			int index = 0;
			// Holds the last valid index, so the loop runs from 0 through length inclusive; an
			// empty array gives -1 and no rows, and a null admin throws here, which the outer
			// catch turns into an empty table body.
			int length = teaServletAdmin.getAttributes().length - 1;
			while (true) {
				if (index > length) {
					break;
				}
				NameValuePair nvp;
				try {
					// getAttributes is called again for every row; if this fails, nvp is null and
					// the row is still written with empty cells.
					nvp = teaServletAdmin.getAttributes()[index];
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
					nvp = null;
				}
				String tableRowClass = "evenrow";
				// Rows alternate by index: 0 gives evenrow, 1 gives oddrow, 2 gives evenrow again.
				if ((index % 2) == 1) {
					tableRowClass = "oddrow";
				}
				// These prints have no try of their own, so a RuntimeException from them reaches
				// the outer catch and stops the remaining rows.
				context.print("<tr class=\"");
				context.print(tableRowClass);
				context.print("\">\n");
				context.print("<td>");
				try {
					context.print(nvp.getName());
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
				}
				context.print("</td>\n");
				context.print("<td>");
				try {
					context.print(nvp.getValue());
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
				}
				context.print("</td>\n");
				context.print("</tr>\n");
				index = index + 1;
			}
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		context
				.print("\n                        </tbody>\n                    </table>\n                </div>\n\t\t\t    <div class=\"table-container\">\n                    <table cellspacing=\"1\" cellpadding=\"3\" class=\"tablehead\">\n                        <thead>\n                            <tr class=\"stathead\">\n                                <th colspan=\"2\">Initialization Parameters</th>\n                            </tr>\n                            <tr class=\"colhead\">\n                                <th>Parameter</th>\n                                <th>Value</th>\n                            </tr>\n                        </thead>\n                        <tbody>\n");
		try {
			int index = 0;
			// Same scheme as the attribute table, over the init parameters: indices 0 through
			// length, with getInitParameters called once for the bound and once more per row.
			int length = teaServletAdmin.getInitParameters().length - 1;
			while (true) {
				if (index > length) {
					break;
				}
				NameValuePair nvp;
				try {
					nvp = teaServletAdmin.getInitParameters()[index];
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
					nvp = null;
				}
				String tableRowClass = "evenrow";
				if ((index % 2) == 1) {
					tableRowClass = "oddrow";
				}
				context.print("<tr class=\"");
				context.print(tableRowClass);
				context.print("\">\n");
				context.print("<td>");
				try {
					context.print(nvp.getName());
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
				}
				context.print("</td>\n");
				context.print("<td>");
				try {
					context.print(nvp.getValue());
				} catch (RuntimeException e) {
					Thread curThread = Thread.currentThread();
					curThread.getThreadGroup().uncaughtException(curThread, e);
				}
				context.print("</td>\n");
				context.print("</tr>\n");
				index = index + 1;
			}
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		// Closes the last table, its container, the section and the article opened in the first
		// print.
		return "\n                        </tbody>\n                    </table>\n                </div>\n\t\t\t</section>\n\t\t</article>";
	}

	/**
	 * Only static members; no instances are made.
	 */
	private servlet_engine() {
	}
}
