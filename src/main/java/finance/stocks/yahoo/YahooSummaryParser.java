package finance.stocks.yahoo;

import finance.stocks.quotes.Quote;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Reads the P/E and PEG of stocks from their Yahoo Finance quote pages.
 */
public class YahooSummaryParser {

	/**
	 * Prints "ticker P/E growth PEG" for each ticker, growth being P/E divided by PEG, or the
	 * reason its page gave no data.
	 */
	public static void printPegData(String[] tickers) {
		for (String ticker : tickers) {
			try {
				Document page = Jsoup.connect("http://finance.yahoo.com/quote/" + ticker).get();
				double pe = Quote.getRowValue(page, "PE Ratio (TTM)");
				double peg = Quote.getRowValue(page, "PEG Ratio (5 yr expected)");
				System.out.println(ticker + " " + pe + " " + (peg == 0 ? "N/A" : String.valueOf(pe / peg)) + " " + peg);
			} catch (IOException e) {
				System.out.println(ticker + " no data: " + e.getMessage());
			}
		}
	}
}
