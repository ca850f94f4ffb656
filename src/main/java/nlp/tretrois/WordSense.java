package nlp.tretrois;

/**
 * One overt word of a sentence taken in one of its senses.
 */
public class WordSense {
	private final String overtWord;
	private SenseType sense;
	private boolean hasParens = false;

	public WordSense(String overtWord, SenseType sense) {
		this.overtWord = overtWord;
		this.sense = sense;
	}

	/** The word in its sense number senseIndex of the dictionary; a word it lacks ends the program. */
	public static WordSense getWordSense(int senseIndex, String word, Dictionary d) {
		return d.lookUp(word).getWordSense(senseIndex);
	}

	public SenseType getSense() {
		return sense;
	}

	public String getOvertWord() {
		return overtWord;
	}

	public int getHierarchyNumber() {
		return sense.getHierarchyNumber();
	}

	/** The hierarchy number of the sense this word sense now has, as after setRelType. */
	public int getHierarchy() {
		return getHierarchyNumber();
	}

	public String getPrelsRel() {
		return sense.getPrelsRel();
	}

	/** All the senses the dictionary gives the word. */
	public SenseTypes getSenseTypes() {
		return Dictionary.getDictionary().lookUp(overtWord).getSenseTypes();
	}

	/** Whether the word can be a rel in one of its senses. */
	public boolean containsRelType() {
		return getSenseTypes().containsRelType();
	}

	/** Takes the word in its first rel sense. */
	public void setRelType() {
		sense = getSenseTypes().getFirstRelsSenseType();
	}

	public boolean isVerb() {
		return sense.isVerb();
	}

	public void setParens(boolean hasParens) {
		this.hasParens = hasParens;
	}

	public void print() {
		System.out.println(this);
	}

	/** The word and its sense's subtype, as "cat_qbl"; in parens when set. */
	public String toString() {
		String s = overtWord + "_" + sense.getSubType();
		return hasParens ? "(" + s + ")" : s;
	}
}
