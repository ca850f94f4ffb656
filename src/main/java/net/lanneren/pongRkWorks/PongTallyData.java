/*
 * Keeps the two scores as plain int properties that start at 0, with no cap. Fetched through
 * getPtd, they are a copy until returned through setPtd.
 */
package net.lanneren.pongRkWorks;

import java.io.Serializable;

/**
 * The two players' scores.
 */
public class PongTallyData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int playerOneScore;
	private int playerTwoScore;

	public int getPlayerOneScore() {
		return playerOneScore;
	}

	public void setPlayerOneScore(int playerOneScore) {
		this.playerOneScore = playerOneScore;
	}

	public int getPlayerTwoScore() {
		return playerTwoScore;
	}

	public void setPlayerTwoScore(int playerTwoScore) {
		this.playerTwoScore = playerTwoScore;
	}
}
