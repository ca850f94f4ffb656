/*
 * Tests Risk: that its console run prints an 18% return estimate at the stated default rate, and
 * that an unparseable date yields zero days to go.
 */
package bonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import utils.Console;

class RiskTest {

	@Test
	void cccAtTwentyPercentYieldEstimatesEighteenPercent() throws Exception {
		String out = Console.out(() -> Risk.main(new String[0]));
		assertTrue(out.contains("default rate:9.97:Estimate return=18%"), out);
	}

	@Test
	void aDateThatDoesNotParseCountsAsToday() throws Exception {
		assertEquals(0, Risk.getDaysToGo("not a date"));
	}
}
