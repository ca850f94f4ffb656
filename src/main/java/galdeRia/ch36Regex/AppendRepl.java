/*
 * Runs RegexUtils.replaceString on a sample string with the pattern "wow" and the word "tag", then
 * prints the buffer it returns.
 */
package galdeRia.ch36Regex;

import utils.RegexUtils;

public class AppendRepl {

	public static void main(String[] argv) throws Exception {
		String input = "ab12 cd efwowg34 asdf 123";
		String pattStr = "wow";

		String tag = "tag";
		StringBuffer result = RegexUtils.replaceString(input, pattStr, tag);
		System.out.println(result);
	}
}
