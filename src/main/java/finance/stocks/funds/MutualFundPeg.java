/*
 * Gathers sector fund statistics from quote-site holdings pages and prints or saves them. main
 * walks a fixed list of seven tickers, asks MutualFundParser for each fund's holdings and hands
 * them to YahooSummaryParser.printPegData. test1 and test2 print the P/E and three-year growth
 * rows for each ticker through MutualFundParser.printSymbolPeg. saveAllSelectFunds reads
 * ticker/name pairs, builds a text report per fund with getSymbolHoldings and writes all of it
 * through WriterUtil.save. The ticker lists are fixed arrays, built afresh on each call.
 */
package finance.stocks.funds;

import finance.stocks.funds.morningstar.MutualFundParser;
import finance.stocks.yahoo.YahooSummaryParser;

import futils.WriterUtil;

import java.io.IOException;
import java.net.URL;

import javax.swing.text.BadLocationException;

import net.web.UrlUtils;

import utils.PrintUtils;
import utils.StringUtils;

public class MutualFundPeg {
	
	/**
	 * Prints only the P/E and three-year rows for one fixed ticker.
	 */
	public static void main2(String [] args) throws IOException, BadLocationException{
		MutualFundParser.printSymbolPeg("FSPCX");
	}

	/**
	 * Prints the whole symbol list first, then for each symbol its ticker, the PEG data of its
	 * holdings and a separator. System.exit ends the JVM after "done".
	 */
	public static void main(String[] args) throws IOException, BadLocationException {
		String symbols[] = getHoldingSymbols();
		PrintUtils.print(symbols);

		for (int i=0; i < symbols.length; i++) {
			System.out.println(symbols[i]);
			String [] holdings = MutualFundParser.getFidelityHoldings(symbols[i]);
			YahooSummaryParser.printPegData(holdings);
			System.out.println("----\n");			
			}
		System.out.println("done");
		System.exit(0);
	}

	@SuppressWarnings("deprecation")
	private static void saveAllSelectFunds() throws IOException, BadLocationException {
		String [] nas = getNamesAndSymbols();
		StringBuilder sb = new StringBuilder();
		// The index steps by two, once in the loop header and once at the end of the body, so
		// nas[i] is read as the ticker and nas[i+1] as its name. Stopping at length - 1 keeps i+1
		// inside the array. With 76 entries, i runs 0, 2, …, 74, which gives 38 fund reports, each
		// followed by a "----" line.
		for (int i = 0; i < nas.length - 1; i++) {
			sb.append(getSymbolHoldings(nas[i],nas[i+1]));
			sb.append("----\n");
			i++;
		}
		WriterUtil.save(sb.toString());	
		System.out.println("done");
		System.exit(0);
	}	
	
	/**
	 * Prints the P/E and growth rows for all 43 tickers of getSymbolsOfInterest and returns that
	 * list.
	 */
	private static String[] regressionTest() throws IOException, BadLocationException {
		String[] symbols = test1();
		System.out.println("more symbols");
		String names[] = getNames();
		return symbols;
	}

	private static String[] getHoldingSymbols() {
		String s[] = {"FSAGX","FSPTX","FSCHX","FSNGX","FSPCX","FSHCX","FSDPX"};
		return s;
	}
	
	private static String[] getHoldings() {
		// Each even index holds a ticker and the next odd index holds its name. The seven tickers
		// match getHoldingSymbols in the same order.
		String namesAndSymbols[] = {
				"FSAGX" , "Fidelity Select Gold",
				"FSPTX" , "Fidelity Select Technology",
				"FSCHX" , "Fidelity Select Chemicals",
				"FSNGX" , "Fidelity Select Natural Gas",
				"FSPCX" , "Fidelity Select Insurance",
				"FSHCX" , "Fidelity Select Medical Delivery",	
				"FSDPX" , "Fidelity Select Materials"
				};
		return namesAndSymbols;
	}

	private static String[] getNamesAndSymbols() {
		// Same layout, ticker at the even index and name right after it. There are 38 pairs, so
		// the length is 76 and stays even, as the stepping loop in saveAllSelectFunds needs.
		String namesAndSymbols[] = {
				"FSCSX" , "Fidelity Select Software & Comp",
				"FSAGX" , "Fidelity Select Gold",
				"FSESX" , "Fidelity Select Energy Service",
				"FPHAX" , "Fidelity Select Pharmaceuticals",
				"FSHCX" , "Fidelity Select Medical Delivery",
				"FSMEX" , "Fidelity Select Medical Equip & Systems",
				"FDFAX" , "Fidelity Select Consumer Staples",
				"FSDPX" , "Fidelity Select Materials",
				"FSDAX" , "Fidelity Select Defense & Aerospace",
				"FDCPX" , "Fidelity Select Computers",
				"FBIOX" , "Fidelity Select Biotechnology",
				"FSUTX" , "Fidelity Select Utilities Portfolio",
				"FSRBX" , "Fidelity Select Banking",
				"FSPHX" , "Fidelity Select Health Care",
				"FSLBX" , "Fidelity Select Brokerage & Invmt Mgmt",
				"FSENX" , "Fidelity Select Energy",
				"FDLSX" , "Fidelity Select Leisure",
				"FSRPX" , "Fidelity Select Retailing",
				"FWRLX" , "Fidelity Select Wireless",
				"FSVLX" , "Fidelity Select Consumer Finance2",
				"FSRFX" , "Fidelity Select Transportation",
				"FSPTX" , "Fidelity Select Technology",
				"FSPCX" , "Fidelity Select Insurance",
				"FSNGX" , "Fidelity Select Natural Gas",
				"FIDSX" , "Fidelity Select Financial Services",
				"FCYIX" , "Fidelity Select Industrials",
				"FBMPX" , "Fidelity Select Multimedia",
				"FSTCX" , "Fidelity Select Telecommunications",
				"FSLEX" , "Fidelity Select Envir and Alt Energy",
				"FSELX" , "Fidelity Select Electronics",
				"FSCPX" , "Fidelity Select Consumer Discretionary",
				"FSCHX" , "Fidelity Select Chemicals",
				"FSAVX" , "Fidelity Select Automotive",
				"FSHOX" , "Fidelity Select Construction & Housing",
				"FSAIX" , "Fidelity Select Air Transportation",
				"FBSOX" , "Fidelity Select IT Services",
				"FSCGX" , "Fidelity Select Industrial Equipment",
				"FSDCX" , "Fidelity Select Communications Equip"
				};
		return namesAndSymbols;
	}

	private static String[] getNames() {
		// Forty-three names, each ending with its ticker in parentheses. They come in the same
		// order as getSymbolsOfInterest, so names[i] labels the i-th ticker there.
		String [] names = {"Fidelity Utilities Fund (FIUIX)","Select Air Transportation Portfolio (FSAIX)","Select Automotive Portfolio (FSAVX)","Select Banking Portfolio (FSRBX)","Select Biotechnology Portfolio (FBIOX)","Select Brokerage and Investment Management Portfolio (FSLBX)","Select Chemicals Portfolio (FSCHX)","Select Communications Equipment Portfolio (FSDCX)","Select Computers Portfolio (FDCPX)","Select Construction and Housing Portfolio (FSHOX)","Select Consumer Discretionary Portfolio (FSCPX)","Select Consumer Staples Portfolio (FDFAX)","Select Defense and Aerospace Portfolio (FSDAX)","Select Electronics Portfolio (FSELX)","Select Energy Portfolio (FSENX)","Select Energy Service Portfolio (FSESX)","Select Environmental Portfolio (FSLEX)","Select Financial Services Portfolio (FIDSX)","Select Gold Portfolio (FSAGX)","Select Health Care Portfolio (FSPHX)","Select Home Finance2 Portfolio (FSVLX)","Select IT Services Portfolio (FBSOX)","Select Industrial Equipment Portfolio (FSCGX)","Select Industrials Portfolio (FCYIX)","Select Insurance Portfolio (FSPCX)","Select Leisure Portfolio (FDLSX)","Select Materials Portfolio (FSDPX)","Select Medical Delivery Portfolio (FSHCX)","Select Medical Equipment and Systems Portfolio (FSMEX)","Select Money Market Portfolio (FSLXX)","Select Multimedia Portfolio (FBMPX)","Select Natural Gas Portfolio (FSNGX)","Select Natural Resources Portfolio (FNARX)","Select Networking and Infrastructure Portfolio (FNINX)","Select Paper and Forest Products Portfolio (FSPFX)","Select Pharmaceuticals Portfolio (FPHAX)","Select Retailing Portfolio (FSRPX)","Select Software and Computer Services Portfolio (FSCSX)","Select Technology Portfolio (FSPTX)","Select Telecommunications Portfolio (FSTCX)","Select Transportation Portfolio (FSRFX)","Select Utilities Growth Portfolio (FSUTX)","Select Wireless Portfolio (FWRLX)"};
		return names;
	}
	
	private static String[] test2(String symbols[], String names[]) throws IOException,
			BadLocationException {
		String symbols2[] = getSymbolsOfInterest();
		System.out.println("symbol P/E growth PEG");
		// The loop bound comes from symbols, while names and symbols2 are read at the same index,
		// so the caller's symbols array must be no longer than either of them.
		for (int i=0; i < symbols.length; i++) {
			System.out.println(names[i]);
			MutualFundParser.printSymbolPeg(symbols2[i]);
			System.out.println("----");
			}
		return symbols2;
	}

	private static String[] getSymbolsOfInterest() {
		// Order matters, because test2 pairs these entries by position with getNames.
		return new String[] {
				"FIUIX",
				"FSAIX",
				"FSAVX",
				"FSRBX",
				"FBIOX",
				"FSLBX",
				"FSCHX",
				"FSDCX",
				"FDCPX",
				"FSHOX",
				"FSCPX",
				"FDFAX",
				"FSDAX",
				"FSELX",
				"FSENX",
				"FSESX",
				"FSLEX",
				"FIDSX",
				"FSAGX",
				"FSPHX",
				"FSVLX",
				"FBSOX",
				"FSCGX",
				"FCYIX",
				"FSPCX",
				"FDLSX",
				"FSDPX",
				"FSHCX",
				"FSMEX",
				"FSLXX",
				"FBMPX",
				"FSNGX",
				"FNARX",
				"FNINX",
				"FSPFX",
				"FPHAX",
				"FSRPX",
				"FSCSX",
				"FSPTX",
				"FSTCX",
				"FSRFX",
				"FSUTX",
				"FWRLX"
		};
	}

	private static String[] test1() throws IOException, BadLocationException {
		String symbols[] = getSymbolsOfInterest();
		System.out.println("symbol P/E growth PEG");
		for (int i=0; i < symbols.length; i++) {
			MutualFundParser.printSymbolPeg(symbols[i]);
			System.out.println("----");
			}
		return symbols;
	}
	
	private static StringBuffer getSymbolHoldings(String symbol,String name) throws IOException, BadLocationException {
		// The page's tables come back as one CSV text, which is then split into rows on newlines.
		// The report opens with a "ticker name" line.
		URL u = new URL("http://finance.yahoo.com/q/hl?s=" + symbol + "+Holdings");
		String s = UrlUtils.getTableToCSVText(u);
		StringBuffer sb = new StringBuffer();
		sb.append(symbol + " " + name + "\n");
		String [] rows = StringUtils.getAsArray(s,"\n");
		boolean holdingMode = false;
		int numberOfHoldings = 0;
		for (int j=0; j < rows.length; j++) {
			String row = rows[j];
			// Holdings rows are appended in holding mode below, so this check passes them over.
			if (row.contains(")") && !holdingMode) { // lines with names of holdings funds
				sb.append(row + "\n");
				}
			// P/E and three-year rows are copied whether or not holding mode is on.
			if (row.startsWith("Price/Earnings") || row.startsWith("3 Year")) {
				sb.append(row + "\n");				
			}
			// Holding mode starts on the "Top 10 Holdings" row itself, so that heading row is the
			// first one counted.
			if (row.startsWith("Top 10 Holdings")) {
				holdingMode = true;	
			}
			if (holdingMode) {
				// Counting from the heading: count 0 copies the heading, count 1 writes a fixed
				// column header instead of its row, and counts 2 to 10 copy nine rows. After the
				// eleventh row the count passes 10, holding mode switches off and an averages
				// header naming the symbol is appended. Rows containing ")" are copied again from
				// then on.
				if (numberOfHoldings == 1) {
					sb.append("Company,Symbol,% Assets,YTD Return %\n");
					}
					else {
						sb.append(row + "\n");
					}
				numberOfHoldings++;
				if (numberOfHoldings > 10) {
					holdingMode = false;
					sb.append("Equity Holdings\n" + "Averages," + symbol + ",cat avg\n");
				}
			}
		}
		return sb;
	}

}
