/*
 * SenseTypes holds the parsed SenseType of each label, in the given order. The first-match finders
 * scan that order for the first P or rel entry. containsRelType and containsPrelType also store
 * the matched entry's hierarchy number in hierarchy, so getHierarchy is only meaningful after one
 * of them has returned true.
 */
package nlp.tretrois;

public class SenseTypes {
	private SenseType[] typeArray = null;
	/**
	 * Starts at -1 and keeps the number from the most recent successful contains call.
	 */
	int hierarchy = -1;

	public SenseTypes(String[] typeArray) {
		this.typeArray = new SenseType[typeArray.length];
		for (int i = 0; i < typeArray.length; i++) {
			this.typeArray[i] = new SenseType(typeArray[i]);
		}
	}

	public SenseTypes(String[] typeArray, String prelsRel) {
		this.typeArray = new SenseType[typeArray.length];
		for (int i = 0; i < typeArray.length; i++) {
			this.typeArray[i] = new SenseType(typeArray[i]);
		}
		setPrelsRel(prelsRel);
	}

	public int getHierarchy() {
		return hierarchy;
	}

	/**
	 * Any kind starting with "p" matches, prel included; with no match, i ends at typeArray.length
	 * and the access throws ArrayIndexOutOfBoundsException, so callers need canBeP to be true
	 * first.
	 */
	public String getFirstPsSubtype() {
		int i = 0;
		for (i = 0; i < typeArray.length; i++) {
			String cognitiveType = typeArray[i].getpRelPrel();
			if (cognitiveType.startsWith("p")) {
				break;
			}
		}
		return typeArray[i].getSubType();
	}

	/**
	 * With no rel entry this throws just as the P finder does, so containsRelType should be true
	 * first.
	 */
	public String getFirstRelsSubtype() {
		int i = 0;
		for (i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isRType()) {
				break;
			}
		}
		return typeArray[i].getSubType();
	}

	public SenseType getFirstRelsSenseType() {
		int i = 0;
		for (i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isRType()) {
				break;
			}
		}
		return typeArray[i];
	}

	public SenseType getFirstPsSenseType() {
		int i = 0;
		for (i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isPType()) {
				break;
			}
		}
		return typeArray[i];
	}

	public boolean canBeP() {
		boolean hasP = false;
		for (int i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isPType()) {
				hasP = true;
				break;
			}
		}
		return hasP;
	}

	/**
	 * For "rel_vt_14", "rel_vi_14" and "p_qbl" this returns true and sets hierarchy to 14, taken
	 * from the first rel entry.
	 */
	public boolean containsRelType() {
		boolean hasRel = false;
		for (int i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isRType()) {
				hierarchy = typeArray[i].getHierarchyNumber();
				hasRel = true;
				break;
			}
		}
		return hasRel;
	}

	public boolean containsPrelType() {
		boolean hasPrel = false;
		for (int i = 0; i < typeArray.length; i++) {
			if (typeArray[i].isPrelType()) {
				hierarchy = typeArray[i].getHierarchyNumber();
				hasPrel = true;
				break;
			}
		}
		return hasPrel;
	}

	/**
	 * Returns the internal array itself, so writes to it change this object.
	 */
	public SenseType[] getSenseTypeArray() {
		return typeArray;
	}

	public void print() {
		System.out.println("SenseType:");
		for (SenseType type : typeArray) {
			System.out.print(type + " ");
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (SenseType type : typeArray) {
			sb.append(type + " ");
		}
		return sb.toString();
	}

	public static void main(String[] args) {
		SenseTypes st = new SenseTypes(new String[] { "rel_vt_14", "rel_vi_14",
				"p_qbl" }, "");
		System.out.println(st);
		Dictionary dictionary = Dictionary.getDictionary();
		DictionaryElement de = dictionary.lookUp("The");
		st = de.getSenseTypes();
		System.out.println("The containsPRelType:" + st.containsPrelType());
		de = dictionary.lookUp("man");
		st = de.getSenseTypes();
		System.out.println("man containsPRelType:" + st.containsPrelType());
	}

	/**
	 * Reads only the first entry, which works because setPrelsRel gives every entry the same
	 * value; an empty array throws.
	 */
	public String getPrelsRel() {
		return typeArray[0].getPrelsRel();
	}

	/**
	 * Each entry lowercases the value, so a null argument throws NullPointerException.
	 */
	public void setPrelsRel(String prelsRel) {
		for (int i = 0; i < typeArray.length; i++) {
			typeArray[i].setPrelsRel(prelsRel);
		}
	}

	public SenseType getSenseType(int i) {
		return typeArray[i];
	}
}
