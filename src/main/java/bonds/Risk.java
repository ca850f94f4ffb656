/*
 * Keeps a table of mean default rates, in percent, keyed by credit rating. It also offers static
 * helpers for expected return and for days until a date. The constructor is private, so instances
 * exist only through main and testRisk.
 */
package bonds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Given a default rating (i.e. CCC) retrieve the average loss*/
public class Risk {
	private Map<String, Double> map = new HashMap<>();
	private int counter = Integer.MIN_VALUE;

	private Risk() {
		addMean("AAA", 0.00);
		addMean("AA+", 0.00);
		addMean("AA", 0.00);
		addMean("AA-", 0.02);
		addMean("A+", 0.03);
		addMean("A", 0.05);
		addMean("A-", 0.06);

		addMean("BBB+", 0.08);
		addMean("BBB", 0.16);
		addMean("BBB-", 0.28);

		addMean("BB+", 0.28);
		addMean("BB", 0.68);
		addMean("BB-", 0.89);

		addMean("B+", 1.53);
		addMean("B", 2.44);
		addMean("B-", 7.28);

		addMean("CCC", 9.97);
		addMean("CCC+", 9.97);
		addMean("CCC-", 9.97);
		//TODO: look into any other ratings; may be highly de-listed, NP or NR
		
		addMean("CC", 22.67);
		addMean("CC+", 22.67);
		addMean("CC-", 22.67);

		addMean("C+", 22.67);
		addMean("C-", 22.67);
		addMean("C", 22.67);
	}

	/**
	 * Stores the key in upper case. getDefaultRate does not convert its argument, so a lower-case
	 * lookup misses.
	 */
	public void addMean(String rating, double d) {
		rating = rating.toUpperCase();
		map.put(rating, d);
	}

	/**
	 * An unknown rating such as "NR" makes map.get return null, and unboxing that null to double
	 * throws NullPointerException.
	 */
	public double getDefaultRate(String rating) {
		return map.get(rating);
	}
	
	/**
	 * defaultRate is a fraction, so callers divide the table's percent by 100. Example: CCC 9.97
	 * gives 0.0997, and ytw 0.20 gives 0.20 × 0.9003 = 0.18006.
	 */
	public static double getExpectedReturn(double defaultRate, double ytw){
		return ytw * (1 - defaultRate);
	}

	public static int getDaysToGo(Date d) {
		Date d1 = new Date();
		// Divides the millisecond gap by 86,400,000 ms per day and rounds. The abs call makes a
		// past date count the same as a future one.
		return (int) Math.round(Math.abs((d.getTime() - d1.getTime())/ 86400000.0));
	}

	public static int getDaysToGo(String yyyyMMDD) {
        Date result = new Date();
		try {
			String dateFormat = "yyyyMMdd";
			result = new SimpleDateFormat(dateFormat).parse(yyyyMMDD);
		} catch (ParseException e) {
			System.out.println(e);
		}
		return getDaysToGo(result);		
	}
	
	
	/**
	 * Output order follows HashMap iteration, which is unspecified.
	 */
	public void print() {
		for (String rating : map.keySet()) {
			System.out.println(rating + " " + getDefaultRate(rating));
		}
	}

	public static void testRisk() {
		Risk r = new Risk();
		r.print();
	}
	public static void main(String[] args) {
		Risk r= new Risk();
		double defaultRating=r.getDefaultRate("CCC");
		System.out.println("ytw=20% and default rate:"+defaultRating+":Estimate return="+(int)(getExpectedReturn(defaultRating/100,.20)*100)+"%");
		
	}
}
