/*
 * Feeds sentences to RegexReluctantQuantifiers and checks the tags it wraps around percentages,
 * dates, fruit, money and minimum-price phrases, comparing the text from output: onward.
 */
package galdeRia.ch36Regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import utils.Console;

class RegexReluctantQuantifiersTest {

	@Test
	void annotatesPercentagesMoneyDatesAndFruit() throws Exception {
		// 30 percent is tagged but 50 basis points is not, so only % and the word percent count;
		// precentage is the tag as the code spells it.
		assertTrue(Console.out(() -> RegexReluctantQuantifiers.main(null)).endsWith("output: I was <precentage>99.9%</precentage> or "
				+ "<precentage>99.99%</precentage> thinking morelike <precentage>12%</precentage>, not <precentage>30 percent</precentage>."
				+ " No point in give 50 basis points.\n"));
		String out = Console.out(() -> RegexReluctantQuantifiers.doTest("only on October 28,1990 do they have plums, "
				+ "not on 28th October 1990, at a Price Not Less Than $142.00 Per Share. NOVEMBER 1, 2016, UNLESS THE OFFER"));
		// substring cuts off everything before output: so only the tagged sentence is compared;
		// the date followed by UNLESS THE OFFER is wrapped in td together with that clause.
		assertEquals("output:only on <date>October 28,1990</date> do they have <fruit>plums</fruit>, not on <date>28th October 1990,</date>"
				+ " at a Price <min>Not Less Than <money>$142.00</money> Per Share</min>. <td><date>NOVEMBER 1, 2016,</date> UNLESS THE OFFER</td>\n",
				out.substring(out.indexOf("output:")));
		// a date with no offer after it is no offer deadline
		out = Console.out(() -> RegexReluctantQuantifiers.doTest("on 12/25/2020 bananas cost $2"));
		assertTrue(out.endsWith("output:on <date>12/25/2020</date> <fruit>bananas</fruit> cost <money>$2</money>\n"), out);
	}
}
