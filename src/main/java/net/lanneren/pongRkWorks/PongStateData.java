package net.lanneren.pongRkWorks;

import java.io.Serializable;

/**
 * Which screen a pong game shows: the title, the game being played, or game over.
 */
public class PongStateData implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean showTitleScreen;
	private boolean playing;
	private boolean gameOver;

	public boolean isShowTitleScreen() {
		return showTitleScreen;
	}

	public void setShowTitleScreen(boolean showTitleScreen) {
		this.showTitleScreen = showTitleScreen;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isGameOver() {
		return gameOver;
	}

	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}
}
