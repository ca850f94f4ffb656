/*
 * Finds the whole word "this" in a fixed sentence and prints it.
 */
package galdeRia.ch36Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringMatch {

	public static void main(String args[])
	 {
		 Pattern p = Pattern.compile("\\b(this)\\b");
		 Matcher m = p.matcher("Print this or that");
		 m.find();
		 
	System.out.println(m.group());
	 }
}
