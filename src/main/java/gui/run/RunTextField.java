package gui.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * A text field that calls run() when Enter is pressed in it.
 */
public abstract class RunTextField extends JTextField implements ActionListener, Runnable {

	public RunTextField(String text, int columns) {
		super(text, columns);
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		run();
	}
}
