package galdeRia.ch47JTable.ex0;

import gui.ClosableJFrame;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A window that shows rows of text in a table under the given column names.
 */
public class DisplayTable extends ClosableJFrame {

	public DisplayTable(String title, String[] columns, String[][] rows) {
		super(title);
		getContentPane().add(new JScrollPane(new JTable(rows, columns)));
		setSize(800, 300);
		setVisible(true);
	}
}
