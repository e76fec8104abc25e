/*
 * Requests the test template test.HttpFunctions in several modes: a redirect, an error status, and
 * a status with set headers. It then sends a POST with query, form body and header, whose response
 * lists what the template read. EchoServlet answers the template's reads by path, by include and
 * by URL. Before the POST, the test turns on URL-read logging through the HttpContextManagement
 * MBean, then checks which URLs were logged and clears the log.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.teaservlet.template.test.HttpFunctions;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the test template test.HttpFunctions in the web application, with a servlet at /echo/*
 * for it to read from by path and by URL.
 */
public class HttpFunctionsTest {
    /**
     * Writes "echo[" + the path info it was called or included with + "]".
     */
    public static class EchoServlet extends HttpServlet {
        /**
         * When called through an include, the request's own path info is the includer's, so the
         * included path info is taken from the include attribute instead.
         */
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            Object included = req.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO);
            resp.getWriter().print("echo[" + (included != null ? included : req.getPathInfo()) + "]");
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ConsoleTest.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        ConsoleTest.stop();
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection)
            new URL("http://127.0.0.1:" + ConsoleTest.cPort + path).openConnection();
        // Redirects are not followed, so the 302 status and its Location header can be read.
        conn.setInstanceFollowRedirects(false);
        return conn;
    }

    private static String body(HttpURLConnection conn) throws IOException {
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void templateReadsRequestFilesPathsAndUrlsAndSetsTheResponse() throws Exception {
        HttpURLConnection redirect = open("/test/HttpFunctions?action=redirect");
        assertEquals(302, redirect.getResponseCode());
        assertEquals("http://127.0.0.1:" + ConsoleTest.cPort + "/echo/moved", redirect.getHeaderField("Location"));
        // The template sets this static flag only if it goes on after redirecting, so false shows
        // that it stopped there.
        assertFalse(HttpFunctions.cRanAfterRedirect);
        assertEquals(409, open("/test/HttpFunctions?action=error").getResponseCode());
        HttpURLConnection status = open("/test/HttpFunctions?action=status");
        assertEquals(202, status.getResponseCode());
        assertTrue(status.getContentType(), status.getContentType().startsWith("text/plain"));
        assertEquals("v", status.getHeaderField("X-Str"));
        assertEquals("7", status.getHeaderField("X-Int"));
        // A date header of 0 is the epoch, which is distinct from the -1 returned when the header
        // is missing.
        assertEquals(0, status.getHeaderFieldDate("X-Date", -1));
        assertEquals("accepted", body(status));

        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("org.dranotra.teaservlet:type=HttpContextManagement");
        // Logging must be on before the POST, or the URL reads below would not be recorded.
        server.setAttribute(name, new Attribute("ReadUrlLoggingEnabled", true));
        // %E9 in the query is the single byte E9, which appears unchanged in the query line of the
        // output.
        HttpURLConnection conn = open("/test/HttpFunctions?q=1&v=%E9");
        conn.setRequestProperty("X-Test", "hi");
        conn.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=ISO-8859-1");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write("n=42&bad=4x&u=%C3%A9".getBytes(StandardCharsets.US_ASCII));
        }
        assertEquals(200, conn.getResponseCode());
        // bad=4x comes back as null because it is not a number. missing, badurl and the second
        // exists value show the empty or false results for a file or URL that isn't there.
        assertEquals("method=POST\nuri=/test/HttpFunctions\nquery=q=1&v=%E9\nscheme=http\nheader=hi"
                     + "\nn=42\nbad=null\nraw=\u00c3\u00a9\ndecoded=\u00e9\u00e9"
                     + "\nfile=truetrue\nmissing=[]\nurl=echo[/url]\nbadurl=[]\nexists=truefalse"
                     + "\npath=echo[/path]\ninsert=echo[/insert]\nend", body(conn));

        String base = "http://127.0.0.1:" + ConsoleTest.cPort;
        // Only the two reads by URL are logged, each with its count of 1. The read through
        // /echo/path is not in the log.
        assertArrayEquals(new String[] {base + "/echo/url (1)", base + "/echo/insert (1)"},
                          (String[]) server.invoke(name, "listRequestedUrls", null, null));
        server.invoke(name, "clearReadUrlLog", null, null);
        assertEquals(0, ((String[]) server.invoke(name, "listRequestedUrls", null, null)).length);
    }
}
