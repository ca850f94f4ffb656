/*
 * Holds a fixed table of symbol strings chosen by the sub-types of two adjacent P words and the
 * current verb count. get2PElement maps the prior P's sub-type to a row with paLookup and the
 * current P's sub-type to a column with pbLookup, giving each Pb sub-type two columns, one for
 * verb count 0 and one for 1. Tracks.doIsPBoxAndCanBeP calls it and keeps the first
 * space-separated token of the result, and getSymbol and get2PWordSense trim an element the same
 * way before resolving it through the shared dictionary. The remaining methods print, test, time
 * or display the table.
 */
package nlp.tretrois;

import galdeRia.ch47JTable.ex0.DisplayTable;

import com.sun.deploy.util.SystemUtils;

import java.util.Date;

public class TwoPTable {
	private static Dictionary d = Dictionary.getDictionary();

	// Row indices of the twoP table.
	public static final int UNIQ = 0;

	public static final int QBL_UNQBL = 1;

	public static final int QTZ = 2;

	public static final int ADJ = 3;

	public static final int GER = 4;

	public static final int PASTPART = 5;

	public static final int RELPRO = 6;

	/**
	 * These seven Pb names are what pbLookupSlow scans by substring and what getColumns hands to
	 * the table display.
	 */
	private static String pbHeader = "det,uniq,qtz qbl unqbl,adj,ger,pastpart,relpro";

	/**
	 * Pa names in the same order as the row constants UNIQ through RELPRO; paLookupSlow scans
	 * them.
	 */
	private static String paHeader = "uniq,qbl unqbl,qtz,adj,ger,pastpart,relpro";
	/**
	 * Return the header for the twoP table.
	 */
	public static String[] getColumns() {
		return pbHeader.split(",");
	}

	/**
	 * Rows follow the Pa constants. get2PElement never reaches column 0; columns 1 to 12 hold
	 * pairs for det, uniq, qtz qbl unqbl, adj, ger and pastpart, each at verb count 0 and then 1,
	 * and column 12 is also the one used for relpro.
	 */
	public static String[][] twoPTable = {
			// Row 1
			{ "scm whobe", "scm ido cmp whobe", "o scm", "o scm ido cmp",
					"o scm", "o scm ido cmp", "o scm", "o scm ido cmp",
					"scm gpL", "scm gpL ido cmp", "whobe", "be", "relproB" },
			// Row 2
			{ "scm cmp whobe", "scm ido cmp whobe", "o scm cmp",
					"o scm ido cmp", "o scm cmp", "o scm ido cmp",
					"o scm cmp", "o scm ido cmp", "o scm gpL cmp",
					"scm gpL ido cmp", "whobe", "be", "relproB" },
			// Row 3
			{ "scm cmp whobe", "scm ido cmp whobe", "scm cmp", "scm ido cmp",
					"o scm cmp", "o scm ido cmp", "scm cmp", "o scm ido cmp",
					"scm gpL cmp", "scm gpL ido cmp", "whobe", "be", "relproB" },
			// Row 4
			{ "_", "ido cmp", "_", "cmp", "-:", "-: cmp", "-:", "-: ido cmp",
					"-:", "-: cmp", "_", "be", "relproB" },
			// Row 5
			{ "scm gpR cmp", "scm ido gpR cmp", "scm gpR cmp", "scm gpR cmp",
					"scm gpR cmp", "scm gpR cmp", "scm gpR cmp",
					"scm gpR cmp", "scm gpR cmp", "scm gpR cmp", "_", "be",
					"relproB" },
			// Row 6
			{ "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_", "_",
					"relproB" },
			// Row 7
			{ "relproA", "relproA", "relproA", "relproA", "relproA",
					"relproA", "relproA", "relproA", "relproA", "relproA",
					"relproA", "relproA", "_" } };

	/**
	 * Given the Pa row and the verb count, return the 2p element of the
	 * column.
	 */
	public static String getDet(int Pa, int vbct) {
		// Each of these helpers adds a fixed offset to vbct: getDet(UNIQ, 0) reads twoPTable[0][1]
		// and getDet(UNIQ, 1) reads twoPTable[0][2]. A vbct other than 0 or 1 lands in the next
		// pair or past the end of the row.
		return get2p(Pa, vbct + 1);
	}

	public static String getUniq(int Pa, int vbct) {
		return get2p(Pa, vbct + 3);
	}

	public static String getQtzQblUnqbl(int Pa, int vbct) {
		return get2p(Pa, vbct + 5);
	}

	public static String getAdj(int Pa, int vbct) {
		return get2p(Pa, vbct + 7);
	}

	public static String getGer(int Pa, int vbct) {
		return get2p(Pa, vbct + 9);
	}

	public static String getPastpart(int Pa, int vbct) {
		return get2p(Pa, vbct + 11);
	}

	// relpro has one column, the last, with no verb-count pair
	public static String getRelPro() {
		return get2p(0, 12);
	}

	// take a row and a column index
	public static String get2p(int pa, int pb) {
		// No range check: pa must be 0 to 6 and pb 0 to 12, or an ArrayIndexOutOfBoundsException
		// is thrown.
		return twoPTable[pa][pb];
	}

	public static void printSymbols() {
		if (twoPTable != null) {
			// Starts at row 1 and column 1, so row 0 and column 0 are not printed; each cell goes
			// through getSymbol, which looks up the cell's first token in the dictionary.
			for (int r = 1; r < twoPTable.length; r++) {
				for (int c = 1; c < twoPTable[r].length; c++) {
					System.out.print(getSymbol(r, c) + ",");
				}
				System.out.println("");
			}
			System.out.println("overtWordIndex,j=0,0=" + twoPTable[0][0]);
			System.out.println("Date 2PTable Generated:" + new Date());
		} else {
			System.out.println("null");
		}
	}

	public static void printTable() {
		printHeader();
		if (twoPTable != null) {
			for (int r = 0; r < twoPTable.length; r++) {
				for (int c = 0; c < twoPTable[r].length; c++) {
					System.out.print(twoPTable[r][c] + ",");
				}
				System.out.println("");
			}
			System.out.println("overtWordIndex,j=0,0=" + twoPTable[0][0]);
			System.out.println("Date 2PTable Generated:" + new Date());
		} else {
			System.out.println("null");
		}
	}

	/**
	 * Returns the first header index whose name contains subType as a substring, so "qtz" and
	 * "qbl" both give 2 from "qtz qbl unqbl"; when nothing matches it returns 0, the det column.
	 */
	public static int pbLookupSlow(String subType) {
		String[] ha = pbHeader.split(",");
		for (int i = 0; i < ha.length; i++) {
			if (ha[i].contains(subType)) {
				return i;
			}
		}
		return 0; // 0 det
	}

	/**
	 * Matches the full header name exactly; any other string, "qtz" alone included, falls to the
	 * default and returns 0, the same as det.
	 */
	public static int pbLookup(String subType) {
		int i = 0;
		switch (subType) {
		case "det":
			return 0;

		case "uniq":
			return 1;

		case "qtz qbl unqbl":
			return 2;

		case "adj":
			return 3;

		case "ger":
			return 4;

		case "pastpart":
			return 5;

		case "relpro":
			return 6;

		default:
			break;
		}
		return i;
	}

	/**
	 * An unknown sub-type returns 0, the same row as UNIQ.
	 */
	public static int paLookup(String subType) {
		int i = 0;
		switch (subType) {
		case "uniq":
			return UNIQ;

		case "qbl unqbl":
			return QBL_UNQBL;

		case "qtz":
			return QTZ;

		case "adj":
			return ADJ;

		case "ger":
			return GER;

		case "pastpart":
			return PASTPART;

		case "relpro":
			return RELPRO;

		default:
			break;
		}
		return i;
	}

	/**
	 * Substring scan over the Pa header, so "qbl" gives QBL_UNQBL; when nothing matches it returns
	 * 0.
	 */
	public static int paLookupSlow(String subType) {
		String[] ha = paHeader.split(",");
		for (int i = 0; i < ha.length; i++) {
			if (ha[i].contains(subType)) {
				return i;
			}
		}
		return 0;
	}

	public static void printHeader() {
		System.out.println(pbHeader);
	}

	public static void test1() {

		for (int verbCount = 0; verbCount < 2; verbCount++) {
			System.out.println("getDet(TwoPTable.UNIQ," + verbCount + ")="
					+ getDet(UNIQ, verbCount));
			System.out.println("getUniq(TwoPTable.UNIQ," + verbCount + ")="
					+ getUniq(UNIQ, verbCount));
			System.out.println("getDet(TwoPTable.QTZ," + verbCount + ")="
					+ getDet(QTZ, verbCount));
			System.out.println("getDet(TwoPTable.GER," + verbCount + ")="
					+ getDet(GER, verbCount));
		}
		printTable();
	}

	/**
	 * Get the 2p element for the Pa and Pb sub-types and the verb count.
	 * @param pa
	 * @param pb
	 * @param vbct
	 * @return the table element
	 */
	public static String get2PElement(String pa, String pb, int vbct) {
		// Get the Pa Index
		int r = paLookup(pa);
		// Get Pb Index, which is double and
		// add vbct but skip over det; relpro has the one last column
		int c = pbLookup(pb) == RELPRO ? 12 : (pbLookup(pb) * 2) + vbct + 1;
		// Trace for test2's call ("adj", "qtz", 1): paLookup gives 3, and pbLookup("qtz") has no
		// exact case and gives 0, so c = 0*2 + 1 + 1 = 2 and the element is twoPTable[3][2], "_".
		System.out.println("r,c=" + r + "," + c);

		System.out.println("verbCount:" + vbct);
		// Example: pa "adj", pb "adj" and vbct 1 give r = 3 and c = 3*2 + 1 + 1 = 8. vbct must be 0
		// or 1, or c leaves the pair.
		return twoPTable[r][c];
	}
	/**
	 * Get the word sense of the first symbol of the 2p element.
	 * @param pa
	 * @param pb
	 * @param vbct
	 * @return the first word sense of that symbol
	 */
	public static WordSense get2PWordSense(String pa, String pb, int vbct) {

		String element = TwoPTable.get2PElement(pa, pb, vbct);
		// Symbols in an element are separated by single spaces. Only the first symbol is looked
		// up, and an element without a space is used whole.
		if (element.contains(" ")) {
			element = element.split(" ")[0];
		}

		DictionaryElement de = d.lookUp(element);
		return de.getWordSense(0);
	}
	public static void test2() {

		String pa = "dog";
		String pb = "houses";
		Dictionary d = Dictionary.getDictionary();
		DictionaryElement dePa = d.lookUp(pa);
		DictionaryElement dePb = d.lookUp(pb);

		System.out.println("dePa,dePb=" + dePa + "," + dePb);
		SenseType stPa = dePa.getSenseTypes().getFirstPsSenseType();
		SenseType stPb = dePb.getSenseTypes().getFirstPsSenseType();

		System.out.println("stPa=" + stPa);
		System.out.println("stPb=" + stPb);
		System.out.println("stPa=" + stPa.getSubType());
		System.out.println("stPb=" + stPb.getSubType());
		System.out.println("stPa.getSubSense() lookup:"
				+ pbLookup(stPa.getSubType()));
		System.out.println("stPb.getSubSense() lookup:"
				+ pbLookup(stPb.getSubType()));
		System.out.println("uniq lookup:" + TwoPTable.pbLookup("uniq"));
		System.out.println("uniq lookup:" + TwoPTable.pbLookup("uniq"));
		System.out.println("uniq lookup:" + TwoPTable.paLookup("uniq"));
		System.out.println("uniq lookup:" + TwoPTable.pbLookup("uniq") * 3);
		System.out.println("uniq lookup:" + TwoPTable.paLookup("uniq"));
		System.out.println("get2PElement(uniq,uniq,0)="
				+ TwoPTable.get2PElement( "uniq","uniq", 0));
		System.out.println("get2PElement(uniq,uniq,1)="
				+ TwoPTable.get2PElement( "uniq","uniq",1));
		System.out.println("get2PElement(adj,qtz,1)="
				+ TwoPTable.get2PElement( "adj","qtz",1));
	}

	public static void benchmark() {
		// Times 10000 switch-based paLookup calls against 10000 substring-scanning pbLookupSlow
		// calls, then prints each elapsed difference between SystemUtils.microTime readings.
		long startTime = SystemUtils.microTime();

		for (int i = 0; i < 10000; i++) {
			TwoPTable.paLookup("relpro");
		}
		long mark = SystemUtils.microTime();
		for (int i = 0; i < 10000; i++) {
			TwoPTable.pbLookupSlow("relpro");
		}
		long stop = SystemUtils.microTime();
		System.out.println("fast:" + (mark - startTime));
		System.out.println("slow:" + (stop - mark));
		System.out.println("S:adj=" + paLookupSlow("adj"));
		System.out.println("F:Pb adj=" + pbLookup("adj"));
		System.out.println("S:Pb adj=" + pbLookupSlow("adj"));
	}

	// We need to return a nlp.tretrois.WordSense - from table, this can be of any
	// of the overt words.
	public static WordSense getSymbol(int pa, int pb) {
		// Trims the element the same way as get2PWordSense, but takes the first sense type from
		// the element's SenseTypes and wraps it, with the trimmed word, in a new WordSense.
		String overtWord = get2p(pa, pb);
	
		if (overtWord.contains(" ")) {
			overtWord = overtWord.split(" ")[0];
		}
		System.out.println("overtWord:" + overtWord);
		DictionaryElement de = d.lookUp(overtWord);
		System.out.println("de=" + de);
		SenseTypes senseTypes = de.getSenseTypes();
		SenseType st = senseTypes.getSenseType(0);
		System.out.println("senseType:" + st);
		return new WordSense(overtWord, st);
	}

	public static void main(String args[]) {
		TwoPTable.printTable();
		// Prints the table as comma-separated rows, then passes the seven Pb header names and the
		// raw table to DisplayTable.
		new DisplayTable("TwoP", TwoPTable.getColumns(),
				twoPTable);

	}
}
