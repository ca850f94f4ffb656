/*
 * Phrase holds a sentence fragment: a list of WordSense words plus a list of child Phrases,
 * printed recursively as nested bracketed text. Adding a word updates a running verb count and
 * overwrites the phrase's sense and hierarchy number with those of that word, so both reflect the
 * most recently added word. The getLastWord method walks down through last children to reach the
 * rightmost word of the whole tree, and erase restores the counters and lists to the constructor's
 * state.
 */
package nlp.tretrois;

import java.util.Vector;

/**
 * 
 * Groups the words of the sentence array, together with child phrases,
 * and provides methods to operate on them.
 *
 */

public class Phrase {

	/**
	 * Raw Vector of words; getWordSenses copies it into a WordSense array, so any other element
	 * type there makes copyInto throw ArrayStoreException.
	 */
	Vector v;
	private int verbCount = 0;
	private SenseType sense;
	private boolean hasParens = false;
	private Vector children;
	/**
	 * The value -99 means no word has been added yet; erase puts it back.
	 */
	private int hierarchyNumber = -99;

	public Phrase() {
		v = new Vector();
		children = new Vector();
	}

	/**
	 * Fills all 11x11x11 cells with an empty Phrase, so any cell can be used without a null check.
	 */
	public static Phrase[][][] get3PhraseArray() {
		Phrase[][][] p = new Phrase[11][11][11];
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 11; j++) {
				for (int k = 0; k < 11; k++) {
					p[i][j][k] = new Phrase();
				}
			}
		}
		return p;
	}

	/**
	 * Each call builds a new array, so changing the array does not change the phrase's word list.
	 */
	public WordSense[] getWordSenses() {
		WordSense[] senses = new WordSense[v.size()];
		v.copyInto(senses);
		return senses;
	}

	public Phrase[] getPhrases() {
		Phrase[] phrases = new Phrase[children.size()];
		children.copyInto(phrases);
		return phrases;
	}

	/**
	 * Unlike add(WordSense), this appends words without touching verbCount or sense;
	 * hierarchyNumber ends as that of the last array element.
	 */
	private void add(WordSense[] wordSenses) {
		for (int i = 0; i < wordSenses.length; i++) {
			hierarchyNumber = wordSenses[i].getHierarchyNumber();
			v.addElement(wordSenses[i]);
		}
	}

	public void erase() {
		v = new Vector();
		children = new Vector();
		verbCount = 0;
		hasParens = false;
		hierarchyNumber = -99;
	}

	/**
	 * After adding "the" and then "boat", sense and hierarchyNumber hold the values of "boat".
	 */
	public void add(WordSense ws) {
		if (ws.getSense().isVerb()) {
			verbCount++;
		}
		v.add(ws);
		sense = ws.getSense();
		hierarchyNumber = ws.getHierarchyNumber();
	}
	
	/**
	 * Vector.remove drops only the first equal element, and sense and hierarchyNumber keep the
	 * values set by the last add.
	 */
	public void remove(WordSense ws) {
		if (ws.getSense().isVerb()) {
			verbCount--;
		}
		v.remove(ws);
	}

	public int getSize() {
		return v.size();
	}

	public SenseType getSense() {
		return sense;
	}

	public void setSense(SenseType st) {
		sense = st;
	}

	public boolean hasParens() {
		return hasParens;
	}

	public void setParens(boolean hasParens) {
		this.hasParens = hasParens;
	}

	public int getVerbCount() {
		return verbCount;
	}

	/**
	 * Each word is followed by a space, and then the children's text is appended with no
	 * separator, all inside one pair of parentheses when hasParens is set.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (hasParens) {
			sb.append("(");
		}
		WordSense[] ws = getWordSenses();
		for (WordSense symbol : ws) {
			sb.append(symbol);
			if (sense != null) {
			}
			sb.append(" ");
		}
		Phrase[] pa = getPhrases();
		for (Phrase p : pa) {
			sb.append(p);
		}
		if (hasParens) {
			sb.append(")");
		}
		return sb.toString();
	}

	/**
	 * The child is stored by reference, so main's second add of p2 prints the same phrase twice.
	 */
	public void add(Phrase p) {
		children.addElement(p);
	}

	public static void main(String[] args) {
		Dictionary d = Dictionary.getDictionary();

		Phrase p = new Phrase();
		p.add(WordSense.getWordSense(1, "Man", d));
		p.add(WordSense.getWordSense(0, "the", d));
		p.add(WordSense.getWordSense(0, "boat",
				d));
		p.setParens(true);
		Phrase p2 = new Phrase();
		p2.add(WordSense.getWordSense(0, "clive",
				d));
		p2.add(WordSense.getWordSense(0,
				"gave", d));
		p2.add(WordSense.getWordSense(0,
				"frogs", d));
		p2.setParens(true);
		p.add(p2);
		p.add(p2);
		p.setParens(true);
		System.out.println(p);
	}

	public int getHierarchyNumber() {
		return hierarchyNumber;
	}

	public void setHierarchyNumber(int hierarchyNumber) {
		this.hierarchyNumber = hierarchyNumber;
	}

	/**
	 * Once there is a child, the phrase's own words are skipped; if the last child is empty
	 * throughout, the result is null even when this phrase has words.
	 */
	public WordSense getLastWord() {
		if (children.size() !=0) {
			return ((Phrase)children.lastElement()).getLastWord();
		} else if (v.size() !=0) {
			return (WordSense)v.lastElement();
		}
		return null;
	}
	
}
