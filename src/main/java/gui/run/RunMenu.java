package gui.run;

import javax.swing.JMenu;

/**
 * A menu whose label marks its mnemonic: in "[File" the letter after '[' is the mnemonic, and the
 * bracket is not shown.
 */
public class RunMenu extends JMenu {

	public RunMenu(String label) {
		super(label.replace("[", ""));
		int i = label.indexOf('[');
		if (i >= 0 && i + 1 < label.length()) {
			setMnemonic(label.charAt(i + 1));
		}
	}

	public void addRunMenuItem(RunMenuItem item) {
		add(item);
	}
}
