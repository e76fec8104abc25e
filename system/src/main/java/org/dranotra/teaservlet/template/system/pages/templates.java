/*
 * Writes the template browser page: a search box and tree buttons, then a tree of the templates
 * the TeaServletAdmin knows, printed by printTemplateTree. The first segment of the request URI
 * becomes a root prefix, joined to each template name with a dot and split on dots into a nested
 * SortedMap, where each name part before the last maps to a child map and the last part maps to
 * null. Most steps sit in their own try, and a RuntimeException goes to the thread group's
 * uncaughtException, leaving that value null or unchanged; the closing markup is returned rather
 * than printed.
 */
package org.dranotra.teaservlet.template.system.pages;

import java.util.Map;
import java.util.SortedMap;

import org.dranotra.teaservlet.HttpContext;
import org.dranotra.teaservlet.TeaServletAdmin;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.template.system.util.getServletName;
import org.dranotra.teaservlet.template.system.util.handleRequest;
import org.dranotra.teaservlet.template.system.util.printTemplateTree;

/**
 * <p> The template page renders a tree. </p>
 */
public final class templates {
	/**
	 * Lists the one template parameter, config, taken by execute as its Map argument.
	 */
	public static String[] getTemplateParameterNames() {
		return new String[]{"config"};
	}

	public static String execute(MergedAdminContext context, Map config) throws Exception {
		TeaServletAdmin teaServletAdmin;
		try {
			teaServletAdmin = context.getTeaServletAdmin();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			teaServletAdmin = null;
		}
		HttpContext.Request httpRequest;
		try {
			httpRequest = context.getRequest();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			httpRequest = null;
		}
		try {
			// Called before any output, with a request that may be null if its lookup failed.
			handleRequest.execute(context, httpRequest);
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		TeaServletAdmin.TemplateWrapper[] templates;
		try {
			templates = teaServletAdmin.getKnownTemplates();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			templates = null;
		}
		String requestURI;
		try {
			// A null request makes this throw, leaving requestURI null.
			requestURI = httpRequest.getRequestURI();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			requestURI = null;
		}
		String servletName;
		try {
			servletName = getServletName.execute(context);
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
			servletName = null;
		}
		// root keeps the empty string when servletName is empty; templatePath is never reassigned
		// below.
		String root = "";
		String templatePath = "";
		// A null servletName is not equal to the empty string, so a failed name lookup still takes
		// this branch.
		if (!"".equals(servletName)) {
			String[] uriParts = null;
			try {
				uriParts = context.tokenize(requestURI, "/");
			} catch (RuntimeException e) {
				Thread curThread = Thread.currentThread();
				curThread.getThreadGroup().uncaughtException(curThread, e);
			}
			try {
				// If tokenize failed, uriParts is null and the NullPointerException here is caught
				// below, which sets root to null; an empty array leaves root as the empty string.
				if (uriParts.length > 0) {
					try {
						root = uriParts[0];
					} catch (RuntimeException e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, e);
						root = null;
					}
					try {
						// String.concat throws on a null argument, so a null root is first passed
						// through context.toString.
						String rootText = root != null ? root : context.toString(root);
						context.info("root: ".concat(rootText));
					} catch (RuntimeException e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, e);
					}
				}
			} catch (RuntimeException e) {
				Thread curThread = Thread.currentThread();
				curThread.getThreadGroup().uncaughtException(curThread, e);
				root = null;
			}
		}
		SortedMap map = null;
		try {
			map = context.createSortedMap();
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		// Build a nested map from the dot-separated parts of each template name
		try {
			// Without a template list the map stays empty and the tree is printed from it as it
			// is.
			if (templates != null) {
				int index = 0;
				int length = templates.length;
				while (true) {
					if (index >= length) {
						break;
					}
					TeaServletAdmin.TemplateWrapper template = templates[index];
					String templateName = null;
					try {
						templateName = template.getName();
					} catch (RuntimeException e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, e);
					}
					// For root system and template admin.index, fullName is system.admin.index,
					// which the tokenize below splits into system, admin and index.
					String fullName = (root != null ? root : context.toString(root)) + '.'
							+ (templateName != null ? templateName : context.toString(templateName));
					String[] nameParts = null;
					try {
						nameParts = context.tokenize(fullName, ".");
					} catch (RuntimeException e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, e);
					}
					SortedMap currentMap = map;
					try {
						int partIndex = 0;
						// A null nameParts makes this throw; the catch below skips the template
						// and the map is left as it was.
						int lastPartIndex = nameParts.length - 1;
						while (true) {
							if (partIndex > lastPartIndex) {
								break;
							}
							String currentPart = null;
							try {
								currentPart = nameParts[partIndex];
							} catch (RuntimeException e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, e);
							}
							try {
								// Gives put a map to write into when currentMap is null.
								if (currentMap == null) {
									try {
										currentMap = context.createSortedMap();
									} catch (RuntimeException e) {
										Thread curThread = Thread.currentThread();
										curThread.getThreadGroup().uncaughtException(curThread, e);
									}
								}
							} catch (RuntimeException e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, e);
							}
							SortedMap childMap = null;
							try {
								// Only parts before the last get a child map, reusing the one
								// already stored under that key or making a new one; the last part
								// keeps childMap null, which marks a leaf.
								if (partIndex < (nameParts.length - 1)) {
									try {
										childMap = context.containsKey(currentMap, currentPart) ? ((SortedMap) currentMap
												.get(currentPart)) : context
												.createSortedMap();
									} catch (RuntimeException e) {
										Thread curThread = Thread.currentThread();
										curThread.getThreadGroup().uncaughtException(curThread, e);
										childMap = null;
									}
								}
								try {
									// Trace: system.admin.index then system.admin.login give
									// {system={admin={index=null, login=null}}}, because the
									// second name finds system and admin already present and
									// reuses their maps.
									context.put(currentMap, currentPart, childMap);
								} catch (RuntimeException e) {
									Thread curThread = Thread.currentThread();
									curThread.getThreadGroup().uncaughtException(curThread, e);
								}
								// Descends one level, so the next part goes into the map just
								// stored under this one.
								currentMap = childMap;
							} catch (RuntimeException e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, e);
								currentMap = null;
							}
							partIndex = partIndex + 1;
						}
					} catch (RuntimeException e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, e);
					}
					index = index + 1;
				}
			}
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		context
				.print("\n\t\t<article>\n\t\t\t<section>\n\t\t\t\t<div class=\"controls\">\n\t\t\t\t\t<div class=\"controls-wrapper\">\n                        <div><input id=\"tree-search-text\" type=\"search\" placeholder=\"Search\" /></div>\n                        <div id=\"expandCollapseTree\" class=\"button\">Expand All</div>\n\t\t\t\t\t\t<div id=\"toggleTree\" class=\"button\">Toggle All</div>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n                <div id=\"tree-container\" expandFirst=\"true\">\n                    ");
		try {
			// Prints the nested map inside the tree container, with the empty templatePath, the
			// name tree and the servlet name.
			printTemplateTree.execute(context, map, templatePath, "tree", servletName);
		} catch (RuntimeException e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, e);
		}
		// Closes the tree container, adds the details panel, and closes the section and article
		// opened above.
		return "\n                </div>\n                <div id=\"details-container\">\n                    Click a template to the left to load details.\n                </div>\n                <div class=\"clear\"></div>\n\t\t\t</section>\n\t\t</article>";
	}

	/**
	 * Only static members; no instances are made.
	 */
	private templates() {
	}
}
