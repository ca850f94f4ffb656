/*
 * Scans one sample text for money phrases using a single alternation of four patterns and prints
 * each whole match.
 */
package galdeRia.ch36Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiTokenPhrases {

	public static void main(String[] args) throws Exception {
		String input = "Exxon must pay 100 million dollars. before I owe 100 dollars and 20 cents."
				+ "before FOUR=4 and FIVE=5+ 2 thousand dollars $45 per share $2.50 per share";
		String regex1 = "([\\d]*\\b( billion| million| hundred| thousand) dollars\\b)";
		String regex2 = "([\\d]*( dollars and )[\\d]{2} cents)";
		String regex3 = "(\\$[\\d]* per share)";
		String regex4 = "(\\$[\\d]*[.][\\d][\\d] per share)";

		// At each position the alternatives are tried from left to right; "$2.50 per share" fails
		// regex3 at the dot and is matched by regex4.
		Pattern pattern = Pattern.compile(regex1 + "|" + regex2 + "|" + regex3 + "|" + regex4);
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {

			System.out.println("MONEY:" + matcher.group(0));
		}
	}
}
