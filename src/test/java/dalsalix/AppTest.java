/*
 * Tests App's run against served pages: the console lists every quote URL it asks for, then a
 * created message, and result.html gets a row per symbol with its 52-week high.
 */
package dalsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import utils.Console;
import web.Pages;

class AppTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void insiderBuysGetTheir52WeekHigh() throws Exception {
		String out = Console.out(() -> App.main(null));
		assertEquals("http://finance.yahoo.com/quote/ABC?ltr=1\nhttp://finance.yahoo.com/quote/XYZ?ltr=1\n"
				+ "http://finance.yahoo.com/quote/F?ltr=1\nhttp://finance.yahoo.com/quote/NOPE?ltr=1\nresult.html has been created\n", out);
		// Runs of whitespace collapse to one space, so the checks hold however the HTML is
		// indented.
		String html = Pages.resultHtml().replaceAll("\\s+", " ");
		assertTrue(html.contains("<td>ABC</td><td>$14.20</td><td>Abc Corp</td><td>John Doe</td>"), html);
		assertTrue(html.contains("<td>XYZ</td><td>$33.50</td><td>Xyz Inc</td><td>Bo Chan</td>"), html);
		// a one-letter symbol on a page's first row is that row's own
		assertTrue(html.contains("<td>F</td><td>$14.80</td><td>Ford Motor Co</td><td>Di Park</td>"), html);
		// A symbol whose quote yields no high shows N/A.
		assertTrue(html.contains("<td>NOPE</td><td>N/A</td><td>Nope Ltd</td>"), html);
	}
}
