package finance.stocks.quotes;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import utils.StringUtils;

/**
 * Quote data from a symbol's Yahoo Finance quote page.
 */
public class Quote {

	/** The yield in percent from the page's "Yield" row, 0 when it has none or shows N/A. */
	public static double getYield(String symbol) throws IOException {
		Element label = Jsoup.connect("http://finance.yahoo.com/quote/" + symbol).get()
				.select("td:matchesOwn(^Yield$)").first();
		return label == null ? 0 : StringUtils.getYahooDouble(label.nextElementSibling().text());
	}
}
