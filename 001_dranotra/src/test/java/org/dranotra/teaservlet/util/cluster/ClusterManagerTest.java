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
        assertEquals(0xC0A8010AL, ClusterManager.convertIPString("192.168.1.10"));
        assertEquals(0xFFFFFFFFL, ClusterManager.convertIPBytes(new byte[] {-1, -1, -1, -2}) + 1);
        assertEquals("192.168.1.10", ClusterManager.convertIPBackToString(0xC0A8010AL));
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
    public void membersFindEachOtherAndRestartThroughPeers() throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        List<Object> restarts = new ArrayList<Object>();
        TeaServletClusterHook a = new TeaServletClusterHook("test", "a", param -> {
            restarts.add(param);
            return "reloaded";
        });
        ClusterHook b = new ClusterHook("test", "b");
        ClusterHook c = new ClusterHook("test", "c");
        int port = freePort();
        ClusterManager ma = null, mb = null, mc = null;
        try {
            ma = ClusterManager.createClusterManager(properties(freePort(), port, null), a);
            ma.launchAuto();
            mb = ClusterManager.createClusterManager(properties(freePort(), port, null), b);
            mb.launchAuto();
            // b announces itself; a's thread joins b and tells b about a.
            mb.joinCluster();
            for (int i = 0; i < 200 && b.getKnownPeers().length == 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("b"), names(a));
            assertEquals(Arrays.asList("a"), names(b));
            assertEquals("reloaded", ((Restartable) b.getKnownPeers()[0]).restart("templates"));
            assertEquals(Arrays.asList("templates"), restarts);

            // Without multicast, through the servers list.
            mc = ClusterManager.createClusterManager
                (properties(freePort(), 0, "localhost:" + ma.getRMIPort()), c);
            mc.joinCluster();
            assertEquals(Arrays.asList("a"), names(c));
            assertEquals(Arrays.asList("b", "c"), names(a));

            mb.destroy();
            mb = null;
            assertEquals(Arrays.asList("c"), names(a));
        }
        finally {
            for (ClusterManager m : new ClusterManager[] {ma, mb, mc}) {
                if (m != null) {
                    m.destroy();
                }
            }
        }
    }

    private static PropertyMap properties(int rmiPort, int multicastPort, String servers) {
        PropertyMap p = new PropertyMap();
        p.put("rmi.port", String.valueOf(rmiPort));
        p.put("localNet", "127.0.0");
        if (multicastPort > 0) {
            p.put("multicast.group", "239.255.77.77");
            p.put("multicast.port", String.valueOf(multicastPort));
            p.put("multicast.ttl", "0");
        }
        if (servers != null) {
            p.put("servers", servers);
        }
        return p;
    }

    private static List<String> names(ClusterHook hook) throws Exception {
        List<String> names = new ArrayList<String>();
        for (Clustered peer : hook.getKnownPeers()) {
            names.add(peer.getServerName());
        }
        return names;
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }
}
