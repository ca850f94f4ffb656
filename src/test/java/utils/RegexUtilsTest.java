/*
 * Checks RegexUtils' main output, glob translation, edit distance, match wrapping and printing
 * demonstrations, capturing printed text with Console.out.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegexUtilsTest {

	@Test
	void mainPrintsShrinkingDistances() throws Exception {
		assertEquals("9\n5\n4\n3\n2\n1\n", Console.out(() -> RegexUtils.main(null)));
	}

	@Test
	void globsBecomeRegexes() {
		// In the expected regexes a dot is escaped, ? becomes any one character, stars at either
		// end are dropped, a {jpg,png} group becomes an alternation, and escaped * and ? stay
		// literal.
		assertEquals("foo\\.. bar", RegexUtils.globToRegEx("foo.? bar*"));
		assertEquals("a", RegexUtils.globToRegEx("*a*"));
		assertEquals("img\\.(jpg|png)", RegexUtils.globToRegEx("img.{jpg,png}"));
		assertEquals("a\\*b\\?", RegexUtils.globToRegEx("a\\*b\\?"));
	}

	@Test
	void editDistanceCountsInsertsDeletesAndSubstitutions() {
		// kitten to sitting takes three edits: k becomes s, e becomes i, and g is inserted. From
		// the empty string, each of the four letters is one insert.
		assertEquals(3, RegexUtils.levenshteinDistance("kitten", "sitting"));
		assertEquals(4, RegexUtils.levenshteinDistance("", "abcd"));
		assertEquals(0, RegexUtils.levenshteinDistance("same", "same"));
	}

	@Test
	void replaceStringWrapsEveryMatchAndKeepsDollarsLiteral() {
		assertEquals("a<num>1</num>b<num>22</num>", RegexUtils.replaceString("a1b22", "\\d+", "num").toString());
		// a* matches the empty string both before and after b, so each empty match is wrapped.
		assertEquals("<c></c>b<c></c>", RegexUtils.replaceString("b", "a*", "c").toString());
		assertEquals("<m>$5</m>", RegexUtils.replaceString("$5", "\\$\\d", "m").toString());
	}

	@Test
	void demonstrationsPrintTheirMatches() throws Exception {
		String refs = Console.out(RegexUtils::backReference);
		assertTrue(refs.contains("(\\w)\\1 = pp"), refs);
		assertTrue(refs.contains("(t)(o)\\2\\1 = toot"), refs);
		String cases = Console.out(RegexUtils::caseInsensitive);
		assertTrue(cases.contains("sArray.length = 3"), cases);
		String finds = Console.out(RegexUtils::displayFindTest);
		assertTrue(finds.contains("20000 leagues under the sea."), finds);
		assertTrue(finds.contains("Regex \\bcar\\b found Car in:"), finds);
	}
}
