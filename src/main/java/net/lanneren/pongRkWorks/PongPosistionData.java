/*
 * Holds the ball's position and step and each paddle's position as plain int properties, 0 until
 * set. Like the other pong data classes, it crosses RMI as a copy through getPpd and setPpd, so a
 * changed copy has no effect until it is sent back. No value is checked against PongGameData's
 * width and height.
 */
package net.lanneren.pongRkWorks;

import java.io.Serializable;

/**
 * Where the ball and the paddles are, and the ball's step per tick.
 */
public class PongPosistionData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int ballX;
	private int ballY;
	/**
	 * An int, so a negative step is allowed.
	 */
	private int ballDeltaX;
	private int ballDeltaY;
	private int playerOneX;
	private int playerOneY;
	private int playerTwoX;
	private int playerTwoY;

	public int getBallX() {
		return ballX;
	}

	public void setBallX(int ballX) {
		this.ballX = ballX;
	}

	public int getBallY() {
		return ballY;
	}

	public void setBallY(int ballY) {
		this.ballY = ballY;
	}

	public int getBallDeltaX() {
		return ballDeltaX;
	}

	public void setBallDeltaX(int ballDeltaX) {
		this.ballDeltaX = ballDeltaX;
	}

	public int getBallDeltaY() {
		return ballDeltaY;
	}

	public void setBallDeltaY(int ballDeltaY) {
		this.ballDeltaY = ballDeltaY;
	}

	public int getPlayerOneX() {
		return playerOneX;
	}

	public void setPlayerOneX(int playerOneX) {
		this.playerOneX = playerOneX;
	}

	public int getPlayerOneY() {
		return playerOneY;
	}

	public void setPlayerOneY(int playerOneY) {
		this.playerOneY = playerOneY;
	}

	public int getPlayerTwoX() {
		return playerTwoX;
	}

	public void setPlayerTwoX(int playerTwoX) {
		this.playerTwoX = playerTwoX;
	}

	public int getPlayerTwoY() {
		return playerTwoY;
	}

	public void setPlayerTwoY(int playerTwoY) {
		this.playerTwoY = playerTwoY;
	}
}
