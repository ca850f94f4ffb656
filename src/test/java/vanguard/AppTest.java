package vanguard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import web.Pages;

class AppTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	// the list page polls with a timer, and the mutual fund list leaves VTI's yield blank
	@Test
	@Timeout(120)
	void eachFundGetsItsPegyAnd401kMark() throws Exception {
		App.main(null);
		String html = Pages.resultHtml();
		// PEGY = P/E / (growth + yield): 20.0 / (8.15 + 1.85) and 24.5 / (9.50 + 1.50)
		assertTrue(html.contains("<td>2.00</td><td>20.0</td><td>8.15</td><td>1.85</td><td>VTI</td><td>Total Stock Market ETF</td><td></td>"), html);
		assertTrue(html.contains("<td>2.23</td><td>24.5</td><td>9.50</td><td>1.50</td><td>VFIAX</td><td>500 Index Fund Admiral Shares</td><td>x</td>"), html);
		// bond funds have no equity characteristics
		assertTrue(html.contains("<td>NA</td><td>NA</td><td>0</td><td>3.45</td><td>VBTLX</td>"), html);
		assertTrue(html.contains("<td>NA</td><td>NA</td><td>0</td><td>3.40</td><td>BND</td>"), html);
	}
}
