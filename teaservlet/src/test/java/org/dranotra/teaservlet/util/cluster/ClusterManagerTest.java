/*
 * Checks the IP address helpers of ClusterManager, and that two managers in this JVM find each
 * other through announcements and see one leave. Each manager gets its own RMI port, but both
 * share one announcement port, which is how they hear each other. Managers still alive at the end
 * are destroyed in finally.
 */
package org.dranotra.teaservlet.util.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dranotra.trove.util.PropertyMap;
import org.junit.Test;

/**
 * Members run in this JVM and talk over loopback only: RMI on 127.0.0.1, announcements on the
 * loopback interface with a time to live of 0, which keeps them on this machine.
 */
public class ClusterManagerTest {

    @Test
    public void convertsIPAddresses() {
        // The octets 192, 168, 1, 10 are 0xC0, 0xA8, 0x01, 0x0A, packed high byte first into a
        // long.
        assertEquals(0xC0A8010AL, ClusterManager.convertIPString("192.168.1.10"));
        assertEquals(0xFFFFFFFFL, ClusterManager.convertIPBytes(new byte[] {-1, -1, -1, -2}) + 1);
        assertEquals("192.168.1.10", ClusterManager.convertIPBackToString(0xC0A8010AL));
        // An octet above 255 and a missing octet must each throw IllegalArgumentException.
        for (String bad : new String[] {"1.2.3.256", "1.2.3"}) {
            try {
                ClusterManager.convertIPString(bad);
                fail(bad);
            }
            catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void membersFindEachOtherByAnnouncementsAndLeave() throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        ClusterHook a = new ClusterHook("test", "a");
        ClusterHook b = new ClusterHook("test", "b");
        // Shared announcement port; each manager's RMI port is drawn separately below.
        int port = freePort();
        ClusterManager ma = null, mb = null;
        try {
            ma = ClusterManager.createClusterManager(properties(freePort(), port), a);
            ma.launchAuto();
            mb = ClusterManager.createClusterManager(properties(freePort(), port), b);
            mb.launchAuto();
            // b announces itself; a's thread joins b and tells b about a.
            mb.joinCluster();
            // Discovery runs on another thread, so this polls up to 200 times 50 ms, ten seconds,
            // until b knows a peer.
            for (int i = 0; i < 200 && b.getKnownPeers().length == 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("b"), names(a));
            assertEquals(Arrays.asList("a"), names(b));

            mb.destroy();
            mb = null;
            // Checked right away with no polling, so a no longer lists b by the time destroy
            // returns.
            assertEquals(Arrays.asList(), names(a));
        }
        finally {
            // mb was set to null after its destroy, so no manager is destroyed twice here.
            for (ClusterManager m : new ClusterManager[] {ma, mb}) {
                if (m != null) {
                    m.destroy();
                }
            }
        }
    }

    private static PropertyMap properties(int rmiPort, int multicastPort) {
        PropertyMap p = new PropertyMap();
        p.put("rmi.port", String.valueOf(rmiPort));
        p.put("localNet", "127.0.0");
        p.put("multicast.group", "239.255.77.77");
        p.put("multicast.port", String.valueOf(multicastPort));
        p.put("multicast.ttl", "0");
        return p;
    }

    private static List<String> names(ClusterHook hook) throws Exception {
        List<String> names = new ArrayList<String>();
        for (Clustered peer : hook.getKnownPeers()) {
            names.add(peer.getServerName());
        }
        return names;
    }

    /**
     * Binds port 0 on loopback to learn a port the system reports free, then closes the socket to
     * release it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }
}
