/*
 * Checks EtfList's numbered blocks of fields per ETF, VanguardHoldings' list of ETF links, and the
 * ETF page that Browser shows in a JavaFX panel; windows are disposed after each test.
 */
package finance.vanguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.embed.swing.JFXPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.Console;
import web.Pages;

class VanguardPagesTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void etfListPrintsTheRowsAndHoldingsTheLinksOnce() throws Exception {
		String list = Console.out(() -> EtfList.main(null));
		// Labels are padded to one width so the = signs line up, and each block ends in a blank
		// line, as the end of List 26 shows.
		assertTrue(list.startsWith("Vanguard ETF LIST\nList 1\nSymbol                 = VTI\n"
				+ "ETF Name               = Vanguard Total Stock Market ETF\n"), list);
		assertTrue(list.contains("List 3\nSymbol                 = VIG\n"), list);
		assertTrue(list.contains("List 4\nSymbol                 = VOO\nETF Name               = Vanguard S&P 500 ETF\n"), list);
		assertTrue(list.endsWith("List 26\nSymbol                 = VIS\nETF Name               = Vanguard Industrials ETF\n"
				+ "Total Assets           = $16,000.00\nYTD                    = 5.54%\nAvg Volume             = 3,450,000\n"
				+ "Previous Closing Price = $204.86\n1-Day Change           = 0.42%\n\n"), list);
		// After the line naming the fetched page, each link appears once, in alphabetical order.
		assertEquals("Fetching http://etfdb.com/issuer/vanguard/...\nhttp://etfdb.com/etf/BND/\n"
				+ "http://etfdb.com/etf/VIG/\nhttp://etfdb.com/etf/VTI/\n", Console.out(() -> VanguardHoldings.main(null)));
	}

	@Test
	void browserShowsTheEtfPage() throws Exception {
		// Windows.find polls up to fifty times, 100 ms apart, until a shown window holds a
		// JFXPanel.
		Browser.main(null);
		assertTrue(Pages.webViewText(Windows.find(JFXPanel.class)).contains("Vanguard Dividend Appreciation ETF"));
	}
}
