/*
 * Opens TestPatternFrame and checks menu mnemonics and the accelerator, then chooses each pattern
 * and samples screen pixels of the SnellWlx panel. Grid items are checked through the panel's step
 * and a shifted grid line, full screen through the frame size, and printing through a new PDF.
 */
package galdeRia.ch26Graphics.testPatterns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.PdfPrinter;

class TestPatternFrameTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	/**
	 * Masks off the alpha byte so colours compare as plain 0xRRGGBB values.
	 */
	private static int rgb(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) & 0xffffff;
	}

	/**
	 * Clicks on the event thread, then captures the panel; Windows.image settles the queue and
	 * waits 300 ms first so the new pattern has been painted.
	 */
	private static BufferedImage show(String item) throws Exception {
		JMenuItem mi = Windows.item(item);
		SwingUtilities.invokeAndWait(mi::doClick);
		return Windows.image(Windows.find(SnellWlx.class));
	}

	@Test
	void eachMenuItemShowsItsPattern() throws Exception {
		TestPatternFrame.main(null);
		JMenuItem eia = Windows.item("eiabars");
		assertEquals('E', eia.getMnemonic());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK), eia.getAccelerator());
		assertEquals('H', Windows.item("checkers").getMnemonic());

		BufferedImage bars = show("eiabars");
		// w comes from the first capture and is reused for every later pattern, which holds only
		// while the panel keeps its size; full screen is chosen last.
		int w = bars.getWidth();
		assertEquals(0xffffff, rgb(bars, 2, 10));
		// 3w/16 is the middle of the second eighth of the width; with w = 800 that is x = 150.
		assertEquals(0xffff00, rgb(bars, w * 3 / 16, 10));
		assertEquals(0x000000, rgb(bars, w - 2, 10));
		BufferedImage chips = show("chip_chart");
		// The chip chart must get brighter from left to right, compared as whole RGB integers.
		assertTrue(rgb(chips, 2, 10) < rgb(chips, w / 2, 10) && rgb(chips, w / 2, 10) < rgb(chips, w - 2, 10));
		assertEquals(0x000000, rgb(show("black"), w / 2, 10));
		assertEquals(0xffffff, rgb(show("white"), w / 2, 10));
		BufferedImage grid = show("grid");
		assertEquals(0xffffff, rgb(grid, 16, 5));
		assertEquals(0x000000, rgb(grid, 8, 5));
		BufferedImage checkers = show("checkers");
		assertEquals(0xffffff, rgb(checkers, 5, 5));
		assertEquals(0x000000, rgb(checkers, 21, 5));
		BufferedImage pulse = show("pulse and bar");
		int h = pulse.getHeight();
		assertEquals(0xffffff, rgb(pulse, w * 5 / 8, h / 2));
		assertEquals(0x000000, rgb(pulse, w * 5 / 8, 5));
		BufferedImage smpte = show("smpte bars");
		// 3w/14 is the middle of the second seventh of the width; the sample at 7h/10 lies in the
		// lower band.
		assertEquals(0xbfbf00, rgb(smpte, w * 3 / 14, 5));
		assertEquals(0x0000bf, rgb(smpte, 2, h * 7 / 10));
		BufferedImage zone = show("snell & wilcox");
		// Only the blue byte is checked at the centre, and it must exceed 240.
		assertTrue((rgb(zone, w / 2, h / 2) & 0xff) > 240);
		BufferedImage thin = show("Parallex Barrier Strip Alignment");
		// The thin strip turns from black to white between x = 16 and 17, the thick one between 23
		// and 24.
		assertEquals(0x000000, rgb(thin, 16, 5));
		assertEquals(0xffffff, rgb(thin, 17, 5));
		BufferedImage thick = show("Thick Barrier Strip Alignment");
		assertEquals(0x000000, rgb(thick, 23, 5));
		assertEquals(0xffffff, rgb(thick, 24, 5));

		SnellWlx panel = Windows.find(SnellWlx.class);
		show("increase grid");
		// One increase gives 17, so the step starts at 16, which matches the white line sampled at
		// x = 16 and the black at 8 in the grid above.
		assertEquals(17, panel.getTestPatternData().step);
		BufferedImage wider = show("increase grid");
		// A second increase makes the step 18, and 18 + 8 falls between lines, so it reads black.
		assertEquals(0x000000, rgb(wider, 18 + 8, 5));
		show("decrease grid");
		// One decrease takes the step from 18 back to 17.
		assertEquals(17, panel.getTestPatternData().step);
		show("Full screen");
		// Full screen must size the frame to the toolkit's screen size.
		assertEquals(panel.getToolkit().getScreenSize(), Windows.find(TestPatternFrame.class).getSize());
	}

	@Test
	void printSendsThePatternToThePrinter() throws Exception {
		TestPatternFrame.main(null);
		long before = System.currentTimeMillis();
		// The time is taken before the click, so only a PDF from this print can pass.
		show("print...");
		assertTrue(PdfPrinter.printedSince(before), "no PDF from the print");
	}
}
