package gui;

import javax.swing.JOptionPane;

/**
 * Input and message dialogs.
 */
public class In {

	/** The text typed, or null when the dialog is cancelled. */
	public static String getString(String prompt) {
		return JOptionPane.showInputDialog(prompt);
	}

	public static void message(Object o) {
		JOptionPane.showMessageDialog(null, o);
	}

	/** The chosen element of choices, or null when the dialog is cancelled. */
	public static Object getChoice(Object[] choices, String prompt, String title) {
		return JOptionPane.showInputDialog(null, prompt, title, JOptionPane.QUESTION_MESSAGE, null,
				choices, choices.length == 0 ? null : choices[0]);
	}

	public static boolean getBoolean(String prompt) {
		return JOptionPane.showConfirmDialog(null, prompt, "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
