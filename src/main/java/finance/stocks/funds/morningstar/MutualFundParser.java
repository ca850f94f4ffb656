/*
 * Scrapes one fund's holdings page into a MutualFundData and offers static helpers that read pages
 * for other callers. The constructor fetches the page once and feeds the same HTML to the
 * holding-ticker, name and percentage extractors, then sets the yield through Quote.getYield.
 * getValue hands back the filled record. The static helpers work only on HTML they fetch or are
 * given and touch no instance state.
 */
package finance.stocks.funds.morningstar;

import finance.stocks.quotes.Quote;

import futils.CsvParser;
import futils.Futil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.text.BadLocationException;

import net.web.UrlUtils;

import utils.PrintUtils;
import utils.StringUtils;

public class MutualFundParser {

	private MutualFundData mfd;
	/**
	 * Set to true and never changed here, so print writes every message.
	 */
	private static boolean debug = true;
	
	public static void print(Object s)  {
		if (debug) System.out.println(s);
	}
	
	/**
	 * parse out the data for one mutual fund
	 */
	
	public MutualFundParser(String ticker) throws IOException, BadLocationException  {
		// The record must exist before the setters run. The HTML is fetched once and shared by the
		// three extractors, and an exception from any step ends construction.
		mfd = new MutualFundData(ticker);
		String morningStarHtml = getMorningStarHtml(ticker);
		System.out.println("got morning star...");
		mfd.setHoldingTickers(getMorningStarHoldings(morningStarHtml));
		setNameFromRawHtml(morningStarHtml);
		mfd.setPercentAssets(getPercentNetAssets(morningStarHtml));
		parseYahooDividend(ticker);
	}
	  
	private static String getMorningStarHtml(String ticker) throws IOException {
		URL u = new URL("http://portfolios.morningstar.com/fund/holdings?t=" + ticker); // to get the names
		print(u);
		String oneBigUrlString = UrlUtils.getOneBigUrlString(u);
		System.out.println("got one big url string...");
		return oneBigUrlString;
	}
	private void setNameFromRawHtml(String rawHtml) throws IOException, BadLocationException {
		// The first CSV field of the page's tables is taken as the fund name, after
		// StringUtils.stripFollowing with the marker " Report (".
		String rawCsv = UrlUtils.getTableToCSV(rawHtml);		
		String [] data = CsvParser.csvToArray(rawCsv);
		setName(data[0]);
	}

	public void init() {

	}
	public static double[] getPercentNetAssets(String rawHtml)
			throws IOException, BadLocationException {
		String csv = UrlUtils.getTableToCSV(rawHtml);
		// Keeps only the CSV between the "% Net Assets" heading and the "Portfolio Holdings" text,
		// then checks each line on its own.
		String csvHoldings = StringUtils.getRestOfString(csv,"% Net Assets");
		csvHoldings = StringUtils.stripFollowing(csvHoldings,"Portfolio Holdings");
		String [] lines = StringUtils.getAsArray(csvHoldings, "\n");
		Vector v = new Vector();
		for (int j=0; j < lines.length; j++) {
			String line = lines[j];
			String[] data = CsvParser.csvToArray(line);
			// A line counts only if it has more than two fields and a numeric last field.
			// "Acme,ACM,3.25" yields 3.25, while "Cash,1.10" has two fields and is skipped.
			if (data.length > 2) {
				String s = data[data.length-1];
				if (StringUtils.isDouble(s)) {
					v.addElement(s);
				}
			}
		}
		// Values keep page order. If no line qualifies, the result is an empty array rather than
		// null.
		double [] d = new double[v.size()];
		for (int i=0; i< d.length; i++)
			d[i] = Double.valueOf((String)v.elementAt(i)).doubleValue();
		return d;
	}
	
	public MutualFundData getValue() {
		return mfd;
	}
	private void setName(String s) {
		String name = StringUtils.stripFollowing(s," Report (");
		mfd.setName(name);
	}

	/**
	 * @param ticker - fund family symbol
	 * @return companies in the fund as a String array
	 * @throws IOException
	 */
	public static String[] getFidelityHoldings(String ticker) throws IOException  {
		// Uses the same extraction as getMorningStarHoldings, applied to a different holdings page
		// for the ticker.
		URL u = new URL("http://quicktake.morningstar.com/fundnet/holdings.aspx?symbol=" + ticker);
		return getMorningStarHoldings(UrlUtils.getOneBigUrlString(u));
	}

	/**
	 * @param rawHtml for a fund from morningstar.com
	 * @return the symbol holdings for that fund
	 */
	public static String[] getMorningStarHoldings(String rawHtml) {
		String searchString = "A HREF=\"http://quote.morningstar.com/QuoteSummary.html?ticker=";
		System.out.println(searchString);
		// Takes the text after the first quote-link prefix up to the first "Get Price Quotes"
		// marker and splits it on commas. If the stop marker is missing or comes before the start,
		// substring throws StringIndexOutOfBoundsException.
		int startIndex = rawHtml.indexOf(searchString) + searchString.length();
		int stopIndex = rawHtml.indexOf(",\"><font color=\"#FFFFFF\">Get Price Quotes");
		return rawHtml.substring(startIndex,stopIndex).split(",");
	}

	private void parseYahooDividend(String symbol) throws IOException {
		mfd.setYield(Quote.getYield(symbol));
	}

	private void parseDividendInvestor(String symbol) throws IOException, BadLocationException {
		URL u = new URL("http://www.dividendinvestor.com/symbol/" + symbol + ".html"); 
		String s = UrlUtils.getTableToCSVText(u);
		String [] rows = StringUtils.getAsArray(s,"\n");
		// Each row starting with the label overwrites the yield, so the last such row wins. If
		// there is no such row, the yield stays unchanged.
		for (int j=0; j < rows.length; j++) {
			if (rows[j].startsWith("Dividend Yield:,")) {
				String div = StringUtils.isolate(rows[j],"Dividend Yield:,"," %");
				mfd.setYield(StringUtils.getYahooDouble(div));
			}
		}		
	}
	public static void printSymbolPeg(String symbol) throws IOException, BadLocationException {
		// get holdings
		URL u = new URL("http://finance.yahoo.com/q/hl?s=" + symbol + "+Holdings");
		String s = UrlUtils.getTableToCSVText(u);
		String [] rows = StringUtils.getAsArray(s,"\n");
		for (int j=0; j < rows.length; j++) {
			// Each matching row is printed with the ticker in front, and nothing is returned or
			// stored.
			if (rows[j].startsWith("Price/Earnings") || rows[j].startsWith("3 Year")) {
				System.out.println(symbol + " " + rows[j]);	
			}
		}
	}

	public static void main3(String[] args)  {
		// Tickers come from the file named in the first argument, or from Futil.getReadFile with a
		// prompt when there are no arguments.
		String tickers[] = StringUtils.getCsvStrings(getInputFile(args));
		Vector v = new Vector();
		for (int i=0; i < tickers.length; i++) {
			String ticker = tickers[i];
			// Each ticker is tried on its own. A failure prints "badTicker:" and the stack trace
			// and the loop goes on, so only tickers that parsed fully are listed at the end.
			try {
				MutualFundParser mfp = new MutualFundParser(ticker);
				System.out.println(mfp.getValue());
				v.addElement(ticker);
			} catch (Exception e) {
				System.out.println("badTicker:" + ticker);
				e.printStackTrace();
			}
		}
		System.out.println("good tickers are:");
		String [] tikers = new String[v.size()];
		v.copyInto(tikers);
		PrintUtils.print(tikers);
	}
	private static File getInputFile(String[] args) {
		File inputFile;
		if (args.length != 0) {
			inputFile= StringUtils.getFirstArgAsFile(args);
		} else {
			inputFile= Futil.getReadFile("select mutual fund tickers.csv");
		}
		return inputFile;
	}
	
	public static void main(String []args) throws IOException {
		String[] tickers = {"FSAGX"};

		// Fetches one fund page and prints only the holding tickers found in it.
		String morningStarHtml = getMorningStarHtml("FSPCX");
		String[] holdings = getMorningStarHoldings(morningStarHtml);
		PrintUtils.print(holdings);
		
	}
}
