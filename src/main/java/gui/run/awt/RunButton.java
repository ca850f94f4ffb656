package gui.run.awt;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An AWT button that calls run() when pressed.
 */
public abstract class RunButton extends Button implements ActionListener, Runnable {

	public RunButton(String label) {
		super(label);
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		run();
	}
}
