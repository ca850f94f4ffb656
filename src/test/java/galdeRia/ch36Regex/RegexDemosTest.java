/*
 * Compares each regex demo's exact printout in this package with the expected text, tabs and
 * newlines included.
 */
package galdeRia.ch36Regex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import utils.Console;

class RegexDemosTest {

	@Test
	void appendReplTagsTheMatchInsideAWord() throws Exception {
		// Only the wow inside efwowg is tagged; the letters and digits around it stay as they are.
		assertEquals("ab12 cd ef<tag>wow</tag>g34 asdf 123\n", Console.out(() -> AppendRepl.main(null)));
	}

	@Test
	void demosPrintTheirMatches() throws Exception {
		assertEquals("\tTWO = 2\n\tthree = 330\n\tFOUR = 4\n", Console.out(() -> MultiToken.main(null)));
		assertEquals("MONEY:100 million dollars\nMONEY:100 dollars and 20 cents\nMONEY:2 thousand dollars\n"
				+ "MONEY:$45 per share\nMONEY:$2.50 per share\n", Console.out(() -> MultiTokenPhrases.main(null)));
		String sup = "5 * x<sup>3</sup> - 6 * x<sup>1</sup> + 1\n";
		// ReplaceString prints the same superscripted polynomial twice, so the expected text is
		// that line repeated.
		assertEquals(sup + sup, Console.out(() -> ReplaceString.main(null)));
		assertEquals("this\n", Console.out(() -> StringMatch.main(null)));
	}
}
