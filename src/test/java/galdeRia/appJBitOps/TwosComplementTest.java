/*
 * Checks that TwosComplement prints 4 and -4 as 32 binary digits, -4 being all ones ending in 00,
 * and that i^i is zero.
 */
package galdeRia.appJBitOps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import utils.Console;

class TwosComplementTest {

	@Test
	void printsThirtyTwoDigits() throws Exception {
		assertEquals("00000000000000000000000000000100=j=4\n"
				+ "11111111111111111111111111111100=i=-4\n"
				+ "00000000000000000000000000000000=i^i\n", Console.out(() -> TwosComplement.main(null)));
	}
}
