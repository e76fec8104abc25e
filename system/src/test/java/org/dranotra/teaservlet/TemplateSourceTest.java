/*
 * Starts a template server that serves a remote folder, then a web application whose template path
 * lists a local folder first and that server's URL second. It checks that local and remote
 * templates are served and that a page with an uncompiled code region gives 404. After an edit, a
 * reload of changed templates picks up the new text and reports the code region as an error. After
 * the template server stops, a reload of all still serves the remote template.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.teaservlet.util.TemplateServerServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the web application with a temporary folder and a template server on the template path:
 * serves, edits and reloads a source, reports a code region as a compile error, and compiles a
 * source read from the template server, kept when that server is down.
 */
public class TemplateSourceTest {
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * Set once the web application has started, and used by get for every request.
     */
    private int mPort;

    /**
     * Asserts the status first. For codes from 400 up it returns null without reading the body,
     * because getInputStream throws for error statuses.
     */
    private String get(String path, int expectedStatus) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)
            new URL("http://127.0.0.1:" + mPort + path).openConnection();
        assertEquals(path, expectedStatus, conn.getResponseCode());
        if (expectedStatus >= 400) {
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Creates the parent folders as needed, so nested template paths such as hello/Page.tea can be
     * written directly.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static int port(Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @Test
    public void servesEditsReloadsAndCompilesRemoteSources() throws Exception {
        File sources = mTemp.newFolder("sources");
        // The line break after the template declaration is part of the output, which is why the
        // page reads "\nHello one".
        File page = write(new File(sources, "hello/Page.tea"),
                          "<% template Page() %>\nHello one");
        // A code region with no template declaration, which the reload reports as not compiled.
        write(new File(sources, "Bad.tea"), "before <% call() %> after");
        File remote = mTemp.newFolder("remote");
        write(new File(remote, "far/Far.tea"), "<% template Far() %>Far away");

        Server templateServer = new Server(0);
        ServletContextHandler serverContext = new ServletContextHandler();
        ServletHolder holder = serverContext.addServlet(TemplateServerServlet.class, "/sources/*");
        holder.setInitParameter("template.root", remote.getPath());
        templateServer.setHandler(serverContext);
        templateServer.start();

        File web = mTemp.newFolder("web");
        String properties = new String(Files.readAllBytes(
            new File("src/main/webapp/WEB-INF/teaservlet.properties").toPath()),
            StandardCharsets.UTF_8);
        // The local folder and the template server's URL are joined with ';' into one template
        // path.
        write(new File(web, "WEB-INF/teaservlet.properties"), properties
              + "\ntemplate.path = " + sources.getPath() + "; http://127.0.0.1:"
              + port(templateServer) + "/sources/\n");
        Server server = new Server(0);
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/");
        // The temporary web root comes first, so its properties file is found ahead of the one
        // under src/main/webapp.
        webapp.setBaseResource(new ResourceCollection(
            new String[] {web.getPath(), "src/main/webapp"}));
        server.setHandler(webapp);
        server.start();
        mPort = port(server);
        try {
            assertEquals("\nHello one", get("/hello/Page", 200));
            assertEquals("Far away", get("/far/Far", 200));
            get("/Bad", 404);
            // The shared repository has recorded hello.Page after it was served.
            assertNotNull(TemplateRepository.getInstance().getTemplateInfo("hello.Page"));

            write(page, "<% template Page() %>\nHello two");
            // The modification time moves two seconds ahead, so the edited file's stamp differs
            // from the one seen at the first compile.
            page.setLastModified(page.lastModified() + 2000);
            // Without =all, only the changed hello.Page is reloaded. Bad is still reported with
            // its escaped code region.
            String results = get("/system/teaservlet/Admin?reloadTemplates", 200);
            assertTrue(results, results.contains("<b>Templates reloaded: 1</b> hello.Page<br>\n"
                + "<b>Error in Bad:</b> line 1: code region is not compiled: &lt;% call() %&gt;"));
            assertEquals("\nHello two", get("/hello/Page", 200));
            // The remote template is still served after a reload of changed templates only.
            assertEquals("Far away", get("/far/Far", 200));

            // A template server that is down keeps its templates, through a reload of all too.
            templateServer.stop();
            get("/system/teaservlet/Admin?reloadTemplates=all", 200);
            assertEquals("Far away", get("/far/Far", 200));
        } finally {
            server.stop();
            templateServer.stop();
        }
    }
}
