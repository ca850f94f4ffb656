/*
 * Checks the jsoup example programs' printouts of a risk table as cells and as CSV, and of ETF
 * rows. BondGetter must show a page in a JavaFX panel, print its document as XML and fetch a page
 * through JBrowserDriver, and a missing page must give status 404.
 */
package galdeRia.ch33Jsoup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import com.machinepublishers.jbrowserdriver.JBrowserDriver;
import com.machinepublishers.jbrowserdriver.Settings;
import com.machinepublishers.jbrowserdriver.Timezone;

import javafx.embed.swing.JFXPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.Console;
import web.Pages;

class JsoupExamplesTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void tablesArePrintedAsCellsCsvAndRows() throws Exception {
		String cells = Console.out(() -> ParseExample.main(null));
		assertTrue(cells.contains("<td>Alpha</td>\n<td>-1.20</td>\n") && cells.endsWith("<td>Sharpe Ratio</td>\n<td>0.52</td>\n"), cells);
		String csv = Console.out(() -> TableParsing.main(null));
		// The CSV form puts each period name on its own line, then a Statistic and ticker header,
		// then one row per statistic.
		assertTrue(csv.endsWith("10 Years,\nStatistic,FSESX\nAlpha,1.10\nSharpe Ratio,0.52\n\n"), csv);
		String rows = Console.out(() -> TableRowExample.main(null));
		// Each ETF row is its cells joined by commas with a trailing comma; values keep their own
		// commas, so a line cannot be split back into fields by comma.
		assertTrue(rows.startsWith("\nVTI,Vanguard Total Stock Market ETF,$300,000.00,12.50%,3,500,000,$250.10,0.40%,\n"
				+ "BND,Vanguard Total Bond Market ETF,$100,000.00,1.20%,6,000,000,$72.30,-0.10%,\n"), rows);
		assertTrue(rows.endsWith("\nVIS,Vanguard Industrials ETF,$16,000.00,5.54%,3,450,000,$204.86,0.42%,\n"
				+ "This is a div\nSome text\n"), rows);
	}

	@Test
	void bondGetterShowsThePageAndPrintsItAsXml() throws Exception {
		// Running an empty task first makes sure Swing's event thread is up before
		// BondGetter.main.
		SwingUtilities.invokeAndWait(() -> { });
		BondGetter.main(null);
		assertTrue(Pages.webViewText(Windows.find(JFXPanel.class)).contains("Sharpe Ratio"));
		String xml = Console.out(BondGetter::documentWrite);
		assertTrue(xml.contains("<table id=\"portfolioForm:holdingsTable\">"), xml);
		assertTrue(xml.contains("United States Treasury Note"), xml);
		// test prints the status code on its first line, then the page as XML.
		String driven = Console.out(BondGetter::test);
		assertTrue(driven.startsWith("200\n<?xml") && driven.contains("Bond notes and code examples."), driven);
		// A separate driver set to the New York time zone fetches a missing page to check the 404
		// status, and quit releases it.
		JBrowserDriver driver = new JBrowserDriver(Settings.builder().timezone(Timezone.AMERICA_NEWYORK).build());
		driver.get("http://www.galderia.example/missing.html");
		assertEquals(404, driver.getStatusCode());
		driver.quit();
	}
}
