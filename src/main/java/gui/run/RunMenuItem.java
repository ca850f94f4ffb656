package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A menu item that calls run() when chosen. In "[Open{ctrl O}" the letter after '[' is the
 * mnemonic and "{ctrl O}" the accelerator; neither mark is shown, so the item reads "Open".
 */
public abstract class RunMenuItem extends JMenuItem implements ActionListener, Runnable {

	public RunMenuItem(String label) {
		this(label, null);
	}

	public RunMenuItem(String label, Icon icon) {
		int brace = label.indexOf('{');
		String text = brace < 0 ? label : label.substring(0, brace);
		setText(text.replace("[", "").trim());
		setIcon(icon);
		int i = text.indexOf('[');
		if (i >= 0 && i + 1 < text.length()) {
			setMnemonic(text.charAt(i + 1));
		}
		int end = label.indexOf('}', brace);
		if (brace >= 0 && end > brace) {
			String keys = label.substring(brace + 1, end).trim();
			int last = keys.lastIndexOf(' ') + 1;
			setAccelerator(KeyStroke.getKeyStroke(keys.substring(0, last) + keys.substring(last).toUpperCase()));
		}
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		run();
	}
}
