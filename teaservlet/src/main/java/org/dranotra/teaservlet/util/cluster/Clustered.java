package org.dranotra.teaservlet.util.cluster;

/**
 * Extends Remote, so instances may be RMI stubs for objects in other JVMs. Every method declares
 * RemoteException, and peers passed to or returned from these methods are Clustered references of
 * the same kind.
 */
public interface Clustered extends java.rmi.Remote {
	/**
	 * Returns the unique server name of this class. 
	 * @return unique server name of this class.
	 * @exception java.rmi.RemoteException
	 */
	public String getServerName() throws java.rmi.RemoteException;
	/**
	 * Returns all peers known to the cluster.
	 * @return all peers known to the cluster.
	 * @exception java.rmi.RemoteException
	 */
	public Clustered[] getKnownPeers() throws java.rmi.RemoteException;
	/**
	 * Adds a new peer to this clustered object.
	 * @param c new peer to add to this clustered object.
	 * @exception java.rmi.RemoteException
	 */
	public void addPeer(Clustered c) throws java.rmi.RemoteException;
	/**
	 * Returns true if the specified instance is in this cluster.
	 * @param c instance to check in this cluster.
	 * @return true if the specified instance is in this cluster.
	 * @exception java.rmi.RemoteException
	 */
	public boolean containsPeer(Clustered c) throws java.rmi.RemoteException;
	/**
	 * Removes a peer from this cluster.
	 * @param c peer to be removed from this cluster.
	 * @exception java.rmi.RemoteException
	 */
	public void removePeer(Clustered c) throws java.rmi.RemoteException;
	/** returns the name of this cluster as a string.
	 * @return name of this cluster.
	 * @exception java.rmi.RemoteException
	 */
	public String getClusterName() throws java.rmi.RemoteException;
} // interface Clustered
