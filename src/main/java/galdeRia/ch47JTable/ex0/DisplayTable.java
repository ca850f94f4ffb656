package galdeRia.ch47JTable.ex0;

import gui.ClosableJFrame;

import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A window that shows every cell of the rows in a table under the given column names; columns
 * past the names keep JTable's default names.
 */
public class DisplayTable extends ClosableJFrame {

	public DisplayTable(String title, String[] columns, String[][] rows) {
		super(title);
		int width = columns.length;
		for (String[] row : rows) {
			width = Math.max(width, row.length);
		}
		getContentPane().add(new JScrollPane(new JTable(new DefaultTableModel(rows, Arrays.copyOf(columns, width)))));
		setSize(800, 300);
		setVisible(true);
	}
}
