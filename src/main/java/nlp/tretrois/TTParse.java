package nlp.tretrois;

import math.MathUtils;

public class TTParse {
	int overtWordIndex = 0; // overtindex progression through the number of
							// overt words
	private int i = 0, j = 0, k = 0; // track coordinates (track across str,
										// depth as an index to track)
	String[][][] trackArray = new String[11][11][11];
	/**
	 * Verb count per i, j track, raised when a verb rel is placed.
	 */
	int[][] trackVbct = new int[9][9]; // track's count of the number of verbs
	int cost = 0;
	Dictionary dictionary = Dictionary.getDictionary();
	Utils u = new Utils();
	private String s = u.getExampleSentence();
	private String[] overtWords = u.getOvertWords();
	/**
	 * Chosen subsense per overt word; stays null for a word never placed.
	 */
	private String[] posArray = new String[overtWords.length];
	private SenseTypes senseTypes;
	private SenseType psenseType;
	private SenseType priorPsSenseType;

	TTParse() {
	}

	/**
	 * Searches for cognative type by iterating through the sentence words,
	 * getting each DictionaryElement, and calling expectingP or expectingRel
	 * depending on whether k is even
	 */
	public void searchForCognativeType() {
		int numberOfOvertWords = overtWords.length;
		overtWordIndex = 0;
		while (overtWordIndex < numberOfOvertWords) {
			boolean isLooking = true;
			String overtWord = overtWords[overtWordIndex];
			DictionaryElement de = u.getElementAt(overtWordIndex);
			while (isLooking) {
				senseTypes = de.getSenseTypes();
				// Even k slots take p words and odd slots take rels; the same word is retried as k
				// moves.
				if (MathUtils.isEven(k)) {
					isLooking = expectingP(overtWord, de);
				} else {
					isLooking = expectingRel(de);
				}
			}
			overtWordIndex++;
		}
	}

	/**
	 * Handles an odd k: a word with a rel type is read into the track;
	 * otherwise, if the word can be a p, k is shifted. Called by
	 * searchForCognativeType().
	 * 
	 * @param de
	 *            The DictionaryElement for the current overt word
	 * @return true if the word still has to be placed
	 */
	public boolean expectingRel(DictionaryElement de) {
		if (senseTypes.containsRelType()) {
			isRelBoxAndCanBeRel(senseTypes);
			return false; // found a rel type, don't need to look any further
		} else if (de.canBeP()) {
			// not a rel type word but a pType word
			k++;
			cost++;
		}
		// A word that is neither a rel nor a p has no slot, and is passed over.
		return de.canBeP();
	}

	/**
	 * Handles an even k: a word that can be a p is put in the track;
	 * otherwise an empty "()" is put at k, k is bumped and the word is looked
	 * at again.
	 * 
	 * @param tok
	 *            the current overtWord
	 * @param de
	 *            The DictionaryElement for tok
	 * @return true if the word still has to be placed
	 */
	public boolean expectingP(String tok, DictionaryElement de) {
		if (de.canBeP()) {
			doIsPBoxAndCanBeP(de);
			return false;
		}
		// isNotP
		System.out.println("isEven but isNotP; tok is:" + tok + "but k=" + k);
		System.out.println("is rel type");
		// Marks an empty p so the rel can take the next odd slot.
		trackArray[i][j][k] = "()";
		k++;
		cost++;
		return true;
	}

	public boolean isRelBoxAndCanBeRel(SenseTypes senseTypes) {
		boolean isRel = senseTypes.containsRelType();
		if (!isRel) {
			k++;
			cost++;
			return true;
		}// must be isRel so:
		if (isRel) {
			SenseType senseType = senseTypes.getFirstRelsSenseType();
			posArray[overtWordIndex] = senseType.getSubType();
			trackArray[i][j][k] = overtWords[overtWordIndex];
			if (senseType.isVerb()) {
				trackVbct[i][j] = trackVbct[i][j] + 1;
				System.out.println("trackVbct=" + trackVbct[i][j]);
				if (trackVbct[i][j] > 1) {
					if (j == 0) {
						System.out
								.println("failed verb count on readin for trackVbct["
										+ i
										+ "]["
										+ j
										+ "]="
										+ trackVbct[i][j]);
						System.exit(1);
					}
				}
			}
			// Now picture-building:
			System.out.println("Picture Building...");
			System.out.println("using the rel:" + trackArray[i][j][k]);
			int rel0Hierarchy = senseType.getHierarchyNumber();
			System.out.println("getHierarchy=" + rel0Hierarchy);
			// k at least 3 keeps k-3 in range; slot k-2 holds the previous rel, stored bare while
			// p words are stored in parentheses.
			if (k >= 3) {
				System.out.println("look up:" + trackArray[i][j][k - 2]);
				DictionaryElement relMinus1 = dictionary
						.lookUp(trackArray[i][j][k - 2]);
				System.out.println("relMinus1=" + relMinus1);
				SenseTypes st = relMinus1.getSenseTypes();
				if (st.containsRelType()) {
					// Valid here because containsRelType just set it.
					int relMinus1Hierarchy = st.getHierarchy();
					// Example: "(a) r1 (b) r2" with k 3; if r2 outranks r1, slot 0 becomes
					// "[(a)r1(b)]", slot 1 gets r2, and k goes to 1, then 2 after the k++ below.
					if (rel0Hierarchy > relMinus1Hierarchy) {
						// combine k-3, k-2 and k-1
						trackArray[i][j][k - 3] = "["
								+ trackArray[i][j][k - 3]
								+ trackArray[i][j][k - 2]
								+ trackArray[i][j][k - 1] + "]";

						// put k in oneBack
						// clean up k
						trackArray[i][j][k - 2] = trackArray[i][j][k];
						k = k - 2;
					}
				}

			}
			k++;
		}
		return false;
	}

	public void doIsPBoxAndCanBeP(DictionaryElement de) {
		psenseType = senseTypes.getFirstPsSenseType();
		posArray[overtWordIndex] = psenseType.getSubType();
		boolean isPRel = senseTypes.containsPrelType();
		trackArray[i][j][k] = "(" + overtWords[overtWordIndex] + ")";
		if (k > 0) {
			// A null odd slot means no rel between this p and the previous one; the 2P table fills
			// it from both subsenses and the verb count, keeping its first space-separated token.
			if (trackArray[i][j][k - 1] == null) {
				String subType = priorPsSenseType.getSubType();
				String subType1 = psenseType.getSubType();
				String twoPElement = TwoPTable.get2PElement(subType, subType1,
						trackVbct[i][j]);
				trackArray[i][j][k - 1] = twoPElement.split(" ")[0];
				System.out.println("twoPTable:" + twoPElement);
			}
		}
		// A prel word also places its prels-rel in the next odd slot, so k advances by two in all.
		if (isPRel) {
			k = k + 1;
			// The track length is 11; this check only prints.
			if (k >= trackArray[i][j].length) {
				System.out.println("Warning, end of track!");
			}
			trackArray[i][j][k] = de.getPrelsRel();
		}
		k = k + 1;
		// Kept for the next 2P lookup.
		priorPsSenseType = psenseType;
	}

	public void print() {
		for (int overtIndex = 0; overtIndex < overtWords.length; overtIndex++) {
			System.out.print(overtWords[overtIndex] + "_" + posArray[overtIndex]
					+ " ");
		}
		System.out.println();
		// Prints track 0, 0 only, slots below k.
		for (int kIndex = 0; kIndex < k; kIndex++) {
			System.out.print(trackArray[0][0][kIndex] + " ");
		}
	}

	public static void main(String[] args) {
		TTParse qp = new TTParse();
		qp.searchForCognativeType();
		qp.print();
	}
}
