package net.web.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of an HTML table's cells, row by row.
 */
public class Table {
	private final List<List<String>> rows = new ArrayList<>();

	public void addRow(List<String> cells) {
		rows.add(cells);
	}

	/** A row a line, its cells separated by tabs. */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (List<String> row : rows) {
			sb.append(String.join("\t", row)).append('\n');
		}
		return sb.toString();
	}
}
