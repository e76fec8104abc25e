package org.dranotra.teaservlet.util.cluster;

import java.rmi.RemoteException;

/**
 * This class is used by the TeaServlet to share status information and reload capability across a
 * cluster. Peers reach it through RMI; a restart is handed to the TeaServlet's own
 * {@link Restartable}, which reloads this server's templates.
 */
public class TeaServletClusterHook extends ClusterHook implements Restartable {

    private final Restartable mRestartable;

    /**
     * @param clusterName name of the cluster this server belongs to
     * @param serverName unique name of this server within the cluster
     * @param restartable what a restart of this server calls, the TeaServlet's admin object
     */
    public TeaServletClusterHook(String clusterName, String serverName,
                                 Restartable restartable) throws RemoteException {
        super(clusterName, serverName);
        mRestartable = restartable;
    }

    /**
     * Reloads this server's templates through the Restartable given at construction. When a peer
     * calls this through RMI, paramObj and the returned status travel serialized.
     *
     * @return the status that the Restartable returns
     */
    public Object restart(Object paramObj) throws RemoteException {
        return mRestartable.restart(paramObj);
    }
}
