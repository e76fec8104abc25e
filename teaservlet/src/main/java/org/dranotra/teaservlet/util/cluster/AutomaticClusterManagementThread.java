package org.dranotra.teaservlet.util.cluster;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketTimeoutException;

/**
 * Receives the announcements that cluster members send to the multicast group and joins each
 * announcing member as a peer. In active mode it also tells that member about this one, and
 * announces this member again whenever a wait for packets times out; in passive mode other members
 * are not made aware of this one. After each such wait it drops peers that no longer answer.
 * <p>
 * The thread ends when killed, when the ClusterManager's multicast socket is closed, or at once
 * when the ClusterManager has no multicast group.
 */
public class AutomaticClusterManagementThread extends Thread {

    private final ClusterManager mManager;
    private final boolean mActive;
    private volatile boolean mKilled;

    /**
     * @param manager the ClusterManager whose packets to read
     * @param active true to make other members aware of this one
     */
    public AutomaticClusterManagementThread(ClusterManager manager, boolean active) {
        super("AutomaticClusterManagement");
        setDaemon(true);
        mManager = manager;
        mActive = active;
    }

    public void run() {
        while (!mKilled) {
            DatagramPacket packet;
            try {
                packet = mManager.getNextPacket();
            }
            catch (SocketTimeoutException e) {
                mManager.checkPeers();
                if (mActive && !mKilled) {
                    try {
                        mManager.pingCluster();
                    }
                    catch (IOException e2) {
                        // Tried again after the next wait.
                    }
                }
                continue;
            }
            catch (IOException e) {
                // The socket was closed, or there is no multicast group.
                break;
            }
            if (!mKilled) {
                mManager.handlePacket(packet, mActive);
            }
        }
    }

    /**
     * Stops the thread after the packet or the wait that it is in.
     */
    public void kill() {
        mKilled = true;
        interrupt();
    }
}
