package nlp;

/**
 * Finds dates in text: 10/28/1990, 10-28-90, October 28, 1990, Nov 11 2016 or 28th October 1990.
 */
public class RegExDateFinder {

	/** The regex of a date, to be matched ignoring case; a comma after the year is part of it. */
	public static String getDateRegex() {
		String monthsT = "(january|february|march|april|may|june|july|august|september|october|november|december"
				+ "|jan|feb|mar|apr|jun|jul|aug|sep|sept|oct|nov|dec|1[012]|0?[1-9])";
		String monthsD = "(1[012]|0?[1-9])";
		String daysD = "(3[01]|[12][0-9]|0?[1-9])";
		String yearD = "((19|20)?\\d\\d)";
		String daysDA = "(" + daysD + "(th|rd|nd|st)?)";
		String numeric = "(" + monthsD + "[/-]" + daysD + "[/-]" + yearD + ")";
		String written = "(((" + monthsT + "\\s*" + daysDA + ")|(" + daysDA + "\\s*" + monthsT + "))[,\\s]+" + yearD + ")";
		return "(?i)\\b(" + numeric + "|" + written + "[,]?)";
	}
}
