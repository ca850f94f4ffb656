package net.lanneren.pongRkWorks;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The pong game that PongServer runs and its clients play over RMI.
 */
public interface PongInterface extends Remote {

	/** Leaves the title screen and starts play. */
	void start() throws RemoteException;

	/** Back to the title screen, with the ball, paddles and scores as at the start. */
	void reset() throws RemoteException;

	PongGameData getPgd() throws RemoteException;

	void setPgd(PongGameData p) throws RemoteException;

	PongStateData getPsd() throws RemoteException;

	void setPsd(PongStateData p) throws RemoteException;

	PongTallyData getPtd() throws RemoteException;

	void setPtd(PongTallyData p) throws RemoteException;

	PongPosistionData getPpd() throws RemoteException;

	void setPpd(PongPosistionData p) throws RemoteException;
}
