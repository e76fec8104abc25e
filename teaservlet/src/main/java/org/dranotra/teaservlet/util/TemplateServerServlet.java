package org.dranotra.teaservlet.util;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.teatools.TeaToolsConstants;

/**
 * Used with the RemoteCompiler to allow templates to be loaded over http. This servlet should be
 * running on the host specified in the template.path parameter of the teaservlet.
 * <p>
 * Its init parameter "template.root" names the folder of the sources: a folder of the file
 * system, or else a path inside the web application. A path that ends in '/' lists the sources
 * below that folder in plain text, one a line: the dotted name relative to the folder, a tab,
 * and the time the source was last changed; a path ending in ".tea" answers with that source.
 */
public class TemplateServerServlet extends HttpServlet {
    private static final String EXTENSION = TeaToolsConstants.TEA_FILE_EXTENSION;

    private File mRoot;

    public void init(ServletConfig conf) throws ServletException {
        super.init(conf);
        String root = conf.getInitParameter("template.root");
        if (root == null) {
            throw new ServletException("init parameter template.root is missing");
        }
        File dir = new File(root);
        if (!dir.isDirectory() && conf.getServletContext().getRealPath(root) != null) {
            dir = new File(conf.getServletContext().getRealPath(root));
        }
        mRoot = dir;
    }

    /**
     * Retrieves all the templates that are newer that the timestamp specified by the client. The
     * pathInfo from the request specifies which templates are desired. The query string
     * parameter "timeStamp" (milliseconds) leaves out the sources not changed after it.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        String path = req.getPathInfo();
        if (path == null) {
            path = "/";
        }
        if (path.endsWith(EXTENSION)) {
            getTemplateData(req, res, path);
            return;
        }
        File dir = below(path);
        if (!path.endsWith("/") || dir == null || !dir.isDirectory()) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, req.getRequestURI());
            return;
        }
        long since;
        try {
            String timeStamp = req.getParameter("timeStamp");
            since = timeStamp == null ? 0 : Long.parseLong(timeStamp);
        } catch (NumberFormatException e) {
            res.sendError(HttpServletResponse.SC_BAD_REQUEST, "timeStamp: " + e.getMessage());
            return;
        }
        Vector<String> names = new Vector<String>();
        listTemplates(dir, names, "");
        res.setContentType("text/plain;charset=UTF-8");
        PrintWriter out = res.getWriter();
        for (String name : names) {
            long lastModified = sourceFile(dir, name).lastModified();
            if (lastModified > since) {
                out.print(name + "\t" + lastModified + "\n");
            }
        }
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
        doGet(req, res);
    }

    /**
     * Answers with the source at the path, below the folder of the sources.
     */
    public void getTemplateData(HttpServletRequest req, HttpServletResponse resp, String path)
        throws IOException {
        File file = below(path);
        if (file == null || !file.isFile()) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, req.getRequestURI());
            return;
        }
        resp.setContentType("text/plain;charset=UTF-8");
        resp.setDateHeader("Last-Modified", file.lastModified());
        resp.getOutputStream().write(Files.readAllBytes(file.toPath()));
    }

    /**
     * Adds to storage the dotted names of the sources in root and its subfolders, each with the
     * prefix path.
     */
    public void listTemplates(File root, Vector storage, String path) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                listTemplates(file, storage, path + name + '.');
            } else if (name.endsWith(EXTENSION)) {
                storage.add(path + name.substring(0, name.length() - EXTENSION.length()));
            }
        }
    }

    private static File sourceFile(File dir, String name) {
        return new File(dir, name.replace('.', File.separatorChar) + EXTENSION);
    }

    /**
     * Returns the file at the path below the folder of the sources, or null if the path leads
     * out of it.
     */
    private File below(String path) throws IOException {
        File file = new File(mRoot, path).getCanonicalFile();
        String root = mRoot.getCanonicalPath();
        return file.getPath().equals(root) || file.getPath().startsWith(root + File.separator)
            ? file : null;
    }
}
