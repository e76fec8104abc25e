/*
 * Declares a remote restart call that takes and returns an Object.
 */
package org.dranotra.teaservlet.util.cluster;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Restartable
extends Remote
{
	public Object restart(Object paramObj)
	throws RemoteException;
}
