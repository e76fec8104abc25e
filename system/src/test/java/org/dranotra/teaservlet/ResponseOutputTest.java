/*
 * Starts TeaServlet alone in Jetty, with templates and properties from src/test/resources/iotest,
 * and fetches the page iotest/Output with 10 lines and with 2000 lines. A watcher on
 * java.io.tmpdir, registered before the server starts, records every spillover*.tmp file that is
 * created or deleted. Once the server stops, the test waits up to ten seconds for each created
 * spill file to be deleted. It expects exactly one such file, for the large page.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

/**
 * Runs the servlet in Jetty with a small spillover threshold, and asks the test template
 * iotest.Output for a small and a large page, watching the temporary directory for spill files.
 */
public class ResponseOutputTest {
    @Test
    public void largePageSpillsToATemporaryFileSmallPageAndStolenOutputDoNot() throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler handler = new ServletContextHandler();
        handler.setContextPath("/");
        // The resource base holds the iotest templates and the teaservlet.properties named by the
        // init parameter below.
        handler.setResourceBase("src/test/resources/iotest");
        ServletHolder holder = handler.addServlet(TeaServlet.class, "/*");
        holder.setInitParameter("properties.file", "/teaservlet.properties");
        server.setHandler(handler);
        Path tmp = new File(System.getProperty("java.io.tmpdir")).toPath();
        // The watcher is registered before server.start, so no spill file can be created before it
        // watches.
        try (WatchService watcher = FileSystems.getDefault().newWatchService()) {
            tmp.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
                         StandardWatchEventKinds.ENTRY_DELETE);
            server.start();
            try {
                int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
                // The 10-line page is expected to stay below the threshold and the 2000-line page
                // to go over it.
                checkPage(port, 10);
                checkPage(port, 2000);
            } finally {
                server.stop();
            }

            Set<String> created = new HashSet<String>();
            Set<String> deleted = new HashSet<String>();
            long end = System.currentTimeMillis() + 10000;
            // Loops until at least one spill file was created and every created one was deleted. A
            // null key once the deadline has passed ends the loop early, and the assertions then
            // report what was seen.
            while (created.isEmpty() || !deleted.containsAll(created)) {
                WatchKey key = watcher.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (key == null) {
                    break;
                }
                for (WatchEvent<?> event : key.pollEvents()) {
                    String name = String.valueOf(event.context());
                    // Other files created in the shared temporary directory are ignored by name.
                    if (name.startsWith("spillover") && name.endsWith(".tmp")) {
                        (event.kind() == StandardWatchEventKinds.ENTRY_CREATE
                         ? created : deleted).add(name);
                    }
                }
                // Resetting the key lets it queue further events. Without the reset, later
                // deletions would not arrive.
                key.reset();
            }
            assertEquals("one spill file, for the large page", 1, created.size());
            assertEquals(created, deleted);
            // The file's name is taken from the set, so its absence shows it is gone from the
            // directory.
            assertFalse(new File(tmp.toFile(), created.iterator().next()).exists());
        }
    }

    private static void checkPage(int port, int lines) throws Exception {
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            expected.append("line " + i + " \u00e4\u20ac\n");
        }
        expected.append("[STOLEN \u00c4]");
        byte[] expectedBytes = expected.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection)
            new URL("http://127.0.0.1:" + port + "/iotest/Output?lines=" + lines).openConnection();
        assertEquals(200, conn.getResponseCode());
        // Content-Length must equal the body's UTF-8 byte count, spilled page included.
        assertEquals(expectedBytes.length, conn.getContentLengthLong());
        try (InputStream in = conn.getInputStream()) {
            assertArrayEquals(expectedBytes, in.readAllBytes());
        }
    }
}
