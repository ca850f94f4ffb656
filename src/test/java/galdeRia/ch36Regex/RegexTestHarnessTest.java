/*
 * Fills RegexTestHarness's dialog with input and pattern on the event thread, presses its first
 * button, and checks the stored pattern and the printed matches with their group; then sets a
 * pattern with no group and calls run directly.
 */
package galdeRia.ch36Regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.Console;

class RegexTestHarnessTest {

	@Test
	void dialogEditsThePatternAndInputAndOkPrintsTheMatches() throws Exception {
		RegexTestHarness harness = new RegexTestHarness();
		String out = Console.out(() -> {
			// showDialog runs on its own thread and is joined after the click, so this thread
			// stays free to fill in the dialog while it is open.
			Thread shown = new Thread(harness::showDialog);
			shown.start();
			List<JTextField> fields = Windows.findAll(JTextField.class);
			List<JButton> buttons = Windows.findAll(JButton.class);
			SwingUtilities.invokeAndWait(() -> {
				// The first field takes the input and the second the pattern, in the order findAll
				// meets them in the component tree.
				fields.get(0).setText("cat scat");
				fields.get(1).setText("s?c(a)t");
				buttons.get(0).doClick();
			});
			// join waits at most 5 seconds, so a dialog that never closes cannot hang the test.
			shown.join(5000);
		});
		assertEquals("s?c(a)t", harness.getPattern());
		// The end indexes are exclusive: cat spans 0 to 3 and scat 4 to 8, and the message has no
		// space before starting and and.
		assertTrue(out.contains("I found the text catstarting at index 0and ending at index 3\ngroup match is:a\n"
				+ "I found the text scatstarting at index 4and ending at index 8\ngroup match is:a\n"), out);
		// a pattern with no capturing group has no group match to print
		harness.setPattern("c.t");
		assertTrue(Console.out(harness::run).endsWith("I found the text catstarting at index 0and ending at index 3\n"
				+ "I found the text catstarting at index 5and ending at index 8\n"));
	}
}
