package bonds;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import web.Pages;

class AppTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void resultShowsTheEstimatedYieldOfEachBond() throws Exception {
		App.main(null);
		String html = Pages.resultHtml();
		// a quoted issue with commas, unrated: no estimate
		assertTrue(html.contains("<td>123</td><td>&quot;BHCH 4.375 10/15/22 16,555,000&quot;</td><td>N/A</td>"), html);
		assertTrue(html.contains("<td>APR,OCT</td><td>PARTY CTY RES AT $18.820</td>"), html);
		// BBB- at 4.152 ytw, and empty notes after quoted payment months
		assertTrue(html.contains("<td>4.14</td><td>Baa3/BBB-</td>"), html);
		assertTrue(html.contains("<td>20240315</td>") && html.contains("<td>MAR,SEP</td><td></td>"), html);
		assertTrue(html.contains("<td>18.01</td><td>Caa1/CCC</td>"), html);
		// a single rating, and a known rating whose ytw is "NP"
		assertTrue(html.contains("<td>6.85</td><td>BB</td>") && html.contains("<td>N/A</td><td>B/B</td>"), html);
	}
}
