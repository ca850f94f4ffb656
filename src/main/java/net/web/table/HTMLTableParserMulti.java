package net.web.table;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Reads every table of an HTML page.
 */
public class HTMLTableParserMulti {

	/** The tables of the page in document order; a nested table is a table of its own. */
	public static Table[] getTables(InputStream in) throws IOException {
		List<Table> tables = new ArrayList<>();
		for (Element t : Jsoup.parse(in, null, "").select("table")) {
			Table table = new Table();
			for (Element row : t.select("> tr, > thead > tr, > tbody > tr, > tfoot > tr")) {
				List<String> cells = new ArrayList<>();
				for (Element cell : row.select("> th, > td")) {
					cells.add(cell.ownText());
				}
				table.addRow(cells);
			}
			tables.add(table);
		}
		in.close();
		return tables.toArray(new Table[0]);
	}
}
