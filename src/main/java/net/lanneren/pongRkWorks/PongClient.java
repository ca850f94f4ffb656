/*
 * Swing client for a networked Pong game that looks up the remote game object, lets the chosen
 * player steer a paddle with the mouse, and draws whatever state the server holds. Mouse and key
 * handlers send paddle positions and start or reset requests through pi. A timer triggers
 * repaints, and paintComponent fetches all four data objects from the server on every frame. The
 * static fields hold the remote reference and the latest fetched data, so main must set pi and
 * playerNumber before the panel is constructed.
 */
package net.lanneren.pongRkWorks;

import gui.In;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class PongClient extends JPanel implements ActionListener, KeyListener
{
	/**
	 * Remote game object; main sets it before the constructor runs, since the constructor and
	 * every handler call through it.
	 */
	static PongInterface pi;
	private static PongGameData pgd;
	private static PongStateData psd;
	private static PongTallyData ptd;
	private static PongPosistionData ppd;
	private static String ip;
	/**
	 * 1 steers player one's paddle; any other value steers player two's.
	 */
	private static int playerNumber;
	
	public PongClient() throws RemoteException
	{
		pgd = pi.getPgd();
		psd = pi.getPsd();
		ptd = pi.getPtd();
		ppd = pi.getPpd();
		
		this.setBackground(Color.BLACK);
		// Focusable so the key listener can receive the P and R presses.
		this.setFocusable(true);
		
		this.addKeyListener(this);
		
		this.addMouseMotionListener
		(
			new MouseMotionListener()
			{
				@Override
				public void mouseDragged(MouseEvent arg0) {} 
				@Override
				public void mouseMoved(MouseEvent arg0) 
				{
					try 
					{
						// Reads the current positions, overwrites only this player's paddle Y with
						// the pointer's Y, and sends the whole object back; that Y becomes the top
						// edge of the drawn paddle.
						ppd = pi.getPpd();
						if(playerNumber == 1)
						{
							ppd.setPlayerOneY(arg0.getY());
							pi.setPpd(ppd);
						}
						else
						{
							ppd.setPlayerTwoY(arg0.getY());
							pi.setPpd(ppd);
						}
					} 
					catch (RemoteException e) 
					{
						e.printStackTrace();
					}
					repaint();
				}
			}
		);
		
		this.addMouseListener
		(
			new MouseListener()
			{
				@Override
				public void mouseClicked(MouseEvent arg0) 
				{
					try 
					{
						// A click starts the game from the title screen, resets it after game
						// over, and does nothing while playing.
						psd = pi.getPsd();
						if(psd.isShowTitleScreen())
						{
							pi.start();
							psd = pi.getPsd();
						}
						else if(psd.isGameOver())
						{
							// After a reset every data object is fetched again so the local fields
							// match the server.
							pi.reset();
							pgd = pi.getPgd();
							psd = pi.getPsd();
							ptd = pi.getPtd();
							ppd = pi.getPpd();
						}
					} 
					catch (RemoteException e) 
					{
						e.printStackTrace();
					}
					
					repaint();
				}
				
				@Override
				public void mousePressed(MouseEvent arg0) {}
				@Override
				public void mouseReleased(MouseEvent arg0) {}
				@Override
				public void mouseEntered(MouseEvent arg0) {}
				@Override
				public void mouseExited(MouseEvent arg0) {}
			}
		);
		
		// Repaint timer ticks every gameSpeed milliseconds, 10 with the server's defaults, so each
		// frame shows recently fetched remote state.
		Timer timer = new Timer(pgd.getGameSpeed(), this);
		timer.start();
	}
	
	public static void main(String[] args) throws MalformedURLException, RemoteException, NotBoundException 
	{
		// The address entered here must host a registry where the server bound the name pong.
		ip = In.getString("please enter the ip address of the pong server");
		pi = (PongInterface)Naming.lookup("rmi://" + ip + "/pong");
		
		String[] player = new String[2];
		player[0] = "1";
		player[1] = "2";
		JFrame playerframe = new JFrame();
		// Returns the chosen option string, or null if the dialog is closed, in which case
		// parseInt throws and the client stops.
		String playernumber = (String) JOptionPane.showInputDialog(playerframe,"Select a Player","Player Number", JOptionPane.DEFAULT_OPTION,null,player,player[0]);
		
		playerNumber = Integer.parseInt(playernumber);
		
		PongClient pongPanel = new PongClient();
		
		JFrame frame = new JFrame("Pong");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The height adds one ball diameter to the field height, e.g. 600 + 20 = 620 with the
		// server's defaults.
		frame.setSize(pgd.getWidth(), pgd.getHeight()+pgd.getDiameter());
		frame.setResizable(false);
		frame.setLayout(new BorderLayout());
		frame.add(pongPanel, BorderLayout.CENTER);
		frame.setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) 
	{
		repaint();
	}
	
	@Override
	public void paintComponent(Graphics g) 
	{
		try 
		{
			// Every frame refetches all four objects before drawing, so a RemoteException here
			// skips the whole frame, including the background clear.
			pgd = pi.getPgd();
			psd = pi.getPsd();
			ptd = pi.getPtd();
			ppd = pi.getPpd();
			super.paintComponent(g);		
			g.setColor(Color.WHITE);
			if(psd.isShowTitleScreen())
			{
				g.setFont(new Font("Dialog", Font.BOLD, 36));
				g.drawString("Pong RMI", 50, 100);
				g.setFont(new Font("Dialog", Font.BOLD, 18));
				g.drawString("RMI Pong", 80, 150);
				g.setFont(new Font("Dialog", Font.BOLD, 18));
				g.drawString("Press \"P\" or click to play.", 175, pgd.getHeight()-100);
			}
			else if(psd.isPlaying())
			{
				int playerOneRight = ppd.getPlayerOneX()+pgd.getPlayerOneWidth();
				int playerTwoLeft = ppd.getPlayerTwoX();

				// Dashed centre line with a 20 px dash every 50 px up to height + diameter, which
				// gives 13 dashes, at 0 through 600, with the defaults.
				for(int lineY=0; lineY<pgd.getHeight()+pgd.getDiameter(); lineY += 50)
				{
					g.drawLine(pgd.getWidth()/2, lineY, pgd.getWidth()/2, lineY+20);
				}	
				// Vertical guides at the inner paddle edges, x = 10 and x = 490 with the default
				// layout, mark where the server tests for hits.
				g.drawLine(playerOneRight, 0, playerOneRight, pgd.getHeight());
				g.drawLine(playerTwoLeft, 0, playerTwoLeft, pgd.getHeight());
				
				g.setFont(new Font("Dialog", Font.BOLD, 36));
				g.drawString(String.valueOf(ptd.getPlayerOneScore()), 100, 100);
				g.drawString(String.valueOf(ptd.getPlayerTwoScore()), pgd.getWidth()-110, 100);
				
				g.fillOval(ppd.getBallX(), ppd.getBallY(), pgd.getDiameter(), pgd.getDiameter());
				g.fillRect(ppd.getPlayerOneX(), ppd.getPlayerOneY(), pgd.getPlayerOneWidth(), pgd.getPlayerOneHeight());
				g.fillRect(ppd.getPlayerTwoX(), ppd.getPlayerTwoY(), pgd.getPlayerTwoWidth(), pgd.getPlayerTwoHeight());
			}
			else if(psd.isGameOver())
			{
				g.setFont(new Font("Dialog", Font.BOLD, 36));
				g.drawString(String.valueOf(ptd.getPlayerOneScore()), 100, 100);
				g.drawString(String.valueOf(ptd.getPlayerTwoScore()), pgd.getWidth()-110, 100);
				
				g.setFont(new Font("Dialog", Font.BOLD, 36));
				
				// Player one wins only when strictly ahead; every other case draws the player two
				// message.
				if(ptd.getPlayerOneScore() > ptd.getPlayerTwoScore())
				{
					g.drawString("Player 1 Wins!", 165, 200);
				}
				else
				{
					g.drawString("Player 2 Wins!", 165, 200);
				}
				
				g.setFont(new Font("Dialog", Font.BOLD, 18));
				g.drawString("Press \"r\" or click to restart.", 150, 400);
			}
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void keyTyped(KeyEvent arg0) {}
	@Override
	public void keyPressed(KeyEvent arg0) 
	{
		try 
		{
			psd = pi.getPsd();
			// On the title screen only P does anything; in any other state, including mid game, R
			// resets.
			if(psd.isShowTitleScreen())
			{
				if(arg0.getKeyCode() == KeyEvent.VK_P)
				{
					pi.start();
					psd = pi.getPsd();
				}
			}
			else
			{
				if(arg0.getKeyCode() == KeyEvent.VK_R)
				{
					pi.reset();
					pgd = pi.getPgd();
					psd = pi.getPsd();
					ptd = pi.getPtd();
					ppd = pi.getPpd();
				}
			}
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}

		repaint();
	}
	
	@Override
	public void keyReleased(KeyEvent arg0) {}
}
