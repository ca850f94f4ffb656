/*
 * RMI server that owns the Pong game state and advances it on a Swing timer. The constructor fills
 * the four static data objects with field size, paddle, speed and score settings. Clients read and
 * replace those objects through the getters and setters, and game() moves them one step on each
 * timer tick while the playing flag is set. start leaves the title screen and enables play, and
 * reset returns to the title screen with centred paddles and ball and zero scores. startServer
 * creates or finds the registry before binding the object under pong.
 */
package net.lanneren.pongRkWorks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class PongServer extends UnicastRemoteObject implements ActionListener, PongInterface 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so the timer, game() and every remote call read and write these same four
	 * references.
	 */
	private static PongGameData pgd;
	private static PongStateData psd;
	private static PongTallyData ptd;
	private static PongPosistionData ppd;
	
	Random ran;
	
	private PongServer() throws RemoteException
	{
		pgd = new PongGameData();
		psd = new PongStateData();
		ptd = new PongTallyData();
		ppd = new PongPosistionData();
		ran = new Random();
		
		// Defaults are a 500 x 600 field, 10 x 50 paddles, a 20 px ball, a 10 ms tick and 5 points
		// to win.
		pgd.setWidth(500);
		pgd.setHeight(600);
		pgd.setPlayerOneWidth(10);
		pgd.setPlayerOneHeight(50);
		pgd.setPlayerTwoWidth(10);
		pgd.setPlayerTwoHeight(50);
		pgd.setDiameter(20);
		pgd.setGameSpeed(10);
		pgd.setPaddleSpeed(7);
		pgd.setPaddlethreshold(5);
		pgd.setGameOverScore(5);

		psd.setShowTitleScreen(true);
		psd.setPlaying(false);
		psd.setGameOver(false);
		
		ptd.setPlayerOneScore(0);
		ptd.setPlayerTwoScore(0);
		
		// The ball starts at the field centre, (250, 300) with the defaults, moving 3 px per tick
		// vertically.
		ppd.setBallX((pgd.getWidth()/2));
		ppd.setBallY((pgd.getHeight()/2));		
		// random horizontal start direction: -1 or 1
		ppd.setBallDeltaX((int)Math.pow(-1, ran.nextInt(2)));
		ppd.setBallDeltaY(3);
		ppd.setPlayerOneX(0);
		ppd.setPlayerOneY(pgd.getHeight() / 2);
		// Player two's paddle sits flush with the right edge, at 500 - 10 = 490.
		ppd.setPlayerTwoX(pgd.getWidth()-pgd.getPlayerTwoWidth());
		ppd.setPlayerTwoY(pgd.getHeight() / 2);

		// Drives game() every gameSpeed milliseconds on the Swing event thread.
		Timer timer = new Timer(pgd.getGameSpeed(), this);
		timer.start();
	}

	private static void startServer() throws RemoteException, MalformedURLException, UnknownHostException
	{		
		testGetLocalHost();
		
		try
		{
			// A RemoteException from creating the registry on port 1099 is treated as the registry
			// already running, and binding continues.
			LocateRegistry.createRegistry(1099);
			System.out.println("Registry Created.");
		}
		catch(RemoteException e)
		{
			System.out.println("Registry Already Exists.");
		}
	
		PongServer serv = new PongServer();		
		String ip = PongServer.getLocalHost().getHostAddress();
		// rebind replaces any object already bound as pong, so a restarted server takes over the
		// name that clients look up.
		Naming.rebind("rmi://"+ ip +"/pong", serv);
		System.out.println("Server Started");
	
		JFrame serverframe = new JFrame();
		serverframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The dialog blocks this thread; once it is closed, System.exit stops the JVM, ending the
		// timer and the remote object with it.
		JOptionPane.showMessageDialog(serverframe,"SERVER IP: " + ip + "\n" +
				"Leave this window open to " + "keep the server running","PongServer",JOptionPane.INFORMATION_MESSAGE);
		System.exit(0);
	}
	
	private static InetAddress getLocalHost() throws UnknownHostException
	{
		return InetAddress.getLocalHost();
	}
	
	/**
	 * Prints the local address, or exits if it cannot be resolved, before any registry work
	 * starts.
	 */
	private static void testGetLocalHost()
	{
		try 
		{
			System.out.println(PongServer.getLocalHost().getHostAddress());
		} 
		catch (UnknownHostException e) 
		{
			System.out.println("Problem Getting Localhost");
			e.printStackTrace();
			System.exit(0);
		}
	}
	
	public static void main(String[] args) throws RemoteException, MalformedURLException, UnknownHostException 
	{
		startServer();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) 
	{
		game();
	}

	@Override
	public void start() throws RemoteException 
	{
		// Only clears the title flag and sets playing; the game-over flag and the scores are left
		// as they are.
		psd.setShowTitleScreen(false);
		psd.setPlaying(true);
	}

	@Override
	public void reset() throws RemoteException 
	{
		// Puts everything except the game settings back to its start values, and the ball gets a
		// fresh random horizontal direction.
		psd.setShowTitleScreen(true);
		psd.setPlaying(false);
		psd.setGameOver(false);
		ppd.setPlayerOneY(pgd.getHeight() / 2);
		ppd.setPlayerTwoY(pgd.getHeight() / 2);
		ppd.setBallX((pgd.getWidth()/2));
		ppd.setBallY((pgd.getHeight()/2));
		ppd.setBallDeltaX((int)Math.pow(-1, ran.nextInt(2)));
		ppd.setBallDeltaY(3);
		ptd.setPlayerOneScore(0);
		ptd.setPlayerTwoScore(0);
	}
	
	private void game()
	{
		if(psd.isPlaying())
		{
			// Edges are computed one step ahead, so collisions are decided before the ball moves
			// at the end of the tick.
			int nextBallLeft = ppd.getBallX()+ppd.getBallDeltaX();
			int nextBallRight = ppd.getBallX()+pgd.getDiameter()+ppd.getBallDeltaX();
			int nextBallTop = ppd.getBallY()+ppd.getBallDeltaY();
			int nextBallBottom = ppd.getBallY()+pgd.getDiameter()+ppd.getBallDeltaY();
			
			int playerOneRight = ppd.getPlayerOneX()+pgd.getPlayerOneWidth();
			int playerOneTop = ppd.getPlayerOneY();
			int playerOneBottom = ppd.getPlayerOneY()+pgd.getPlayerOneHeight();
			
			float playerTwoLeft = ppd.getPlayerTwoX();
			float playerTwoTop = ppd.getPlayerTwoY();
			float playerTwoBottom = ppd.getPlayerTwoY()+pgd.getPlayerTwoHeight();
			
			// Example: ballY 579, diameter 20 and deltaY 3 give a bottom of 602 > 600, so deltaY
			// becomes -3.
			if(nextBallTop<0 || nextBallBottom>pgd.getHeight())
			{
				ppd.setBallDeltaY(ppd.getBallDeltaY()*-1);
			}
			
			if(nextBallLeft<playerOneRight)
			{
				// Counts as a hit if the ball overlaps the paddle's span widened by the threshold;
				// a paddle at Y 300 covers 295 to 355 with the defaults.
				if(nextBallTop<=(playerOneBottom+pgd.getPaddlethreshold()) && nextBallBottom>=(playerOneTop-pgd.getPaddlethreshold()))
				{
					ppd.setBallDeltaX(ppd.getBallDeltaX()*-1);
				}
				else
				{
					// On a miss the ball is re-centred but keeps its horizontal direction, and the
					// game ends when the score equals gameOverScore, 5 by default.
					ptd.setPlayerTwoScore(ptd.getPlayerTwoScore()+1);
					if(ptd.getPlayerTwoScore() == pgd.getGameOverScore())
					{
						psd.setPlaying(false);
						psd.setGameOver(true);
					}
					
					ppd.setBallX((pgd.getWidth()/2));
					ppd.setBallY((pgd.getHeight()/2));
				}
			}
			
			if(nextBallRight>playerTwoLeft)
			{
				// The miss test for player two is the inverse of player one's hit test: the ball
				// lies wholly above or wholly below the widened paddle span.
				if(nextBallTop>(playerTwoBottom+pgd.getPaddlethreshold()) || nextBallBottom<(playerTwoTop-pgd.getPaddlethreshold()))
				{
					ptd.setPlayerOneScore(ptd.getPlayerOneScore()+1);
					if(ptd.getPlayerOneScore() == pgd.getGameOverScore())
					{
						psd.setPlaying(false);
						psd.setGameOver(true);
					}
					
					ppd.setBallX((pgd.getWidth()/2));
					ppd.setBallY((pgd.getHeight()/2));
				}
				else
				{
					ppd.setBallDeltaX(ppd.getBallDeltaX()*-1);
				}
			}
			
			// The step uses the deltas as flipped above, so after a bounce the ball moves away in
			// the same tick.
			ppd.setBallX(ppd.getBallX()+ppd.getBallDeltaX());
			ppd.setBallY(ppd.getBallY()+ppd.getBallDeltaY());
		}
	}

	@Override
	public PongGameData getPgd() throws RemoteException 
	{
		return pgd;
	}

	@Override
	public void setPgd(PongGameData p) throws RemoteException 
	{
		// Setters replace the whole object, so the next tick and every later getter see the object
		// the client sent.
		pgd = p;
	}

	@Override
	public PongStateData getPsd() throws RemoteException 
	{
		return psd;
	}

	@Override
	public void setPsd(PongStateData p) throws RemoteException 
	{
		psd = p;
	}

	@Override
	public PongTallyData getPtd() throws RemoteException 
	{
		return ptd;
	}

	@Override
	public void setPtd(PongTallyData p) throws RemoteException 
	{
		ptd = p;
	}

	@Override
	public PongPosistionData getPpd() throws RemoteException 
	{
		return ppd;
	}

	@Override
	public void setPpd(PongPosistionData p) throws RemoteException 
	{
		ppd = p;
	}
}
