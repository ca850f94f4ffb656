/*
 * Checks that MutualFundParser reads a fund's name, holdings, percentages and yield and prints its
 * price/earnings and growth rows, then that MutualFundPeg's output lists data per holding, a line
 * for a missing fund and a closing done.
 */
package finance.stocks.funds.morningstar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import finance.stocks.funds.MutualFundPeg;
import utils.Console;
import utils.Jvm;
import web.Pages;

class MutualFundParserTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	@Test
	void fundPagesGiveNameHoldingsPercentagesYieldAndPeg() throws Exception {
		assertTrue(Console.out(() -> MutualFundParser.main(null)).endsWith("AIG\nTRV\n"));
		MutualFundData fund = new MutualFundParser("FSPCX").getValue();
		assertEquals("Fidelity Select Insurance", fund.getName());
		assertArrayEquals(new String[] {"AIG", "TRV"}, fund.getHoldingTickers());
		// The percentages pair by index with the tickers above: AIG 6.25, TRV 4.75.
		assertArrayEquals(new double[] {6.25, 4.75}, fund.getPercentAssets());
		assertEquals(0.95, fund.getYield());
		assertEquals("FSPCX Price/Earnings,13.10,15.20\nFSPCX 3 Year Earnings Growth,9.80,8.10\n",
				Console.out(() -> MutualFundParser.printSymbolPeg("FSPCX")));
	}

	@Test
	void mutualFundPegPrintsThePegDataOfEachFundsHoldings() throws Exception {
		String out = Jvm.out(MutualFundPeg.class);
		assertTrue(out.contains("FSNGX\nA HREF=\"http://quote.morningstar.com/QuoteSummary.html?ticker=\n"
				+ "XOM 13.0 4.0 3.25\nCVX 15.0 N/A 0.0\n----\n"), out);
		assertTrue(out.contains("AIG 12.5 10.0 1.25\nTRV 14.0 10.0 1.4\n"), out);
		// A fund page that answers 404 gets a no data line, and the run still goes on to print
		// done.
		assertTrue(out.contains("NOPE no data: HTTP error fetching URL. Status=404"), out);
		assertTrue(out.endsWith("done\n"), out);
	}
}
