package fidelity.finance.util;

import fidelity.finance.model.Asset;
import fidelity.finance.model.Group;
import fidelity.finance.model.Holding;
import fidelity.finance.model.ReportPageUrls;
import fidelity.finance.model.SharpeRatio;

import finance.stocks.quotes.Quote;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.web.UrlUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads EDGAR N-Q filings: the company search, the filing's detail page, its header and the
 * schedules of investments of its report.
 */
public class JsoupUtils {
	/** Each portfolio's part of an N-Q report begins with this heading, followed by its name. */
	private static final String PORTFOLIO_HEADING = "Quarterly Holdings Report for";
	/** A group row of a schedule of investments, such as "ENERGY EQUIPMENT &amp; SERVICES - 40.0%". */
	private static final Pattern GROUP_ROW = Pattern.compile("^(.*) - [\\d.]+%$");

	/** The path of the detail page of the first N-Q filing the company search lists, else null. */
	public static String getURLForFirstN_QFillingDocument(String searchUrl) throws IOException {
		for (Element row : Jsoup.connect(searchUrl).get().select("table.tableFile2 tr")) {
			Elements tds = row.select("td");
			if (tds.size() > 1 && tds.get(0).text().equals("N-Q")) {
				return tds.get(1).select("a#documentsbutton").attr("href");
			}
		}
		return null;
	}

	/** The paths of the filing's N-Q document and complete submission text, else null. */
	public static ReportPageUrls getReportPageUrls(String detailUrl) throws IOException {
		String primary = null;
		String complete = null;
		for (Element row : Jsoup.connect(detailUrl).get().select("table.tableFile tr")) {
			Elements tds = row.select("td");
			if (tds.size() > 3 && tds.get(3).text().equals("N-Q")) {
				primary = tds.get(2).select("a").attr("href");
			} else if (tds.size() > 2 && tds.get(1).text().startsWith("Complete submission text file")) {
				complete = tds.get(2).select("a").attr("href");
			}
		}
		return primary == null || complete == null ? null : new ReportPageUrls(primary, complete);
	}

	public static String getPageContent(String url) throws IOException {
		return UrlUtils.getOneBigUrlString(new URL(url));
	}

	/**
	 * Ticker to series name, from the SERIES blocks of the filing's header: each
	 * CLASS-CONTRACT-TICKER-SYMBOL maps to the SERIES-NAME of its series.
	 */
	public static Map<String, String> getClassContractMap(String completeSubmissionText) {
		Map<String, String> map = new HashMap<>();
		String seriesName = null;
		for (String line : completeSubmissionText.split("\n")) {
			line = line.trim();
			if (line.startsWith("<SERIES-NAME>")) {
				seriesName = line.substring("<SERIES-NAME>".length()).trim();
			} else if (line.startsWith("<CLASS-CONTRACT-TICKER-SYMBOL>") && seriesName != null) {
				map.put(line.substring("<CLASS-CONTRACT-TICKER-SYMBOL>".length()).trim(), seriesName);
			} else if (line.startsWith("</SERIES>")) {
				seriesName = null;
			}
		}
		return map;
	}

	/** One token per portfolio of the report, each starting with the portfolio's name. */
	public static String[] getReportPageTokens(String html) {
		String[] parts = html.split(PORTFOLIO_HEADING);
		return Arrays.copyOfRange(parts, 1, parts.length);
	}

	/** Whether the token is the named portfolio's; the token's own name is added to names. */
	public static boolean containsPortfolioName(String token, String portfolioName, List<String> names) {
		int end = token.indexOf('<');
		String own = (end < 0 ? token : token.substring(0, end)).trim();
		names.add(own);
		return own.equalsIgnoreCase(portfolioName);
	}

	/**
	 * Sets the holding's groups to those of the token's schedule of investments with their assets:
	 * a row whose name ends in a percentage and that has no value starts a group, and each later
	 * row with a value is an asset of it, valued in the report's unit. Total rows are skipped.
	 */
	public static void parseAssetsTable(String token, Holding holding) {
		holding.setGroups(new ArrayList<>());
		Group group = null;
		for (Element row : Jsoup.parse(token).select("tr")) {
			Elements tds = row.select("td");
			if (tds.size() < 3) {
				continue;
			}
			String name = tds.get(0).text();
			String value = tds.get(tds.size() - 1).text().replaceAll("[$,\\s\u00a0]", "");
			Matcher groupRow = GROUP_ROW.matcher(name);
			if (name.toUpperCase().startsWith("TOTAL")) {
				continue;
			} else if (value.isEmpty() && groupRow.matches()) {
				group = new Group(groupRow.group(1));
				holding.addGroup(group);
			} else if (group != null && value.matches("\\d+")) {
				group.getAssets().add(new Asset(name, Long.parseLong(value)));
			}
		}
	}

	/** Sets the report's "Total Investments in Securities" value. */
	public static void parseValuationTable(String token, Holding holding) {
		for (Element td : Jsoup.parse(token).select("td")) {
			if (td.ownText().startsWith("Total Investments in Securities") && td.nextElementSibling() != null) {
				holding.setEdgarTotalInvestmentsInSecurities(td.nextElementSibling().text());
			}
		}
	}

	/** Sets the fund's yield and annual report expense ratio, in percent, from its quote page. */
	public static void setYieldAndMaintenance(Holding holding) {
		try {
			Document page = Jsoup.connect("http://finance.yahoo.com/quote/" + holding.getTicker()).get();
			holding.setYield(Quote.getRowValue(page, "Yield"));
			holding.setAnnualReportExpenseRatio(Quote.getRowValue(page, "Annual Report Expense Ratio (net)"));
		} catch (IOException e) {
			System.out.println("no yield for " + holding.getTicker() + ": " + e);
		}
	}

	public static void setSharpRatio(Holding holding) {
		holding.setSharpeRatios(SharpeRatio.getSharpeRatio(holding.getTicker()));
	}
}
