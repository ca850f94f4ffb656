/*
 * Sends text, button actions and keys to RunAwtSpinner's field and buttons in one event-thread
 * task, then checks the printed values in order and the field's final text.
 */
package gui.run.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;
import gui.run.RunTextField;
import utils.Console;

class RunAwtSpinnerTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	/**
	 * Sends only KEY_PRESSED with no character, which is all these navigation keys need.
	 */
	private static void press(Component c, int key) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void typingButtonsAndKeysChangeTheValueAndEachChangeIsPrinted() throws Exception {
		RunAwtSpinner.main(null);
		RunTextField field = Windows.find(RunTextField.class);
		List<RunButton> buttons = Windows.findAll(RunButton.class);
		String out = Console.out(() -> SwingUtilities.invokeAndWait(() -> {
			field.setText("7.5");
			field.postActionEvent();
			field.setText("no number");
			field.postActionEvent();
			for (RunButton b : buttons) {
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
			}
			press(field, KeyEvent.VK_PAGE_UP);
			press(buttons.get(0), KeyEvent.VK_HOME);
			press(field, KeyEvent.VK_UP);
			press(field, KeyEvent.VK_PAGE_DOWN);
			press(field, KeyEvent.VK_END);
			press(field, KeyEvent.VK_DOWN);
		}));
		// Traced: 7.5 typed; no number prints nothing; the two buttons give 8.5 then 7.5; PAGE_UP
		// 10.0; HOME, even when sent to a button, 0.0; UP 1.0; PAGE_DOWN 0.0; END 10.0; DOWN 9.0.
		assertEquals("7.5\n8.5\n7.5\n10.0\n0.0\n1.0\n0.0\n10.0\n9.0\n", out);
		assertEquals("9.0", field.getText());
	}
}
