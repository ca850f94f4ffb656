/*
 * Tags phrases in a sample sentence (fruit, tender-offer dates, percentages, share prices, money
 * and dates) by wrapping each match in <classification>…</classification>. doTest builds the
 * patterns and chains getAnnotation calls, feeding each result into the next, so later passes also
 * search inside tags added earlier. wordSearch runs doTest on one literal sentence.
 */
package galdeRia.ch36Regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nlp.RegExDateFinder;

import utils.RegexUtils;

public class RegexReluctantQuantifiers {

	public static void wordSearch() {
		String input1 = "Apples, bananas, and tootsie rolls. Some have  cherries in the middle, but"
				+ " only on October 28,1990 do they have plums. ";
		String input2 = "at a Per Share Purchase Price Not Less Than $142.00 Per Share Nor Greater Than"
				+ " $160.00 Per Share ";
		String input3 = "11:59 p.m., New York City time, on November 11, 2016 ";
		String input4 = "AT A PURCHASE PRICE OF $9.00 PER SHARE ";
		String input5 = "NOVEMBER 1, 2016, UNLESS THE OFFER IS EXTENDED";
		String input6 = "He gave me $12. 37 people came to the party.";
		String input7 = " I was 99.9% or 99.99% thinking more" + "like 12%, not 30 percent. "
				+ "No point in give 50 basis points.";

		String[] test = {input1, input2, input3, input4, input5,input6,input7};
		StringBuffer sb = new StringBuffer();

for (int i=0; i<test.length; i++){
	sb.append(test[i]+'\n');
}
		doTest(" I was 99.9% or 99.99% thinking more" + "like 12%, not 30 percent. "
				+ "No point in give 50 basis points.");
		  }

	public static void doTest(String s) {
		String input = s;
		// A dollar sign, digits, then optionally a dot and exactly two digits: "$142.00" matches
		// in full, and "$12." matches as "$12".
		String moneyRegex = "\\$\\d+([.]\\d{2})?";
		// Digits with up to two decimals, followed by % or " percent": "99.99%" and "30 percent"
		// match, but "50 basis points" does not.
		String percentRegex = "\\d+([.]\\d{1,2})?([%]| percent)";
// date ------------------------------------------
		String months_t =   "(1|2|3|4|5|6|7|8|9|10|11|12|"
				+ "january|february|march|april|may|june|"
				+ "july|august|september|october|november|december)";
		// The two-digit alternatives come first, so "12" is taken whole and not cut to "1";
		// (19|20)?\d\d accepts "90" or "1990".
		String months_d = "(1[012]|0?[1-9])";
		String days_d = "(3[01]|[12][0-9]|0?[1-9])"; 
		String year_d = "((19|20)?\\d\\d)"; 
		String days_d_a = "("+days_d+"(th|rd|nd|st)?)";
		String regexp1 = "("+months_d+"[/-]"+days_d+"[/-]"+year_d+")";
       
		// Month then day (with an optional ordinal), or day then month, followed by commas or
		// spaces and a year, as in "November 11, 2016".
		String regexp2 = "((("+months_t+"\\s*"+days_d_a+")|"+"("+days_d_a+"\\s*"+months_t+"))"
				+ "[,\\s]+"+year_d+")";
		
		// Either date form, with an optional trailing comma; (?i) lets month names match in any
		// case.
		String dateRegex = "(?i)("+ regexp1+"|"+regexp2+")[,]?";
		
		System.out.println("input:"+ input);
         
		// fruits ----------------
		String fruitRegex = "apples|bananas|plums|cherries";

		// This pass reads the raw input; each pass below reads the previous result through
		// annotation+"".
		StringBuffer annotation = getAnnotation(input, "fruit", fruitRegex);
		
		// date offering ----------------
		String tdRegex = dateRegex + "[ ]?"+"UNLESS THE OFFER";
		
		
		String fixedPriceRegex = "AT A PURCHASE PRICE OF " + moneyRegex+" Per Share";
		String minStringRegex = "not less than "+moneyRegex+" Per Share";
		String maxStringRegex = "nor greater than "+moneyRegex+" Per Share";
		
			annotation = getAnnotation(annotation+"", "td", tdRegex);
			annotation = getAnnotation(annotation+"", "precentage", percentRegex);
			annotation = getAnnotation(annotation+"", "fixedPrice", fixedPriceRegex);
			annotation = getAnnotation(annotation+"", "max", maxStringRegex);
			annotation = getAnnotation(annotation+"", "min", minStringRegex);
			// This runs after the price passes, so an amount already inside a fixedPrice, max or
			// min tag also gets an inner money tag.
			annotation = getAnnotation(annotation+"", "money", moneyRegex);
			
			annotation = getAnnotation(annotation+"", "date", RegExDateFinder.getDateRegex());
			
			
			System.out.println("output:"+annotation);
	}

	/**
	 * Wraps capture group 1 instead of the whole match, and returns the input unchanged when the
	 * regex has no groups, as fruitRegex has none.
	 */
	public static StringBuffer getAnnotationbusted(String input, String classification, String regex) {
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(input);
		String startTag = "<"+classification +">";
		String endTag = "</"+classification+">";
		StringBuffer sb;
		if (m.groupCount() >0){
			sb = new StringBuffer(m.replaceAll(startTag +"$1" + endTag));
		} else {
			sb = new StringBuffer(input);
		}
		return sb;

		
	}
	
	/**
	 * Passes the classification to RegexUtils.replaceString as its third argument.
	 */
	public static StringBuffer getAnnotationBusted2(String input, String classification, String regex) {

	return RegexUtils.replaceString(input, regex, classification);
		
	}


	/**
	 * Rebuilds the input by alternating split piece i with tagged match i, then the piece after
	 * the last match, ignoring case. Example: input "a1b", regex \d, classification n gives pieces
	 * [a, b] and the result a<n>1</n>b. Limit -1 keeps a trailing empty piece, so a match at the
	 * end of the input is still followed by its empty tail.
	 */
	public static StringBuffer getAnnotation(String input, String classification, String regex) {
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(input);
		// keep trailing empty pieces so a match at the end of the input is not dropped
		String[] sa = pattern.split(input, -1);
		int i = 0;
		StringBuffer sb = new StringBuffer();
		String startTag = "<"+classification +">";
		String endTag = "</"+classification+">";
		while (m.find()) {
			// Keeps i inside sa, so a match with no piece left before it is not written and sa is
			// never read out of range.
			if (i < sa.length) {
				sb.append(sa[i]);
				sb.append(startTag+ m.group()+endTag);
				i++;
			}
		}
		// Appends the text after the last match; with no match this is sa[0], the whole input.
		if (i < sa.length) {
			sb.append(sa[i]);
		}

		
		return sb;

	}

	public static void main(String[] args) {	
		wordSearch();
		
	}
	

}
