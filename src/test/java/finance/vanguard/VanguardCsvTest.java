/*
 * Runs CreateFundID, VanguardToYield and Pegy2Csv in that order and checks the sorted rows of the
 * CSV files they leave in the attachments folder; a second test hides that folder and expects no
 * report.
 */
package finance.vanguard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import utils.Console;

import web.Pages;

class VanguardCsvTest {
	private static final File ATTACHMENTS = new File("/home/user/attachments");

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
		ATTACHMENTS.mkdirs();
	}

	/**
	 * Sorting makes the checks independent of the order in which rows are written.
	 */
	private static String[] sortedLines(String name) throws Exception {
		String[] lines = new String(Files.readAllBytes(new File(ATTACHMENTS, name).toPath())).split("\n");
		Arrays.sort(lines);
		return lines;
	}

	// the list page polls with a timer, so waiting for its jobs to end would never end
	@Test
	@Timeout(150)
	void fundListsBecomeCsvReports() throws Exception {
		CreateFundID.main(null);
		assertEquals(Arrays.asList("BND,Total Bond Market ETF,0928", "VBTLX,Total Bond Market Index Fund Admiral Shares,0584",
				"VFIAX,500 Index Fund Admiral Shares,0540", "VTI,Total Stock Market ETF,0970"), Arrays.asList(sortedLines("foo.csv")));
		VanguardToYield.main(null);
		// After sorting, index 3 is VTI, which follows BND, VBTLX and VFIAX; this step adds the
		// last column, 1.85.
		assertEquals("VTI,Total Stock Market ETF,0970,1.85", sortedLines("report.csv")[3]);
		Pegy2Csv.main(null);
		String[] pegy = sortedLines("report.csv");
		// BND's row ends in 0,NA,NA where the rows for VFIAX and VTI carry numbers.
		assertEquals("BND,Total Bond Market ETF,0928,3.40,0,NA,NA", pegy[0]);
		assertEquals("VFIAX,500 Index Fund Admiral Shares,0540,1.50,9.50,24.5,2.23", pegy[2]);
		assertEquals("VTI,Total Stock Market ETF,0970,1.85,8.15,20.0,2.00", pegy[3]);
	}

	@Test
	@Timeout(150)
	void aMissingReportFolderIsNoSuccess() throws Exception {
		// Renaming instead of deleting keeps the folder's files, and the finally block moves it
		// back so later tests still find it.
		File moved = new File(ATTACHMENTS.getPath() + ".moved");
		assertTrue(ATTACHMENTS.renameTo(moved));
		try {
			assertThrows(IOException.class, () -> CreateFundID.main(null));
			assertFalse(Console.out(() -> VanguardToYield.main(null)).contains("report file created"));
			assertFalse(Console.out(() -> Pegy2Csv.main(null)).contains("report file created"));
		} finally {
			moved.renameTo(ATTACHMENTS);
		}
	}
}
