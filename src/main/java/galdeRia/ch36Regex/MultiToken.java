/*
 * Finds each name=digits pair whose name is in a fixed set and prints the name and its digits.
 */
package galdeRia.ch36Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiToken {

	public static void main(String[] args) throws Exception {
		String input = "Number ONE=1 appears before TWO=2 and three=330 comes before"
				+ " FOUR=4 and FIVE=5";
		// Group 1 is the name and group 2 the digits; matching is case-sensitive, so this prints
		// TWO, three and FOUR but skips ONE and FIVE.
		String regex = "\\b(TWO|FOUR|two|four|three)=([\\d]*)\\b";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			System.out.println("\t" + matcher.group(1) + " = " + matcher.group(2));

		}
	}
}
