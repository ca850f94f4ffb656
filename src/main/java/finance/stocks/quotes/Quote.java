package finance.stocks.quotes;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import utils.StringUtils;

/**
 * Quote data from a symbol's Yahoo Finance quote page.
 */
public class Quote {

	/** The yield in percent from the page's "Yield" row, 0 when it has none or shows N/A. */
	public static double getYield(String symbol) throws IOException {
		return getRowValue(Jsoup.connect("http://finance.yahoo.com/quote/" + symbol).get(), "Yield");
	}

	/** The number in the cell after the cell that reads label, 0 when there is none or it shows N/A. */
	public static double getRowValue(Document page, String label) {
		for (Element td : page.select("td")) {
			if (td.ownText().trim().equals(label) && td.nextElementSibling() != null) {
				return StringUtils.getYahooDouble(td.nextElementSibling().text());
			}
		}
		return 0;
	}
}
