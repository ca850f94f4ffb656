package futils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one CSV line into its cells.
 */
public class CsvParser {

	/**
	 * Commas separate the cells; a quoted cell is kept whole, commas included, without its quotes,
	 * and "" inside it stands for one quote.
	 */
	public static String[] csvToArray(String line) {
		List<String> cells = new ArrayList<>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				cell.append(c);
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == ',' && !quoted) {
				cells.add(cell.toString());
				cell.setLength(0);
			} else {
				cell.append(c);
			}
		}
		cells.add(cell.toString());
		return cells.toArray(new String[0]);
	}
}
