/*
 * Turns each ^digits exponent into <sup>digits</sup> with both Matcher.replaceAll and
 * String.replaceAll, then prints the two equal results.
 */
package galdeRia.ch36Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplaceString {

	public static void main(String args[]) {
		String input = "5 * x^3 - 6 * x^1 + 1";
		String regex = "\\^([0-9]+)";
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(input);

		// $1 is the captured digits, so x^3 becomes x<sup>3</sup>.
		String out2 = m.replaceAll("<sup>$1</sup>");
		String out = input.replaceAll(regex, "<sup>$1</sup>");
		
		System.out.println(out);
		System.out.println(out2);
	
	}
}
