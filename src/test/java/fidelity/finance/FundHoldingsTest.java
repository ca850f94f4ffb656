/*
 * Tests how App and ConcurrentApp build fund Holdings: the JSON results kept per symbol in the
 * temp directory, the rows of result.html, the reuse of unchanged results, a rebuild when a report
 * page changes, and the fallback of the BK-tree name search.
 */
package fidelity.finance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import fidelity.finance.model.Asset;
import fidelity.finance.model.Holding;
import fidelity.finance.model.PegMinerData;
import fidelity.finance.service.FileService;
import fidelity.finance.service.impl.BKTreeBasedAssetNameSearchServiceImpl;
import utils.Console;
import web.Pages;

class FundHoldingsTest {
	private static final File TEMP_DIR = new File(FileService.TEMP_DIR);

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	/**
	 * Each test starts with an empty temp directory, so no result from an earlier test is reused;
	 * listFiles gives null when the directory is missing, hence the empty array.
	 */
	@BeforeEach
	void forgetEarlierResults() {
		File[] files = TEMP_DIR.listFiles();
		for (File f : files == null ? new File[0] : files) {
			f.delete();
		}
	}

	/**
	 * Reads the symbol's stored result and parses it with the app's own Gson instance.
	 */
	private static Holding stored(String symbol) throws Exception {
		return ConcurrentApp.gson.fromJson(new String(Files.readAllBytes(new File(TEMP_DIR, symbol + ".json").toPath())), Holding.class);
	}

	@Test
	void appBuildsTheEnergyPortfolioFromItsFiling() throws Exception {
		App.main(null);
		// P/E and growth weighted by value: SLB 40 % (20, 10), XOM 35 % (13, 10), CVX 20 % (15, 5),
		// the cash fund 5 % unmatched: 15.55 / (8.5 + 1.20 yield - 0.79 expense ratio)
		Holding energy = stored("FSENX");
		// 15.55 / 8.91 is about 1.745, the first cell of the fund's result row.
		assertEquals(15.55 / 8.91, energy.getPEG(), 1e-9);
		// 0.95 is the matched share: 40 + 35 + 20 percent, with the cash fund left out.
		assertEquals(0.95, energy.getNAts(), 1e-9);
		assertEquals(100000, energy.getTotal());
		assertEquals("$ 100,000", energy.getEdgarTotalInvestmentsInSecurities());
		assertEquals("XOM", energy.getGroups().get(1).getAssets().get(0).getTickerSymbol());
		// The cash fund's asset has no ticker, so it shows N/A.
		assertEquals("N/A", energy.getGroups().get(2).getAssets().get(0).getTickerSymbol());
		assertEquals("0.41", energy.getSr10());
		assertTrue(Pages.resultHtml().contains("<td>1.745</td><td>0.95</td><td>0.35</td><td>0.28</td><td>0.41</td><td>FSENX</td><td>Energy Portfolio</td><td></td>"));
	}

	@Test
	void concurrentAppBuildsEveryFundAndReusesUnchangedResults() throws Exception {
		String first = Console.out(() -> ConcurrentApp.main(null));
		String html = Pages.resultHtml();
		assertTrue(html.contains("<td>FSENX</td><td>Energy Portfolio</td><td>x</td>"), html);
		// AIG 50 %, TRV 33 %, MET 17 % (MetLife by the BK-tree): 12.1667 / (10 + 0.95 - 0.80)
		assertTrue(html.contains("<td>1.199</td><td>1</td><td>0.72</td><td>0.55</td><td>0.38</td><td>FSPCX</td><td>Insurance Portfolio</td><td></td>"), html);
		assertFalse(html.contains("FSAGX"), "a fund without an N-Q filing has no row");
		assertTrue(first.contains("Result file created: " + FileService.TEMP_DIR + "FSPCX.json"), first);
		assertTrue(first.contains("INFO: Ambiguity resolved using BkTree: matched metlife inc with metlife inc"), first);
		// The first run's build time; a second run must print no created line and leave this time
		// as it was, reusing the result.
		long built = stored("FSPCX").getLastModified();
		String second = Console.out(() -> ConcurrentApp.main(null));
		assertFalse(second.contains("Result file created"), second);
		assertEquals(built, stored("FSPCX").getLastModified());
		assertTrue(Pages.resultHtml().contains("<td>FSPCX</td>"));
		// a changed report page rebuilds the fund from the page's groups alone, as a new start would
		File report = new File("stubs/web/www.sec.gov/Archives/edgar/data/320351/000003537313000059/main.htm");
		// The report's own time is kept and put back in finally, so later runs see the file as it
		// was.
		long unchanged = report.lastModified();
		// One second past the stored result makes the report page newer than that result.
		report.setLastModified(stored("FSENX").getLastModified() + 1000);
		// Clears urlMap, which is static and kept across the earlier main calls in this test.
		ConcurrentApp.urlMap.clear();
		try {
			String third = Console.out(() -> ConcurrentApp.main(null));
			assertTrue(third.contains("Result file created: " + FileService.TEMP_DIR + "FSENX.json"), third);
		} finally {
			report.setLastModified(unchanged);
		}
		// The rebuild gives the same three groups, total and PEG as the first build.
		assertEquals(3, stored("FSENX").getGroups().size());
		assertEquals(100000, stored("FSENX").getTotal());
		assertEquals(15.55 / 8.91, stored("FSENX").getPEG(), 1e-9);
	}

	@Test
	void theSortedFallbackKeepsARowNamedAsTheAsset() {
		BKTreeBasedAssetNameSearchServiceImpl search = new BKTreeBasedAssetNameSearchServiceImpl(Arrays.asList(
				new PegMinerData("FOO", "Foo (Holdings) Bar", 1, 1, 1, 1), new PegMinerData("ZED", "Zed Corp", 1, 1, 1, 1)));
		// "foo(holdings)bar" in the tree is no match for "foobar", so the sorted names are asked
		assertEquals("ZED", search.getPegMinerDataForAsset(new Asset("Foo (Holdings) Bar", 1), null).getTicker());
		// One letter shorter, the name resolves to FOO.
		assertEquals("FOO", search.getPegMinerDataForAsset(new Asset("Foo (Holdings) Ba", 1), null).getTicker());
	}
}
