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
	public static String[] getTemplateParameterNames() {
		return new String[]{"config"};
	}

	/**
	 * Groups the known template names into nested sorted maps by their dot-separated parts, then
	 * renders that tree with printTemplateTree.
	 */
	public static String execute(MergedAdminContext __context, Map config) throws Exception {
		TeaServletAdmin teaServletAdmin;
		try {
			teaServletAdmin = __context.getTeaServletAdmin();
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
			teaServletAdmin = null;
		}
		HttpContext.Request httpRequest;
		try {
			httpRequest = __context.getRequest();
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
			httpRequest = null;
		}
		try {
			handleRequest.execute(__context, httpRequest);
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
		}
		TeaServletAdmin.TemplateWrapper[] templates;
		try {
			templates = teaServletAdmin.getKnownTemplates();
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
			templates = null;
		}
		String requestURI;
		try {
			requestURI = httpRequest.getRequestURI();
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
			requestURI = null;
		}
		String servletName;
		try {
			servletName = getServletName.execute(__context);
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
			servletName = null;
		}
		// templatePath is never reassigned here, so the tree is always printed from an empty path.
		String root = "";
		String templatePath = "";
		// A null servletName also enters this branch, because only the empty string is excluded.
		if (!"".equals(servletName)) {
			String[] uriParts = null;
			try {
				uriParts = __context.tokenize(requestURI, "/");
			} catch (RuntimeException __e) {
				Thread curThread = Thread.currentThread();
				curThread.getThreadGroup().uncaughtException(curThread, __e);
			}
			try {
				if (uriParts.length > 0) {
					try {
						root = uriParts[0];
					} catch (RuntimeException __e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, __e);
						root = null;
					}
					try {
						String rootText = root != null ? root : __context.toString(root);
						__context.info("root: ".concat(rootText));
					} catch (RuntimeException __e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, __e);
					}
				}
			} catch (RuntimeException __e) {
				Thread curThread = Thread.currentThread();
				curThread.getThreadGroup().uncaughtException(curThread, __e);
				// A null token array makes the length check throw, which lands here and leaves
				// root null.
				root = null;
			}
		}
		SortedMap map = null;
		try {
			map = __context.createSortedMap();
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
		}
		// Build a nested map from the dot-separated parts of each template name
		try {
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
					} catch (RuntimeException __e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, __e);
					}
					// Prefixes every name with root, so root "admin" and name "system.pages" give
					// "admin.system.pages" before splitting.
					String fullName = (root != null ? root : __context.toString(root)) + '.'
							+ (templateName != null ? templateName : __context.toString(templateName));
					String[] nameParts = null;
					try {
						nameParts = __context.tokenize(fullName, ".");
					} catch (RuntimeException __e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, __e);
					}
					SortedMap currentMap = map;
					try {
						int partIndex = 0;
						// Every part except the last maps to a child map, reusing an existing one
						// so shared prefixes merge. The last part maps to null as a leaf. For
						// example, "a.b.c" and "a.b.d" give {a={b={c=null, d=null}}}.
						int lastPartIndex = nameParts.length - 1;
						while (true) {
							if (partIndex > lastPartIndex) {
								break;
							}
							String currentPart = null;
							try {
								currentPart = nameParts[partIndex];
							} catch (RuntimeException __e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, __e);
							}
							try {
								if (currentMap == null) {
									try {
										currentMap = __context.createSortedMap();
									} catch (RuntimeException __e) {
										Thread curThread = Thread.currentThread();
										curThread.getThreadGroup().uncaughtException(curThread, __e);
									}
								}
							} catch (RuntimeException __e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, __e);
							}
							SortedMap childMap = null;
							try {
								if (partIndex < (nameParts.length - 1)) {
									try {
										childMap = __context.containsKey(currentMap, currentPart) ? ((SortedMap) currentMap
												.get(currentPart)) : __context
												.createSortedMap();
									} catch (RuntimeException __e) {
										Thread curThread = Thread.currentThread();
										curThread.getThreadGroup().uncaughtException(curThread, __e);
										childMap = null;
									}
								}
								try {
									// The put happens even when the key exists; the reused child
									// map is simply stored again.
									__context.put(currentMap, currentPart, childMap);
								} catch (RuntimeException __e) {
									Thread curThread = Thread.currentThread();
									curThread.getThreadGroup().uncaughtException(curThread, __e);
								}
								// Descends one level, so the next part is added under the current
								// one.
								currentMap = childMap;
							} catch (RuntimeException __e) {
								Thread curThread = Thread.currentThread();
								curThread.getThreadGroup().uncaughtException(curThread, __e);
								currentMap = null;
							}
							partIndex = partIndex + 1;
						}
					} catch (RuntimeException __e) {
						Thread curThread = Thread.currentThread();
						curThread.getThreadGroup().uncaughtException(curThread, __e);
					}
					index = index + 1;
				}
			}
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
		}
		__context
				.print("\n\t\t<article>\n\t\t\t<section>\n\t\t\t\t<div class=\"controls\">\n\t\t\t\t\t<div class=\"controls-wrapper\">\n                        <div><input id=\"tree-search-text\" type=\"search\" placeholder=\"Search\" /></div>\n                        <div id=\"expandCollapseTree\" class=\"button\">Expand All</div>\n\t\t\t\t\t\t<div id=\"toggleTree\" class=\"button\">Toggle All</div>\n\t\t\t\t\t</div>\n\t\t\t\t</div>\n                <div id=\"tree-container\" expandFirst=\"true\">\n                    ");
		try {
			// Passes map, the root of the tree, not any inner map reached during the build.
			printTemplateTree.execute(__context, map, templatePath, "tree", servletName);
		} catch (RuntimeException __e) {
			Thread curThread = Thread.currentThread();
			curThread.getThreadGroup().uncaughtException(curThread, __e);
		}
		// The closing markup is returned rather than printed, just as in the other pages.
		return "\n                </div>\n                <div id=\"details-container\">\n                    Click a template to the left to load details.\n                </div>\n                <div class=\"clear\"></div>\n\t\t\t</section>\n\t\t</article>";
	}

	/**
	 * Only static members are used, so no instance is ever made.
	 */
	private templates() {
	}
}
