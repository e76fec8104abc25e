package org.dranotra.teaservlet.util.cluster;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Finds the address by which a host is known on a given local net, for a machine that has several
 * networks and keeps its cluster traffic on one of them.
 */
public class LocalNetResolver {

    /**
     * Returns the IPv4 address of host that lies on the local net netInterface. The net is given
     * as the leading numbers of its addresses, such as "192.168.1" or "10". The addresses that
     * host resolves to are tried first; when none is on the net and host is this machine, the
     * addresses of this machine's network interfaces are tried.
     *
     * @param host name or address of the host
     * @param netInterface leading part of the net's dotted addresses
     * @return the address found, or null if host has none on that net
     */
    public static InetAddress resolveLocalNet(String host, String netInterface)
        throws UnknownHostException, SocketException {

        String net = netInterface.trim();
        if (net.endsWith(".")) {
            net = net.substring(0, net.length() - 1);
        }

        boolean local = false;
        for (InetAddress addr : InetAddress.getAllByName(host)) {
            if (isOnNet(addr, net)) {
                return addr;
            }
            local |= addr.isLoopbackAddress() || NetworkInterface.getByInetAddress(addr) != null;
        }

        if (local) {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (isOnNet(addr, net)) {
                        return addr;
                    }
                }
            }
        }

        return null;
    }

    private static boolean isOnNet(InetAddress addr, String net) {
        if (!(addr instanceof Inet4Address)) {
            return false;
        }
        String ip = addr.getHostAddress();
        return ip.equals(net) || ip.startsWith(net + '.');
    }
}
