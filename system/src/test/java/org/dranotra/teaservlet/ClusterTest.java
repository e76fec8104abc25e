/*
 * Starts two web applications on loopback, each with its own HTTP and RMI port, and names each
 * one's RMI port as the other's cluster server. The test checks that each lists the other as a
 * known peer. It then edits a shared template and asks only the first server for a cluster reload.
 * Only the second server's template path includes a folder with a faulty template, so the reload
 * results from that peer are told apart by their error.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two servers of one cluster on this machine's loopback: each lists the other as a known peer,
 * and a cluster reload asked on one reloads the templates of both, showing what the peer's reload
 * did.
 */
public class ClusterTest {
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * Binding port 0 makes the system pick a free port. The socket is closed before returning, so
     * the caller can bind the port itself.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String get(int port, String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds a web root in the temporary folder that holds only WEB-INF/teaservlet.properties. The
     * file is the webapp's own properties with the template path and cluster settings appended.
     * The rest of the webapp is served from src/main/webapp.
     */
    private Server start(String name, int port, int rmiPort, int peerRmiPort, String templatePath)
        throws Exception {
        File web = mTemp.newFolder(name);
        new File(web, "WEB-INF").mkdirs();
        String properties = new String(Files.readAllBytes(
            new File("src/main/webapp/WEB-INF/teaservlet.properties").toPath()),
            StandardCharsets.UTF_8);
        // cluster.serverName is this server's HTTP address, which the peer shows as a link.
        // cluster.servers names the peer's RMI port, so start(a, ..., rmiB) and start(b, ...,
        // rmiA) point at each other.
        Files.write(new File(web, "WEB-INF/teaservlet.properties").toPath(), (properties
            + "\ntemplate.path = " + templatePath
            + "\ncluster.name = test\ncluster.serverName = 127.0.0.1:" + port
            + "\ncluster.rmi.port = " + rmiPort + "\ncluster.servers = 127.0.0.1:" + peerRmiPort
            + "\ncluster.localNet = 127.0.0\n").getBytes(StandardCharsets.UTF_8));
        Server server = new Server(port);
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/");
        // The temporary folder comes first in the collection, so its properties file is found
        // ahead of the one under src/main/webapp.
        webapp.setBaseResource(new ResourceCollection(new String[] {web.getPath(), "src/main/webapp"}));
        server.setHandler(webapp);
        server.start();
        return server;
    }

    @Test
    public void peersListEachOtherAndReloadTogether() throws Exception {
        File sources = mTemp.newFolder("sources");
        File page = new File(sources, "Page.tea");
        Files.write(page.toPath(), "one".getBytes(StandardCharsets.UTF_8));
        int portA = freePort(), portB = freePort(), rmiA = freePort(), rmiB = freePort();
        File faulty = mTemp.newFolder("faulty");
        // A bare code region with no template declaration fails to compile. The expected error
        // text below shows this.
        Files.write(new File(faulty, "Bad.tea").toPath(), "<% x %>".getBytes(StandardCharsets.UTF_8));
        Server a = start("a", portA, rmiA, rmiB, sources.getPath());
        // The ';' joins two folders into one template path. Only server b sees Bad.tea.
        Server b = start("b", portB, rmiB, rmiA, sources.getPath() + ";" + faulty.getPath());
        try {
            assertTrue(get(portA, "/system/teaservlet/Admin").contains("Known Peers: <a href=\"http://127.0.0.1:" + portB));
            assertTrue(get(portB, "/system/teaservlet/Admin").contains("Known Peers: <a href=\"http://127.0.0.1:" + portA));
            assertEquals("one", get(portB, "/Page"));

            Files.write(page.toPath(), "two".getBytes(StandardCharsets.UTF_8));
            // The modification time moves two seconds ahead, so the file's stamp differs from the
            // one seen at the first compile.
            page.setLastModified(page.lastModified() + 2000);
            // With cluster=true, server a reloads its own templates and also passes the reload to
            // its peer. The page then reports b's count, names and errors, with the code region
            // HTML-escaped.
            String admin = get(portA, "/system/teaservlet/Admin?reloadTemplates&cluster=true");
            assertTrue(admin, admin.contains("Templates reloaded: 1</b> Page"));
            assertTrue(admin, admin.contains("127.0.0.1:" + portB + ": reloaded 1 [Page], errors "
                                             + "{Bad=line 1: code region is not compiled: &lt;% x %&gt;}"));
            // Both servers now serve the edited text, which shows that b reloaded as well as a.
            assertEquals("two", get(portA, "/Page"));
            assertEquals("two", get(portB, "/Page"));
        } finally {
            b.stop();
            a.stop();
        }
    }
}
