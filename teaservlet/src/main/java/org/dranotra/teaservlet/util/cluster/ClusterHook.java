package org.dranotra.teaservlet.util.cluster;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

/**
 * A fairly generic implementation of the {@link Clustered} interface. This class could be used by
 * any sort of server or application that wants to share information and call methods across a
 * cluster. It holds its server name, its cluster name and the peers it knows; peers are RMI stubs,
 * which compare equal when they refer to the same remote object.
 */
public class ClusterHook extends UnicastRemoteObject implements Clustered {

    private final String mClusterName;
    private final String mServerName;
    private final List<Clustered> mPeers = new ArrayList<Clustered>();

    /**
     * Exports the hook on an anonymous port. {@link ClusterManager#createClusterManager} exports
     * it again on the RMI port that its properties name.
     *
     * @param clusterName name of the cluster this server belongs to
     * @param serverName unique name of this server within the cluster
     */
    public ClusterHook(String clusterName, String serverName) throws RemoteException {
        mClusterName = clusterName;
        mServerName = serverName;
    }

    public String getServerName() {
        return mServerName;
    }

    public String getClusterName() {
        return mClusterName;
    }

    /**
     * @return the peers known to this server, not counting itself
     */
    public synchronized Clustered[] getKnownPeers() {
        return mPeers.toArray(new Clustered[mPeers.size()]);
    }

    /**
     * Adds the peer unless it is already known.
     */
    public synchronized void addPeer(Clustered peer) {
        if (peer != null && !mPeers.contains(peer)) {
            mPeers.add(peer);
        }
    }

    public synchronized boolean containsPeer(Clustered peer) {
        return mPeers.contains(peer);
    }

    public synchronized void removePeer(Clustered peer) {
        mPeers.remove(peer);
    }
}
