/*
 * Runs two main methods with the same class name: fidelity.MutualFundAndSymbolMapping must print
 * five lines that include two known pairs, and fidelity.mapping.MutualFundAndSymbolMapping is
 * compared line for line.
 */
package fidelity.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import utils.Console;
import web.Pages;

class SymbolMappingTest {

	@BeforeAll
	static void serve() throws Exception {
		Pages.serve();
	}

	// the list ends in a blank line
	@Test
	void eoddataFundsArePrintedAfterTheLogin() throws Exception {
		// String.split drops trailing empty strings, so the closing blank line is not one of the
		// five entries.
		List<String> pairs = Arrays.asList(Console.out(() -> fidelity.MutualFundAndSymbolMapping.main(null)).split("\n"));
		assertEquals(5, pairs.size());
		assertTrue(pairs.contains("FSENX,Fidelity Select Energy Portfolio") && pairs.contains("FLCSX,Fidelity Large Cap Stock"), pairs.toString());
	}

	@Test
	void fairfieldNamesAreExpandedAndMatchedToSymbols() throws Exception {
		// Each line holds the short name, its expansion and the matched name with its symbol; for
		// Fid Gr Co the expansion says companies but the match says company.
		assertEquals("Fid Lg Cap Stk,fidelity large cap stock,fidelity large cap stock=FLCSX\n"
				+ "Fid Sel Energy Portfolio,fidelity select energy portfolio,fidelity select energy portfolio=FSENX\n"
				+ "Fid Gr Co,fidelity growth companies,fidelity growth company=FDGRX\n"
				+ "Fid Tot Bd,fidelity total bond,fidelity total bond=FTBFX\n",
				Console.out(() -> MutualFundAndSymbolMapping.main(null)));
	}
}
