package org.dranotra.teaservlet.util.cluster;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.dranotra.trove.util.PropertyMap;

/**
 * Makes a {@link Clustered} object a member of its cluster. The object is exported through RMI on
 * the RMI port, beside an RMI registry on the same port that holds it under the cluster name.
 * Members find each other through a list of servers, and through announcements sent to a multicast
 * group, which an {@link AutomaticClusterManagementThread} receives. An announcement holds the
 * cluster name, the member's IPv4 address and its RMI port.
 * <p>
 * The keys, read relative to the PropertyMap given to createClusterManager:
 * <ul>
 * <li>servers - members to join, as "host" or "host:port" separated by commas or spaces; the
 * port defaults to this member's RMI port
 * <li>multicast.group, multicast.port - the group and port of the announcements; without a group
 * there are none
 * <li>multicast.ttl - time to live of the announcements, 1 by default; 0 keeps them on this
 * machine
 * <li>rmi.port - port of the registry and of the exported object, 1099 by default
 * <li>localNet - leading numbers of the local net that cluster traffic keeps to, such as
 * "192.168.1"; RMI and multicast then use this machine's address on that net (see
 * {@link LocalNetResolver}), and that address is set as java.rmi.server.hostname, and RMI's
 * socket factory as a {@link BackchannelSocketFactory} on it, unless they are set already
 * </ul>
 */
public class ClusterManager {

    /**
     * How long getNextPacket waits, in milliseconds. The management thread checks the peers after
     * each wait that received nothing.
     */
    static final int cInterval = 10000;

    private static final String cHostProperty = "java.rmi.server.hostname";
    private static final int cMaxPacketSize = 1024;

    /**
     * Creates a ClusterManager for clusterObj, exporting it and binding it in a new registry.
     * Call joinCluster and launchAuto to take part in the cluster, and destroy to leave it.
     *
     * @param properties the cluster's properties, keys as the class describes
     * @param clusterObj this server's member of the cluster
     */
    public static ClusterManager createClusterManager(PropertyMap properties, Clustered clusterObj)
        throws IOException {

        return new ClusterManager(properties, clusterObj);
    }

    /**
     * turns a dot delimited IP address string into a long.
     */
    public static long convertIPString(String ip) {
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ip);
        }
        long result = 0;
        for (int i = 0; i < 4; i++) {
            int part = Integer.parseInt(parts[i]);
            if (part < 0 || part > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + ip);
            }
            result = (result << 8) | part;
        }
        return result;
    }

    /**
     * converts an array of four bytes to a long.
     */
    public static long convertIPBytes(byte[] ipBytes) {
        if (ipBytes.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ipBytes.length + " bytes");
        }
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (ipBytes[i] & 0xff);
        }
        return result;
    }

    /**
     * converts a long to a dot delimited IP address string.
     */
    public static String convertIPBackToString(long ip) {
        return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." +
            ((ip >> 8) & 0xff) + "." + (ip & 0xff);
    }

    private final Clustered mCluster;
    private final String mClusterName;
    private final String mServers;
    private final int mRMIPort;
    private final String mHostName;
    private InetAddress mAddress;
    private long mIP;
    private Registry mRegistry;
    private Clustered mStub;
    private InetAddress mGroup;
    private int mMulticastPort;
    private int mMulticastTtl;
    private MulticastSocket mSocket;
    private AutomaticClusterManagementThread mAuto;

    private ClusterManager(PropertyMap properties, Clustered clusterObj) throws IOException {
        mCluster = clusterObj;
        mClusterName = clusterObj.getClusterName();
        mServers = properties.getString("servers");
        mRMIPort = properties.getInt("rmi.port", Registry.REGISTRY_PORT);
        mHostName = InetAddress.getLocalHost().getHostName();

        InetAddress local = null;
        String localNet = properties.getString("localNet");
        if (localNet != null) {
            local = LocalNetResolver.resolveLocalNet(mHostName, localNet);
            if (local == null) {
                throw new UnknownHostException(mHostName + " has no address on " + localNet);
            }
            if (System.getProperty(cHostProperty) == null) {
                System.setProperty(cHostProperty, local.getHostAddress());
            }
        }
        // The address that RMI puts in this member's stubs is the one announced.
        mAddress = InetAddress.getByName(System.getProperty(cHostProperty, mHostName));
        mIP = convertIPBytes(mAddress.getAddress());

        try {
            // The registry and the object share the port, as they share the socket factory.
            BackchannelSocketFactory factory = new BackchannelSocketFactory(local);
            // Unless one is set already, RMI's client sockets, to the peers too, leave from the
            // local net's address.
            if (local != null && RMISocketFactory.getSocketFactory() == null) {
                RMISocketFactory.setSocketFactory(factory);
            }
            mRegistry = LocateRegistry.createRegistry(mRMIPort, null, factory);
            unexport(clusterObj);
            mStub = (Clustered) UnicastRemoteObject.exportObject(clusterObj, mRMIPort, null, factory);
            mRegistry.rebind(mClusterName, mStub);

            String group = properties.getString("multicast.group");
            if (group != null) {
                mGroup = InetAddress.getByName(group);
                mMulticastPort = properties.getInt("multicast.port", 0);
                if (mMulticastPort <= 0) {
                    throw new IllegalArgumentException("multicast.group needs a multicast.port");
                }
                mMulticastTtl = properties.getInt("multicast.ttl", 1);
                mSocket = new MulticastSocket(mMulticastPort);
                NetworkInterface ni = null;
                if (local != null) {
                    ni = NetworkInterface.getByInetAddress(local);
                    mSocket.setNetworkInterface(ni);
                }
                mSocket.setTimeToLive(mMulticastTtl);
                mSocket.setSoTimeout(cInterval);
                mSocket.joinGroup(new InetSocketAddress(mGroup, mMulticastPort), ni);
            }
        }
        catch (IOException | RuntimeException e) {
            destroy();
            throw e;
        }
    }

    /**
     * Joins the servers that the servers key lists, telling each about this member, then
     * announces this member to the multicast group. A server that can't be reached now is
     * skipped: it joins this member when it starts.
     */
    public void joinCluster() throws IOException {
        InetSocketAddress[] servers = resolveServerNames();
        for (int i = 0; i < servers.length; i++) {
            long ip = convertIPBytes(servers[i].getAddress().getAddress());
            if (ip != mIP || servers[i].getPort() != mRMIPort) {
                try {
                    join(ip, servers[i].getPort(), true);
                }
                catch (IOException | NotBoundException e) {
                    // Not running now.
                }
            }
        }
        if (mSocket != null) {
            pingCluster();
        }
    }

    /**
     * Sends this member's announcement to the multicast group.
     */
    public void pingCluster() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(mClusterName);
        out.write(mAddress.getAddress());
        out.writeInt(mRMIPort);
        out.flush();
        send(bytes.toByteArray());
    }

    /**
     * Resolves the servers that the servers key lists to IPv4 addresses and ports. Names that
     * don't resolve are left out.
     */
    public InetSocketAddress[] resolveServerNames() {
        List<InetSocketAddress> list = new ArrayList<InetSocketAddress>();
        if (mServers != null) {
            String[] names = mServers.trim().split("[,;\\s]+");
            for (int i = 0; i < names.length; i++) {
                if (names[i].length() == 0) {
                    continue;
                }
                String host = names[i];
                int port = mRMIPort;
                int colon = host.indexOf(':');
                if (colon >= 0) {
                    port = Integer.parseInt(host.substring(colon + 1));
                    host = host.substring(0, colon);
                }
                try {
                    for (InetAddress addr : InetAddress.getAllByName(host)) {
                        if (addr instanceof Inet4Address) {
                            list.add(new InetSocketAddress(addr, port));
                            break;
                        }
                    }
                }
                catch (UnknownHostException e) {
                    // Left out.
                }
            }
        }
        return list.toArray(new InetSocketAddress[list.size()]);
    }

    /**
     * Launches an AutomaticClusterManagementThread in active mode.
     */
    public void launchAuto() {
        launchAuto(true);
    }

    /**
     * Allows the management thread to passively take part in the cluster operations. Other
     * cluster members will not be made aware of this instance.
     *
     * @param active false for passive mode
     */
    public void launchAuto(boolean active) {
        launchAuto(new AutomaticClusterManagementThread(this, active));
    }

    /**
     * permits the AutomaticClusterManagementThread to be subclassed and used into the
     * ClusterManager. A thread launched before is killed.
     */
    public synchronized void launchAuto(AutomaticClusterManagementThread auto) {
        killAuto();
        mAuto = auto;
        auto.start();
    }

    /**
     * Kills the management thread, if one runs.
     */
    public synchronized void killAuto() {
        if (mAuto != null) {
            mAuto.kill();
            mAuto = null;
        }
    }

    /**
     * Sends msg to the multicast group.
     */
    public void send(byte[] msg) throws IOException {
        if (mSocket == null) {
            throw new IOException("No multicast group");
        }
        mSocket.send(new DatagramPacket(msg, msg.length, mGroup, mMulticastPort));
    }

    /**
     * Waits for the next packet sent to the multicast group.
     *
     * @throws java.net.SocketTimeoutException if none came within the wait
     */
    public DatagramPacket getNextPacket() throws IOException {
        if (mSocket == null) {
            throw new IOException("No multicast group");
        }
        DatagramPacket packet = new DatagramPacket(new byte[cMaxPacketSize], cMaxPacketSize);
        mSocket.receive(packet);
        return packet;
    }

    /**
     * @return this server's member of the cluster
     */
    public Clustered getCluster() {
        return mCluster;
    }

    public String getHostName() {
        return mHostName;
    }

    /**
     * @return the multicast group, or null if there is none
     */
    public InetAddress getMulticastGroup() {
        return mGroup;
    }

    public int getMulticastPort() {
        return mMulticastPort;
    }

    public int getMulticastTtl() {
        return mMulticastTtl;
    }

    public void setMulticastTtl(int ttl) throws IOException {
        if (mSocket != null) {
            mSocket.setTimeToLive(ttl);
        }
        mMulticastTtl = ttl;
    }

    public int getRMIPort() {
        return mRMIPort;
    }

    /**
     * Leaves the cluster: kills the management thread, closes the multicast socket, asks each
     * peer to drop this member, and unexports the object and the registry.
     */
    public void destroy() {
        killAuto();
        if (mSocket != null) {
            mSocket.close();
        }
        if (mStub != null) {
            try {
                Clustered[] peers = mCluster.getKnownPeers();
                for (int i = 0; i < peers.length; i++) {
                    try {
                        peers[i].removePeer(mStub);
                    }
                    catch (RemoteException e) {
                        // Gone already.
                    }
                }
            }
            catch (RemoteException e) {
                // mCluster is local.
            }
            unexport(mCluster);
        }
        if (mRegistry != null) {
            unexport(mRegistry);
        }
    }

    /**
     * Joins the member that an announcement names, unless the packet is no announcement of
     * this cluster, comes from this member, or the member can't be reached.
     *
     * @param tell true to tell that member about this one
     */
    void handlePacket(DatagramPacket packet, boolean tell) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream
                (packet.getData(), packet.getOffset(), packet.getLength()));
            if (!mClusterName.equals(in.readUTF())) {
                return;
            }
            byte[] ip = new byte[4];
            in.readFully(ip);
            long addr = convertIPBytes(ip);
            int port = in.readInt();
            if (addr != mIP || port != mRMIPort) {
                join(addr, port, tell);
            }
        }
        catch (IOException | NotBoundException | ClassCastException e) {
            // Not a member's announcement, or the member is gone.
        }
    }

    /**
     * Drops the peers that no longer answer.
     */
    void checkPeers() {
        try {
            Clustered[] peers = mCluster.getKnownPeers();
            for (int i = 0; i < peers.length; i++) {
                try {
                    peers[i].getServerName();
                }
                catch (RemoteException e) {
                    mCluster.removePeer(peers[i]);
                }
            }
        }
        catch (RemoteException e) {
            // mCluster is local.
        }
    }

    /**
     * Looks up the member whose registry is at ip and port and adds it as a peer.
     *
     * @param tell true to add this member to that member's peers as well
     */
    private void join(long ip, int port, boolean tell) throws RemoteException, NotBoundException {
        Registry registry = LocateRegistry.getRegistry(convertIPBackToString(ip), port);
        Clustered peer = (Clustered) registry.lookup(mClusterName);
        if (!mCluster.containsPeer(peer)) {
            mCluster.addPeer(peer);
        }
        if (tell && !peer.containsPeer(mStub)) {
            peer.addPeer(mStub);
        }
    }

    private static void unexport(java.rmi.Remote obj) {
        try {
            UnicastRemoteObject.unexportObject(obj, true);
        }
        catch (NoSuchObjectException e) {
            // Unexported already.
        }
    }
}
