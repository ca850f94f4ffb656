package futils;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Files chosen by the user in a file dialog.
 */
public class Futil {

	/** The file chosen to read, or null when the dialog is cancelled. */
	public static File getReadFile(String prompt) {
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(prompt);
		return fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
	}

	/** The file chosen to write, or null when the dialog is cancelled. */
	public static File getWriteFile(String prompt) {
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(prompt);
		return fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
	}
}
