package org.dranotra.teaservlet.util.cluster;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

/**
 * Keeps the RMI traffic of a cluster on one local address, the backchannel: server sockets listen
 * only on it, and client sockets leave from it. With a null address, sockets use every local
 * address, as RMI's default factory does.
 */
public class BackchannelSocketFactory extends RMISocketFactory {

    private final InetAddress mAddress;

    /**
     * @param address local address to use, or null for any
     */
    public BackchannelSocketFactory(InetAddress address) {
        mAddress = address;
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        // A backlog of 0 selects the default.
        return new ServerSocket(port, 0, mAddress);
    }

    public Socket createSocket(String host, int port) throws IOException {
        if (mAddress == null) {
            return new Socket(host, port);
        }
        return new Socket(host, port, mAddress, 0);
    }

    /**
     * @return the local address that sockets use, or null for any
     */
    public InetAddress getInetAddress() {
        return mAddress;
    }
}
