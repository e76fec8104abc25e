/*
 * Starts one Jetty server for the webapp under src/main/webapp on a free port, adds the echo and
 * caller servlets that other test classes request, and keeps the server, its port and the webapp
 * in static fields. Other test classes call start and stop around their own tests. Each start
 * replaces those fields, so get and engine must only be used between a start and its stop. The
 * tests here check the admin frame, the About page in and out of the frame, a missing template and
 * function descriptions.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.dranotra.trove.util.plugin.PluginContext;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the web application of this module in Jetty and asks it for the console's pages. The other
 * tests of the web application start it here too, with the servlets they call beside it.
 */
public class ConsoleTest {
    /**
     * The server from the latest start. It is stopped by stop.
     */
    private static Server cServer;
    /**
     * The bound HTTP port, read after the server starts. It is package-visible so other tests can
     * build their own URLs.
     */
    static int cPort;
    /**
     * The webapp is kept so engine() can reach its servlet context.
     */
    private static WebAppContext cWebapp;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose a free port.
        cServer = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Both servlets sit in the same webapp as the TeaServlet, so templates and the caller
        // servlet reach them on the same server.
        webapp.addServlet(HttpFunctionsTest.EchoServlet.class, "/echo/*");
        webapp.addServlet(CallerServletTest.CallerServlet.class, "/caller/*");
        cWebapp = webapp;
        cServer.setHandler(webapp);
        cServer.start();
        cPort = ((ServerConnector) cServer.getConnectors()[0]).getLocalPort();
    }

    /**
     * The engine, as the README's example gets it: from the plugin in the servlet context.
     */
    static TeaServletEngine engine() {
        PluginContext plugins = (PluginContext)
            cWebapp.getServletContext().getAttribute(PluginContext.class.getName());
        // The plugin registered as "TeaServletEngine" is cast to EngineAccess to get the engine.
        return ((EngineAccess) plugins.getPlugin("TeaServletEngine")).getTeaServletEngine();
    }

    @AfterClass
    public static void stop() throws Exception {
        cServer.stop();
    }

    /**
     * Asserts the status code before anything else. For codes from 400 up, the body is not read
     * and null is returned, because HttpURLConnection.getInputStream throws for error statuses.
     */
    static String get(String path, int expectedStatus) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)
            new URL("http://127.0.0.1:" + cPort + path).openConnection();
        assertEquals(path, expectedStatus, conn.getResponseCode());
        if (expectedStatus >= 400) {
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesTheConsoleFrameAboutPageAnd404() throws Exception {
        // The version is read from an admin object with a null engine, and each page must show
        // that same version.
        String version = new TeaServletAdmin(null).getTeaServletVersion();
        String admin = get("/system/teaservlet/Admin", 200);
        assertTrue(admin, admin.contains("<title>TeaServlet Administration</title>"));
        // The frame shows the client's address, which here is the loopback address.
        assertTrue(admin, admin.contains("(127.0.0.1)"));
        assertTrue(admin, admin.contains("TeaServlet " + version + "</b>"));
        assertTrue(admin, admin.contains("<i>System</i> - <a href=\"/system/teaservlet/Admin?"
                                         + "subTemplate=system.pages.servlet_engine\">"));
        assertTrue(admin, admin.contains("TeaServlet version " + version + "<br>"));

        String about = get("/system/teaservlet/Admin?subTemplate=system.teaservlet.About", 200);
        assertTrue(about, about.contains("<title>TeaServlet About</title>"));

        String plain = get("/system/teaservlet/About", 200);
        // The About template's output starts with a line break, which comes before the version
        // line.
        assertTrue(plain, plain.startsWith("\nTeaServlet version " + version));
        assertTrue(plain, plain.contains("Copyright &copy;"));

        get("/system/teaservlet/NoSuchTemplate", 404);
    }

    @Test
    public void consoleListsFunctionsWithTheirDescriptions() throws Exception {
        TeaServletAdmin admin = new TeaServletAdmin(engine());
        // Only the first line of the description is compared. The text goes on over several lines,
        // so lines().findFirst() takes the part before the first break.
        assertEquals("Reads and returns the contents of the given URL. If the URL does not",
                     admin.getFunction("readURL").getDescriptor().getShortDescription()
                     .lines().findFirst().get());
        assertTrue(admin.getFunction("getTeaServletAdmin").getDescriptor().getShortDescription()
                   .startsWith("Gets the admin information for the TeaServlet."));
    }
}
