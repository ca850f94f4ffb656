/*
 * Opens RunSlider's demo windows, moves sliders on the event thread and checks the value lines
 * they print; each test disposes its windows afterwards.
 */
package gui.run;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.Console;

class RunSliderTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void movingASliderPrintsItsValue() throws Exception {
		RunSlider.main(null);
		List<RunSlider> sliders = Windows.findAll(RunSlider.class);
		assertEquals(5, sliders.size());
		String out = Console.out(() -> {
			for (RunSlider s : sliders) {
				SwingUtilities.invokeAndWait(() -> s.setValue(33));
			}
			Windows.settle();
		});
		// Of the five sliders, one prints its value as hundredths, 0.33, and the other four print
		// 33.
		assertTrue(out.contains("value=0.33\n"), out);
		// A limit of -1 keeps trailing empty strings, so the piece count minus one is the number
		// of value=33 lines.
		assertEquals(4, out.split("value=33\n", -1).length - 1, out);
	}

	@Test
	void main2ShowsFifteenVerticalSliders() throws Exception {
		RunSlider.main2(null);
		List<RunSlider> sliders = Windows.findAll(RunSlider.class);
		assertEquals(15, sliders.size());
		String out = Console.out(() -> {
			SwingUtilities.invokeAndWait(() -> sliders.get(3).setValue(80));
			Windows.settle();
		});
		assertEquals("value=80\n", out);
		// The slider's value label shows the new value as text.
		assertEquals("80", sliders.get(3).getValueLabel().getText());
	}
}
