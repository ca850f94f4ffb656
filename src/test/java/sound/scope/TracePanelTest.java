/*
 * Puts an OscopePanel holding 1000 samples of sin(i / 20) into a shown frame, renders its
 * TracePanel to an image, and checks chosen pixels: green at one spot, background at another, the
 * trace near the first peak, and dark pixels where the scale labels sit.
 */
package sound.scope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.ClosableJFrame;
import gui.Windows;

class TracePanelTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void drawsTheSineWithGridAndScaleLabels() throws Exception {
		OscopePanel scope = new OscopePanel();
		scope.data = new double[1000];
		for (int i = 0; i < scope.data.length; i++) {
			scope.data[i] = Math.sin(i / 20.0);
		}
		JFrame f = new ClosableJFrame("scope");
		SwingUtilities.invokeAndWait(() -> {
			f.getContentPane().add(scope);
			f.setSize(400, 300);
			f.setVisible(true);
		});
		TracePanel trace = Windows.find(TracePanel.class);
		BufferedImage image = Windows.image(trace);
		int h = trace.getHeight();
		assertEquals(Color.green.getRGB(), image.getRGB(40, 3));
		assertEquals(trace.getBackground().getRGB(), image.getRGB(3, 3));
		// sample 31 is the first peak: sin(31 / 20) is near 1, a quarter height above the middle
		int peak = h - (h / 4 + h / 2);
		boolean traced = false;
		for (int y = peak - 2; y <= peak + 2; y++) {
			traced |= image.getRGB(31, y) == trace.getForeground().getRGB();
		}
		assertTrue(traced);
		// the scale labels' text, at the top left and 60 pixels above the bottom
		assertTrue(hasText(image, 20, 20) && hasText(image, 20, h - 60), "no scale labels");
	}

	/**
	 * Looks for any pixel in a 40 by 12 box from x0, y0 whose red and green are both below 100.
	 */
	private static boolean hasText(BufferedImage image, int x0, int y0) {
		for (int y = y0; y < y0 + 12; y++) {
			for (int x = x0; x < x0 + 40; x++) {
				Color c = new Color(image.getRGB(x, y));
				if (c.getRed() < 100 && c.getGreen() < 100) {
					return true;
				}
			}
		}
		return false;
	}
}
