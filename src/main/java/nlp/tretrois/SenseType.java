/*
 * SenseType parses one lowercased label of the form kind_subsense or kind_subsense_number into a
 * kind prefix, a subtype and a hierarchy number. Its predicates classify the label by prefix: p, r
 * or prel for the kind, and v for a verb subtype.
 */
package nlp.tretrois;

public class SenseType {
	private String pRelPrel = null;
	private String subSense = null;
	private int hierarchyNumber = -1;
	private String prelsRel = "";

	public static SenseType getRelType() {
		return new SenseType("rel_silent_15");
	}

	public static SenseType getPhraseSenseType() {
		return new SenseType("p_none");
	}

	/**
	 * For "rel_vi_14" this gives "rel", "vi" and 14, and for "P_qtz" it gives "p", "qtz" and -1; a
	 * label without an underscore throws ArrayIndexOutOfBoundsException.
	 */
	public SenseType(String s) {
		s = s.toLowerCase();
		String[] split = s.split("_");
		pRelPrel = split[0];
		subSense = split[1];
		hierarchyNumber = -1;
		if (split.length > 2) {
			hierarchyNumber = Integer.parseInt(split[2]);
		}
	}

	public String toString() {
		return pRelPrel + "_" + subSense + "_" + hierarchyNumber;
	}

	/**
	 * Because "prel" also starts with "p", every prel type counts as a P type too.
	 */
	public boolean isPType() {
		return pRelPrel.startsWith("p");
	}

	public boolean isRType() {
		return pRelPrel.startsWith("r");
	}

	public boolean isPrelType() {
		return pRelPrel.startsWith("prel");
	}

	public String getSubType() {
		return subSense;
	}

	public int getHierarchyNumber() {
		return hierarchyNumber;
	}

	public String getpRelPrel() {
		return pRelPrel;
	}

	/**
	 * Subtypes such as "vi" and "vt" count as verbs.
	 */
	public boolean isVerb() {
		return getSubType().startsWith("v");
	}

	public String getPrelsRel() {
		return prelsRel;
	}

	public void setPrelsRel(String prelsRel) {
		this.prelsRel = prelsRel.toLowerCase();
	}

	public static void testSense() {
		SenseTypes sts = new SenseTypes(new String[] { "P_qtz", "rel_vi_14" });
		sts.print();
	}
	
	public static void testOperators() {
		Dictionary d = Dictionary.getDictionary();
		DictionaryElement de = d.lookUp(":-");
		WordSense ws = de.getWordSense(0);
		System.out.println(ws.getSense());
		System.out.println("isVerb " + ws.isVerb());
	}

	public static void main(String[] args) {
		testOperators();
	}
}
