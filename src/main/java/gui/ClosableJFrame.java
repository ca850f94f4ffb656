package gui;

import javax.swing.JFrame;

/**
 * A JFrame whose closing ends the program.
 */
public class ClosableJFrame extends JFrame {

	public ClosableJFrame() {
		this("");
	}

	public ClosableJFrame(String title) {
		super(title);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
