/*
 * Remote interface through which a caller submits a task for execution.
 */
package net.lanneren.oracle;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Compute extends Remote 
{
	<T> T executeTask(Task<T> t) throws RemoteException;
}
