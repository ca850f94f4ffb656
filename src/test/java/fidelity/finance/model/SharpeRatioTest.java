/*
 * Checks the Sharpe ratios that SharpeRatio and YahooSoup read from fund risk pages, including a
 * ticker whose ratios stay null.
 */
package fidelity.finance.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galdeRia.ch33Jsoup.YahooSoup;
import utils.Console;
import web.Pages;

class SharpeRatioTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void sharpeRatiosAreReadFromTheRiskPages() throws Exception {
		// The exact expected text, trailing newline included, fixes the field order: ticker first,
		// then the 3, 5 and 10 year ratios.
		assertEquals("Ticker:FSHCX sr3:1.05 sr5:0.97 sr10:0.66\n", Console.out(() -> SharpeRatio.main(null)));
		// a fund without a risk page keeps null ratios
		assertEquals("Ticker:NOPE sr3:null sr5:null sr10:null", SharpeRatio.getSharpeRatio("NOPE").toString());
		String soup = Console.out(() -> YahooSoup.main(null));
		// The second argument to assertTrue is the failure message, so a failed check shows the
		// whole output.
		assertTrue(soup.startsWith("Got document:FSESX risk\nText:\n"), soup);
		assertTrue(soup.endsWith("tableHeader:3 Years\ntd:Alpha\ntd:Sharpe Ratio\ntableHeader:5 Years\ntd:Alpha\n"
				+ "td:Sharpe Ratio\ntableHeader:10 Years\ntd:Alpha\ntd:Sharpe Ratio\n"), soup);
	}
}
