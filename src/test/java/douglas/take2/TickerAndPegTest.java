/*
 * Tests ticker collection, with the tickers both printed and saved through a file chooser, and the
 * PEG data CSV that the collectors write to pegMiner.csv.
 */
package douglas.take2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.Windows;
import utils.Console;
import web.Pages;

class TickerAndPegTest {
	/**
	 * The tickers one a line; the console output and the saved file must both equal it.
	 */
	private static final String TICKERS = "AACS\nABBB\nNEW\nAIG\nTRV\nBRK\nAAPL\nFSENX\nFSPCX\nFSAGX\n";

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	// NYSE's list has a name with a comma, and a blank last line
	@Test
	void tickersComeFromTheExchangeListsAndFidelity(@TempDir Path dir) throws Exception {
		assertEquals(TICKERS, Console.out(() -> TickerCollectorService.main(null)));
		File chosen = dir.resolve("tickers.csv").toFile();
		// getTickers waits on a file chooser; this thread finds the chooser and picks the file on
		// the event thread, where Swing components are to be touched.
		Thread answer = new Thread(() -> {
			try {
				JFileChooser chooser = Windows.find(JFileChooser.class);
				SwingUtilities.invokeAndWait(() -> {
					chooser.setSelectedFile(chosen);
					chooser.approveSelection();
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		answer.start();
		List<String> tickers = new TickerCollectorService().getTickers();
		// Waits for the answering thread before the file is read.
		answer.join();
		assertEquals(10, tickers.size());
		assertEquals(TICKERS, new String(Files.readAllBytes(chosen.toPath())));
	}

	@Test
	void collectDataWritesPegMinerCsvAndCountsUnknownTickersAsFailed() throws Exception {
		// AIG comes twice and NOPE is unknown, yet the file gets one AIG line and none for NOPE.
		new PEGDataCollectorService().collectData(Arrays.asList("AIG", "NOPE", "AAPL", "CVX", "AIG"));
		// PEGY = P/E / (P/E / PEG + yield): 11 / (10 + 2.4); CVX has no PEG, so -1
		assertEquals(Arrays.asList("AIG,\"American International Group Inc.\",60.0,2.4,11.0,0.8870968",
				"AAPL,\"Apple Inc.\",190.0,0.5,28.0,2.6666667", "CVX,\"Chevron Corporation\",150.0,4.0,14.0,-1.0"),
				Files.readAllLines(new File("pegMiner.csv").toPath()));
	}

	@Test
	void stocksMainWritesAnEmptyPegMinerCsv() throws Exception {
		Stocks.main(null);
		// Zero length: no rows are written.
		assertEquals(0, new File("pegMiner.csv").length());
	}
}
