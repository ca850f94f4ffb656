/*
 * Collects string helpers and regex demonstrations. globToRegEx turns a shell-style glob into a
 * Java regex string. levenshteinDistance computes edit distance with two rolling rows.
 * replaceString wraps every regex match in a tag pair. The remaining static methods print the
 * results of sample java.util.regex patterns to standard output. The methods share no state, and
 * main and testGlobToRegEx only feed sample inputs to the helpers.
 */
package utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	public static void testGlobToRegEx() {
	      String line = "foo.? bar*";
	      System.out.println(globToRegEx(line));
	  }

	  /**
	   * Trims, drops one leading and one trailing star, then maps each character. For the sample
	   * "foo.? bar*" the trailing star goes, the dot becomes an escaped dot and the question mark
	   * becomes a dot, giving foo\.. bar. For "*.{java,txt}" the result is \.(java|txt).
	   */
	  public static String globToRegEx(String line) {
	      line = line.trim();
	      int strLen = line.length();
	      StringBuilder sb = new StringBuilder(strLen);
	      // Remove beginning and ending * globs because they're useless
	      if (line.startsWith("*")) {
	          line = line.substring(1);
	          strLen--;
	      }

	      if (line.endsWith("*")) {
	          // strLen already reflects a removed leading star, so strLen - 1 cuts exactly the
	          // last character. A lone "*" becomes empty in the first step and is not cut again.
	          line = line.substring(0, strLen - 1);
	          strLen--;
	      }
	      boolean escaping = false;
	      int inCurlies = 0;
	      // escaping is set only by a backslash and is cleared by whatever character follows. A
	      // backslash at the very end is therefore dropped without output.
	      for (char currentChar : line.toCharArray()) {
	          switch (currentChar) {
	              case '*':
	                  if (escaping)
	                      sb.append("\\*");
	                  else
	                      sb.append(".*");
	                  escaping = false;
	                  break;
	              case '?':
	                  if (escaping)
	                      sb.append("\\?");
	                  else
	                      sb.append('.');
	                  escaping = false;
	                  break;
	              // These are regex metacharacters, so they are always escaped, whether or not a
	              // backslash preceded them.
	              case '.':
	              case '(':
	              case ')':
	              case '+':
	              case '|':
	              case '^':
	              case '$':
	              case '@':
	              case '%':
	                  sb.append('\\');
	                  sb.append(currentChar);
	                  escaping = false;
	                  break;
	              case '\\':
	                  if (escaping) {
	                      sb.append("\\\\");
	                      escaping = false;
	                  } else
	                      escaping = true;
	                  break;
	              // An unescaped brace opens a group, and inCurlies counts how deep we are so that
	              // commas and closing braces know whether they are inside one.
	              case '{':
	                  if (escaping) {
	                      sb.append("\\{");
	                  } else {
	                      sb.append('(');
	                      inCurlies++;
	                  }
	                  escaping = false;
	                  break;
	              case '}':
	                  if (inCurlies > 0 && !escaping) {
	                      sb.append(')');
	                      inCurlies--;
	                  } else if (escaping)
	                      sb.append("\\}");
	                  else
	                      sb.append("}");
	                  escaping = false;
	                  break;
	              // Inside braces a comma becomes alternation, so {a,b} turns into (a|b). Outside
	              // braces it stays a literal comma.
	              case ',':
	                  if (inCurlies > 0 && !escaping) {
	                      sb.append('|');
	                  } else if (escaping)
	                      sb.append("\\,");
	                  else
	                      sb.append(",");
	                  escaping = false;
	                  break;
	              // Characters not listed, including square brackets, are copied unchanged, so
	              // bracket expressions keep their regex meaning.
	              default:
	                  escaping = false;
	                  sb.append(currentChar);
	          }
	      }
	      return sb.toString();
	  }
	
	/**
	 * Uses only two rows of the distance table, each t.length() + 1 long. A null argument throws
	 * from s.equals. Example "ab" against "b": v0 starts [0,1], the row for 'a' gives [1,1], the
	 * row for 'b' gives [2,1], and the result is 1.
	 */
	public static int levenshteinDistance(String s, String t) {
	    // degenerate cases
	    if (s.equals(t))
	        return 0;
	    if (s.length() == 0)
	        return t.length();
	    if (t.length() == 0)
	        return s.length();
	    // create two work vectors of integer distances
	    int[] v0 = new int[t.length() + 1];
	    int[] v1 = new int[t.length() + 1];
	    // initialize v0 (the previous row of distances)
	    // this row is A[0][i]: edit distance for an empty s
	    // the distance is just the number of characters to delete from t
	    for (int i = 0; i < v0.length; i++)
	        v0[i] = i;

	    // Row i + 1 holds the distances from the first i + 1 characters of s to each prefix of t.
	    for (int i = 0; i < s.length(); i++) {
	        // calculate v1 (current row distances) from the previous row v0
	        // first element of v1 is A[i+1][0]
	        // edit distance is delete (i+1) chars from s to match empty t
	        v1[0] = i + 1;
	        char[] sa = s.toCharArray();
	        char[] ta = t.toCharArray();
	        // use formula to fill in the rest of the row
	        for (int j = 0; j < t.length(); j++) {
	            int cost = (sa[i] == ta[j]) ? 0 : 1;
	            // Each cell is the cheapest of inserting into s, deleting from s, or keeping or
	            // substituting the current pair.
	            v1[j + 1] = min(v1[j] + 1, // Cost of insertion
	                    v0[j + 1] + 1, // Cost of removal
	                    v0[j] + cost); // Cost of substitution
	        }
	        // copy v1 (current row) to v0 (previous row) for next iteration
	        for (int j = 0; j < v0.length; j++)
	            v0[j] = v1[j];
	    }

	    // The loop ran at least once because s is non-empty here, so v1 holds the last row and its
	    // final cell is the full distance.
	    return v1[t.length()];
	}

	/**
	 * On ties the earlier argument wins, which does not change the returned value.
	 */
	public static int min(int a, int b, int c) {
	    if (a <= b && a <= c)
	        return a;
	    if (b <= a && b <= c)
	        return b;
	    return c;
	}

	public static void main(String[] args) {
	    System.out.println(levenshteinDistance("LD Library Path:",
	            "java.library.path"));
	    System.out.println(levenshteinDistance("java Library Path:",
	        "java.library.path"));
	    System.out.println(levenshteinDistance("java library Path:",
	        "java.library.path"));
	    System.out.println(levenshteinDistance("java.library Path:",
	        "java.library.path"));
	    // Prints 2: one case change and the extra colon.
	    System.out.println(levenshteinDistance("java.library.Path:",
	            "java.library.path"));
	    // Prints 1: only the trailing colon differs.
	    System.out.println(levenshteinDistance("java.library.path:",
	                "java.library.path"));
	}

	/**
	 * Builds a copy of input with each match of regEx wrapped in tags named by classification. For
	 * input "a1b22", regEx "\d+" and "num" the result is a<num>1</num>b<num>22</num>. An invalid
	 * regEx throws from Pattern.compile.
	 */
	public static StringBuffer replaceString(String input, String regEx, String classification) {
		
        Pattern p = Pattern.compile(regEx);

        // get a matcher object
        Matcher m = p.matcher(input);
        StringBuffer bufStr = new StringBuffer();
        
        while(m.find()) {
        	String rep = m.group();
       		if (rep == null) break;
        	// quoteReplacement keeps any dollar sign or backslash in the match or classification
        	// literal, not a group reference.
        	m.appendReplacement(bufStr, Matcher.quoteReplacement("<" + classification + ">" + rep + "</" + classification + ">"));
       	}
        // Appends the text after the last match, or the whole input when nothing matched.
        m.appendTail(bufStr);
        return bufStr;
      
	}
	
	
	/**
	 * Prints matches for back-reference patterns, each run over a fixed sentence.
	 */
	public static void backReference() {
		
		Matcher m = null;
		
		// Traditional way. back references left out.
		m = Pattern.compile("pp|oo|ll").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("pp|oo|ll = " + m.group());
		System.out.println();
		
		// Groups are numbered across all alternatives, so the o branch must refer to group 2 and
		// the l branch to group 3. Each finds pp, oo and ll as the plain alternation did.
		m = Pattern.compile("(p)\\1|(o)\\2|(l)\\3").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("(p)\\1|(o)\\2|(l)\\3 = " + m.group());
		System.out.println();
		
		m = Pattern.compile("([a-z])\\1").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("([a-z])\\1 = " + m.group());
		System.out.println();
		
		m = Pattern.compile("(\\w)\\1").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("(\\w)\\1 = " + m.group());
		System.out.println();
		
		m = Pattern.compile("(?<test>\\w)\\k<test>").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("(?<test>\\w)\\k<test> = " + m.group());
		System.out.println();
				
		// A repeated letter pair finds "anan" inside bananas.
		m = Pattern.compile("([a-z][a-z])\\1").matcher("Apples, bananas, and tootsie rolls.");
		while (m.find())
			System.out.println("([a-z][a-z])\\1 = " + m.group());
		System.out.println();
		
		m = Pattern.compile("(t)(o)\\2\\1").matcher("Apples, bananas, and tootsie rolls. SAAS");
		while (m.find())
			System.out.println("(t)(o)\\2\\1 = " + m.group());
		System.out.println();
		
		// Matches any four-character mirror such as "toot" and "SAAS". The named-group version
		// below does the same.
		m = Pattern.compile("(\\w)(\\w)\\2\\1").matcher("Apples, bananas, and tootsie rolls. SAAS");
		while (m.find())
			System.out.println("(\\w)(\\w)\\2\\1 = " + m.group());
		System.out.println();
		
		m = Pattern.compile("(?<one>\\w)(?<two>\\w)\\k<two>\\k<one>").matcher("Apples, bananas, and tootsie rolls. SAAS");
		while (m.find())
			System.out.println("(?<one>\\w)(?<two>\\w)\\k<two>\\k<one> = " + m.group());
		System.out.println();
		
		//---------------------------------super extra funness--------------------------------
		//---------------------------------Experimenting with differential parsing------------
		m = Pattern.compile("<[^>]{1,}>").matcher("<html> <body> Javac Java </body> </html>");
		while (m.find())
			System.out.println("<[^>]{1,}> = " + m.group());
		System.out.println();
		
		m = Pattern.compile("<[^>]+>").matcher("<html> <body> Javac Java </body> </html>");
		while (m.find())
			System.out.println("<[^>]+> = " + m.group());
		System.out.println();
		
		// Greedy .{0,} runs to the last closing tag, so one match spans the whole string.
		m = Pattern.compile("<[^>]+>.{0,}</[^>]+>").matcher("<html> <body> Javac Java </body> </html>");
		while (m.find())
			System.out.println("<[^>]+>.{0,}</[^>]+> = " + m.group());
		System.out.println();
		
		// The back reference forces the closing tag to carry the same name as the opening one.
		// Here that is html, so it again spans the whole string.
		m = Pattern.compile("<([^>]+)>.*</\\1>").matcher("<html> <body> Javac Java </body> </html>");
		while (m.find())
			System.out.println("<([^>]+)>.*</\\1> = " + m.group());
		System.out.println();
	}
	 
	/**
	 * Compares the CASE_INSENSITIVE flag with the inline (?i) form and shows that Pattern.matches
	 * must consume the whole input.
	 */
	public static void caseInsensitive() {
		
		System.out.println("Search string: The squeaky wheel gets the grease.");
		// Both this and the inline form report starts 0 and 23, for "The" and "the".
		Matcher m = Pattern.compile("the", Pattern.CASE_INSENSITIVE).matcher("The squeaky wheel gets the grease.");
		while (m.find())
			System.out.println("Pattern.compile(\"the\", Pattern.CASE_INSENSITIVE) index = " + m.start());
		
		System.out.println();
		m = Pattern.compile("(?i)(the)").matcher("The squeaky wheel gets the grease.");
		while (m.find())
			System.out.println("Pattern.compile(\"(?i)(the)\") index = " + m.start());
		
		System.out.println();
		// Pattern.matches compiles without flags and needs the entire input to match. It is false
		// here, true for "the" against "the", and false for "the ".
		boolean b = Pattern.matches("the", "The squeaky wheel gets the grease.");
		System.out.println("Pattern.matches(\"the\",\"The squeaky wheel gets the grease.\") = " + b);
		
		b = Pattern.matches("the", "the");
		System.out.println("Pattern.matches(\"the\",\"the\") = " + b);
		
		b = Pattern.matches("the", "the ");
		System.out.println("Pattern.matches(\"the\",\"the \") = " + b);
		
		b = Pattern.matches(".the.", "The squeaky wheel gets the grease.");
		System.out.println("Pattern.matches(\".the.\",\"The squeaky wheel gets the grease.\") = " + b);
		
		b = Pattern.matches("the.", "the ");
		System.out.println("Pattern.matches(\"the.\",\"the \") = " + b);
		
		// True because the lowercase "the" at index 23 has text on both sides. ".+the.+" is the
		// same pattern written differently.
		b = Pattern.matches(".{1,}the.{1,}", "The squeaky wheel gets the grease.");
		System.out.println("Pattern.matches(\".{1,}the.{1,}\",\"The squeaky wheel gets the grease.\") = " + b);
		
		b = Pattern.matches(".+the.+", "The squeaky wheel gets the grease.");
		System.out.println("Pattern.matches(\".+the.+\",\"The squeaky wheel gets the grease.\") = " + b);
				
		System.out.println();
		Pattern p = Pattern.compile(".{1,}the.{1,}"); //greedy
		System.out.println("p.pattern() = " + p.pattern());
		
		System.out.println();
		// quote wraps text in \Q and \E so every character is matched literally.
		System.out.println("Pattern.quote(\".{1,}the.{1,}\"); = " + Pattern.quote(".{1,}the.{1,}"));
		System.out.println("Pattern.quote(\"20{4}\"); = " + Pattern.quote("20{4}"));
		System.out.println("Pattern.quote(\"2\\d{4}\"); = " + Pattern.quote("2\\d{4}"));
		
		System.out.println();
		p = Pattern.compile("the", Pattern.CASE_INSENSITIVE);
		// The match at index 0 leaves a leading empty string. The result has three parts: "", "
		// squeaky wheel gets " and " grease.".
		String sArray[] = p.split("The squeaky wheel gets the grease.");
		System.out.println("p = Pattern.compile(\"the\", Pattern.CASE_INSENSITIVE);");
		System.out.println("String sArray[] = p.split(\"The squeaky wheel gets the grease.\")");
		System.out.println("sArray.length = "+ sArray.length);

		for (String s : sArray)
			System.out.println("sArray contains:"+s);
		
		for (String s : sArray)
			System.out.print(s);
		System.out.println();
		
		System.out.println();
		p = Pattern.compile("the", Pattern.CASE_INSENSITIVE);
		// flags() returns the bits given to compile, so this line and the next print the same
		// number.
		System.out.println("p.flags() = " + p.flags());
		System.out.println("Pattern.CASE_INSENSITIVE = " + Pattern.CASE_INSENSITIVE);		
	}
	
	/**
	 * Runs displayFind over many sample patterns. displayFind ignores case, so results reflect
	 * that.
	 */
	public static void displayFindTest() {
		// parsing 0-9
		displayFind("[0-9]", "107.1.53.254");
		displayFind("\\d", "107.1.53.254");

		// parsing non (0-9)
		displayFind("[^0-9]", "107.1.53.254");
		displayFind("\\D", "107.1.53.254");

		// parsing whitespace
		displayFind("[ \\n\\r\\t\\f]", "Hello World\n");
		displayFind("\\s", "Hello World\n");

		// parsing non-whitespace
		displayFind("[^ \\n\\r\\t\\f]", "Hello World\n");
		displayFind("\\S", "Hello World\n");

		// parsing word characters
		displayFind("[a-zA-Z0-9_]", "Page_no: 137");
		displayFind("\\w", "Page_no: 137");

		// parsing non word characters
		displayFind("[^a-zA-Z0-9_]", "Page_no: 137");
		displayFind("[\\W]", "Page_no: 137");

		// matching an IP address
		displayFind(
				"(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])",
				"107.1.53.255");
		displayFind(
				"(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])",
				"0.0.0.0");
		displayFind(
				"(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])",
				"255.255.255.255");
		// find is not anchored, so this invalid address still yields the substring 99.34.82.100.
		displayFind(
				"(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])",
				"499.34.82.1007");

		// matching an exact number of occurrences
		displayFind("lime{1}", "5 limes for $1");
		// The quantifier binds only to d, so it needs "roundd". The grouped form below needs
		// "roundround".
		displayFind("round{2}", "The wheels on the bus go round and round");
		displayFind("round{2}", "The wheels on the bus go roundd and round");
		displayFind("round{2}", "The wheels on the bus go roundd and roundd");
		displayFind("(round){2}", "The wheels on the bus go round and round");
		displayFind("(round){2}", "The wheels on the bus go roundround");

		// matching a range of occurrences
		displayFind("[ae]{4,7}", "Hello everybody, I'm Dan");
		displayFind("[ae]{4,7}", "eeeeeee");
		displayFind("[ae]{4,7}", "eaee");
		displayFind("[ae]{4,}", "oh craaaaaaap!");

		// count up to the first number containing "20000"
		int i = 0;
		// Counts upward until the decimal text contains 20000, which first happens at 20000.
		while (!Pattern.compile("20{4}").matcher("" + ++i).find()) {
		}

		System.out.println(i + " leagues under the sea.\n");

		// match all phone numbers
		displayFind("\\d{3}-\\d{4}", "867-5309");
		displayFind("\\d{3}-\\d{4}", "5309-867");
		// Unanchored, so it finds "867-5309" inside the longer number. The caret version below
		// fails for the same input.
		displayFind("\\d{3}-\\d{4}", "1867-5309");

		// test for vowels
		displayFind("[ae]", "Bear");
		displayFind("[^ae]", "Bear"); // yup, I meant this, dipstick

		// test for 3digit-4digit format
		displayFind("^\\d{3}-\\d{4}", "1867-5309");
		displayFind("^\\d{3}-\\d{4}", "867-5309");
		displayFind("\\d{3}-\\d{4}", "867-53099");
		displayFind("\\d{3}-\\d{4}$", "867-53099");
		displayFind("^\\d{3}-\\d{4}$", "867-5309");

		// recognizing alternative spellings
		displayFind("colou??r", "Is that a coloring book?");
		// The lazy ?? only prefers zero u's and still backtracks to one, so it finds "colour" here
		// and "color" in the previous line.
		displayFind("colou??r", "Is that a colouring book?");

		// matching flexible characters
		displayFind("colou*?r", "Is that a coloring book?");
		displayFind("colou*?r", "Is that a colouring book?");
		displayFind("colou+?r", "Is that a coloring book?");
		displayFind("colou+?r", "Is that a colouring book?");
		displayFind("colou{0,}?r", "Is that a coloring book?");
		displayFind("colou{0,}?r", "Is that a colouring book?");

		// making an expression optional
		displayFind("M(i\\w\\w)*?i", "The Mississippi river");
		// Lazy repetition with zero groups finds "Mi". The +? forms need one group and find
		// "Missi", and {3}? finds "Mississippi".
		displayFind("M(i\\w\\w){0,}?i", "The Mississippi river");
		displayFind("M(i\\w\\w)+?i", "The Mississippi river");
		displayFind("M(i\\w\\w){1,}?i", "The Mississippi river");
		displayFind("M(i\\w\\w){3}?i", "The Mississippi river");
		System.out.println();

		// match XML tags
		displayFind("<xml>.*</xml>", "<xml>YES</xml> <xml>NO</xml>");
		// Lazy matching stops at the first closing tag, giving two matches instead of the single
		// greedy span.
		displayFind("<xml>.*?</xml>", "<xml>YES</xml> <xml>NO</xml>");
		System.out.println();

		// match binary string
		displayFind("1?", "01100111");
		// This and the lazy star forms can match empty text at every position, and those empty
		// matches print as found.
		displayFind("1??", "01100111");
		System.out.println();

		displayFind("1*", "01100111");
		displayFind("1*?", "01100111");
		System.out.println();

		displayFind("1+", "01100111");
		displayFind("1+?", "01100111");
		System.out.println();

		displayFind("1{2}", "01100111");
		displayFind("1{2}?", "01100111");
		System.out.println();

		displayFind("1{2,}", "01100111");
		// Lazy finds "11" twice, while the greedy line above finds "11" and "111".
		displayFind("1{2,}?", "01100111");
		System.out.println();

		displayFind("1{2,3}", "01100111");
		displayFind("1{2,3}?", "01100111");
		System.out.println();

		displayFind("happy.*dogs", "I like happy large dogs and happy small dogs!");
		displayFind("happy.*?dogs", "I like happy large dogs and happy small dogs!");
		System.out.println();

		displayFind("^(\\d){3}-", "867-5309");
		displayFind("(\\d){4}$", "867-5309");
		displayFind("^(\\d){3}-(\\d){4}$", "867-5309");
		displayFind("^(\\d){3}-(\\d){4}$", "4867-530");
		System.out.println();

		displayFind("\\bcar\\b", "Your car is being towed!");
		displayFind("\\bcar\\b", "That was your car");
		// Matches because displayFind ignores case. Below, "carp", "scar" and "scarf" fail the
		// word boundaries.
		displayFind("\\bcar\\b", "Car spelled backwards is rac.");
		displayFind("\\bcar\\b", "Goldfish are members of the carp family.");
		displayFind("\\bcar\\b", "I have a scar on my leg.");
		displayFind("\\bcar\\b", "That scarf looks warm.");
		displayFind("\\b(9){2}\\b", "99 bottles of beer on the wall...");
		displayFind("\\b1(9){3}\\b", "tonight we're going to party like its 1999");
		System.out.println();

		// \B demands a word character on that side, so these find car inside "carp", "scar" and
		// "scarf" respectively.
		displayFind("\\bcar\\B", "Goldfish are members of the carp family.");
		displayFind("\\Bcar\\b", "I have a scar on my leg.");
		displayFind("\\Bcar\\B", "That scarf looks warm.");
		
	}
	/**
	 * Prints every match of regex in searchMe, ignoring case, or a single no-match line when find
	 * never succeeds.
	 */
	static void displayFind(String regex, String searchMe) {
		boolean foundIt = false;

		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(searchMe);
		while (m.find()) {
			System.out.println("Regex " + regex + " found " + m.group() + " in:\n \"" + searchMe + "\"");
			foundIt = true;
		}

		if (!foundIt)
			System.out.println("No matches found for " + regex + " in string \"" + searchMe + "\"");
	}
}
