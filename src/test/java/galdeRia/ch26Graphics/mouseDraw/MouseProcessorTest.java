/*
 * Sends synthetic mouse events to MouseProcessor's DrawPanel in a shown frame, then checks the
 * kept segment count and screen pixels on and off the lines.
 */
package galdeRia.ch26Graphics.mouseDraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.ClosableJFrame;
import gui.Windows;

class MouseProcessorTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	/**
	 * Builds an event with button 1 held and a click count of 1 and dispatches it straight to the
	 * panel, so no real mouse is needed.
	 */
	private static void mouse(DrawPanel panel, int id, int x, int y) {
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
	}

	@Test
	void dragsDrawSegmentsThatSurviveARepaint() throws Exception {
		JFrame frame = new ClosableJFrame("draw");
		MouseProcessor mp = new MouseProcessor(frame, 300, 200);
		DrawPanel panel = mp.getDrawPanel();
		// The processor is registered as both kinds of listener here; without the motion listener
		// the drags would never reach it.
		panel.addMouseListener(mp);
		panel.addMouseMotionListener(mp);
		SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		Windows.find(DrawPanel.class);
		SwingUtilities.invokeAndWait(() -> {
			mouse(panel, MouseEvent.MOUSE_PRESSED, 20, 20);
			mouse(panel, MouseEvent.MOUSE_DRAGGED, 120, 20);
			// The pixel checks below fit two segments, 20,20 to 120,20 and 120,20 to 120,150, so
			// the drag to 500,90, outside the 300 by 200 panel, leaves no segment.
			mouse(panel, MouseEvent.MOUSE_DRAGGED, 500, 90);
			mouse(panel, MouseEvent.MOUSE_DRAGGED, 120, 150);
		});
		assertEquals(2, panel.getLinesVector().size());
		BufferedImage image = Windows.image(panel);
		int background = panel.getBackground().getRGB();
		assertNotEquals(background, image.getRGB(70, 20));
		assertNotEquals(background, image.getRGB(120, 85));
		// 70,60 lies away from both segments, so it must keep the background colour.
		assertEquals(background, image.getRGB(70, 60));
	}
}
