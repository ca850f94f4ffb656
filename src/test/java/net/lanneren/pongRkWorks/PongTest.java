/*
 * Exercises the RMI Pong game end to end. startServer launches PongServer in a second JVM, waits
 * for its startup output and looks up its remote object, which every test then drives through
 * reset, start and the position, score and state getters. All tests share that one server, so each
 * begins with reset, and the later ones also reset when done. waitFor polls the server because the
 * game moves on between calls.
 */
package net.lanneren.pongRkWorks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.Naming;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import utils.Jvm;

class PongTest {
	private static Process server;
	private static PongInterface pong;

	@BeforeAll
	static void startServer() throws Exception {
		server = Jvm.start(PongServer.class);
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// The server's first output line is taken as the host to look up. The loop then skips
		// output until the "Server Started" line, or the end of the stream, so the lookup waits
		// until the server reports it has started.
		String ip = out.readLine();
		for (String line = out.readLine(); line != null && !line.equals("Server Started"); line = out.readLine()) {
		}
		pong = (PongInterface) Naming.lookup("rmi://" + ip + "/pong");
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
	}

	/**
	 * Polls the condition every 20 ms, up to 300 times (about six seconds), then returns one last
	 * check, so a condition that never holds gives false instead of hanging.
	 */
	private static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(20);
		}
		return condition.call();
	}

	@Test
	void missesScoreUntilFiveEndTheGameAndResetStartsAgain() throws Exception {
		pong.reset();
		assertTrue(pong.getPsd().isShowTitleScreen());
		pong.start();
		assertTrue(pong.getPsd().isPlaying());
		PongPosistionData ppd = pong.getPpd();
		// Both paddles go to y 2000, far from the ball that reset puts at y 300, and delta X
		// becomes 20; the test then expects player one alone to reach five points and end the
		// game.
		ppd.setPlayerOneY(2000);
		ppd.setPlayerTwoY(2000);
		ppd.setBallDeltaX(20);
		pong.setPpd(ppd);
		assertTrue(waitFor(() -> pong.getPsd().isGameOver()));
		assertFalse(pong.getPsd().isPlaying());
		assertEquals(5, pong.getPtd().getPlayerOneScore());
		assertEquals(0, pong.getPtd().getPlayerTwoScore());
		pong.reset();
		assertTrue(pong.getPsd().isShowTitleScreen());
		assertEquals(0, pong.getPtd().getPlayerOneScore());
		assertEquals(300, pong.getPpd().getBallY());
	}

	@Test
	void theBallBouncesOffPaddlesAndWalls() throws Exception {
		pong.reset();
		pong.start();
		PongPosistionData ppd = pong.getPpd();
		ppd.setBallX(400);
		ppd.setBallY(300);
		ppd.setBallDeltaX(5);
		ppd.setBallDeltaY(0);
		// Player two's paddle goes to y 290, level with a ball at y 300 moving straight right, so
		// the ball is expected to come back with a negative delta X and no point scored.
		ppd.setPlayerTwoY(290);
		pong.setPpd(ppd);
		assertTrue(waitFor(() -> pong.getPpd().getBallDeltaX() < 0));
		assertEquals(0, pong.getPtd().getPlayerOneScore());
		ppd = pong.getPpd();
		// The ball is placed near the top and moves upward; a positive delta Y afterwards shows it
		// turned off the wall.
		ppd.setBallY(10);
		ppd.setBallDeltaY(-3);
		pong.setPpd(ppd);
		assertTrue(waitFor(() -> pong.getPpd().getBallDeltaY() > 0));
		pong.reset();
	}

	@Test
	void aClickStartsTheGameAndTheMouseMovesThePaddle() throws Exception {
		pong.reset();
		// The client gets the shared remote game through its static field, which is set before the
		// client is built.
		PongClient.pi = pong;
		PongClient client = new PongClient();
		client.setSize(500, 620);
		// Both events are dispatched on the Swing event thread and finish before the checks: the
		// click at 100,100 is expected to start play, and the move to y 123 to place a paddle at
		// 123.
		SwingUtilities.invokeAndWait(() -> {
			client.dispatchEvent(new MouseEvent(client, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 100, 1, false, MouseEvent.BUTTON1));
			client.dispatchEvent(new MouseEvent(client, MouseEvent.MOUSE_MOVED, 0, 0, 100, 123, 0, false));
		});
		assertTrue(pong.getPsd().isPlaying());
		// no player number was chosen, so the mouse moves player two's paddle
		assertEquals(123, pong.getPpd().getPlayerTwoY());
		pong.reset();
	}
}
