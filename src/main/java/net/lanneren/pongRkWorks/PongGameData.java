/*
 * Holds the pong game's settings as plain int read/write properties, each 0 until set; nothing
 * here checks ranges or ties one field to another. Because it is Serializable and passes through
 * PongInterface's getPgd and setPgd, an instance crosses RMI as a copy, so changes to a fetched
 * copy reach the game only when it is sent back through setPgd.
 */
package net.lanneren.pongRkWorks;

import java.io.Serializable;

/**
 * The fixed sizes and speeds of a pong game, in pixels and milliseconds.
 */
public class PongGameData implements Serializable {
	/**
	 * Client and server must load this class with the same serialVersionUID, or deserializing a
	 * copy fails.
	 */
	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private int playerOneWidth;
	private int playerOneHeight;
	private int playerTwoWidth;
	private int playerTwoHeight;
	/**
	 * Stored with no link to the paddle sizes or to width and height; consistency is up to the
	 * caller.
	 */
	private int diameter;
	private int gameSpeed;
	private int paddleSpeed;
	/**
	 * The accessor names keep this spelling, getPaddlethreshold and setPaddlethreshold, so the
	 * bean property is called paddlethreshold.
	 */
	private int paddlethreshold;
	/**
	 * Nothing here compares the scores in PongTallyData with this value.
	 */
	private int gameOverScore;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPlayerOneWidth() {
		return playerOneWidth;
	}

	public void setPlayerOneWidth(int playerOneWidth) {
		this.playerOneWidth = playerOneWidth;
	}

	public int getPlayerOneHeight() {
		return playerOneHeight;
	}

	public void setPlayerOneHeight(int playerOneHeight) {
		this.playerOneHeight = playerOneHeight;
	}

	public int getPlayerTwoWidth() {
		return playerTwoWidth;
	}

	public void setPlayerTwoWidth(int playerTwoWidth) {
		this.playerTwoWidth = playerTwoWidth;
	}

	public int getPlayerTwoHeight() {
		return playerTwoHeight;
	}

	public void setPlayerTwoHeight(int playerTwoHeight) {
		this.playerTwoHeight = playerTwoHeight;
	}

	public int getDiameter() {
		return diameter;
	}

	public void setDiameter(int diameter) {
		this.diameter = diameter;
	}

	public int getGameSpeed() {
		return gameSpeed;
	}

	public void setGameSpeed(int gameSpeed) {
		this.gameSpeed = gameSpeed;
	}

	public int getPaddleSpeed() {
		return paddleSpeed;
	}

	public void setPaddleSpeed(int paddleSpeed) {
		this.paddleSpeed = paddleSpeed;
	}

	public int getPaddlethreshold() {
		return paddlethreshold;
	}

	public void setPaddlethreshold(int paddlethreshold) {
		this.paddlethreshold = paddlethreshold;
	}

	public int getGameOverScore() {
		return gameOverScore;
	}

	public void setGameOverScore(int gameOverScore) {
		this.gameOverScore = gameOverScore;
	}
}
