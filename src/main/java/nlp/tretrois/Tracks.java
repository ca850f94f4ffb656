package nlp.tretrois;

/**
 * Places overt words one at a time into the track array, alternating P and Rel slots and adding to
 * cost for each slot left unfilled.
 */
public class Tracks {

	private final Ijk ijk = new Ijk();

	private final VerbCounter verbCounter = new VerbCounter(ijk);

	Dictionary dictionary = Dictionary.getDictionary();

	Phrase p = new Phrase();

	private int cost = 0;

	private String[] posArray = null;

	int n = 11;

	/**
	 * Sized once from n when the object is built, so every i, j and k must stay below 11.
	 */
	private String[][][] trackArray = new String[n][n][n];

	private int overtWordIndex = 0;

	private Utils u;

	private String[] overtWords;

	private SenseType priorPsSenseType;

	Tracks(Utils u) {
		this.u = u;
		overtWords = u.getOvertWords();
		// One part-of-speech entry per overt word. setPos writes at overtWordIndex, which must
		// stay below this length.
		posArray = new String[overtWords.length];
	}

	public int getOvertWordIndex() {
		return this.overtWordIndex;
	}

	public void resetOvertWordIndex() {
		this.overtWordIndex = 0;
	}

	public void print() {
		for (int overtIndex = 0; overtIndex < overtWords.length; overtIndex++) {
			System.out.print(overtWords[overtIndex] + "_"
					+ posArray[overtIndex] + " ");
		}
		System.out.println();
		for (int kIndex = 0; kIndex < ijk.getK(); kIndex++) {
			System.out.print(trackArray[0][0][kIndex] + " ");
		}
		System.out.println("\nPhrase:" + p);

	}

	/**
	 * Place the word into the current Rel position, if it can be a Rel.
	 * 
	 * @param de
	 */
	public boolean isRelBoxAndCanBeRel(DictionaryElement de) {
		System.out.println("de=" + de + " de.canBeRel()=" + de.canBeRel());
		int k = ijk.getK();

		if (!de.canBeRel()) {
			ijk.bumpK();
			cost += 1;
			return true; // We are looking for a Rel and this ain't it.
		}
		SenseTypes senseTypes = de.getSenseTypes();
		SenseType relType = senseTypes.getFirstRelsSenseType();
		setPos(relType);
		System.out.println("PrelsRel POS=" + relType);
		int i = ijk.getI();
		int j = ijk.getJ();

		System.out.println("relType.isVerb()=" + relType.isVerb());
		if (relType.isVerb()) {
			verbCounter.bump();
			// A second verb while j is 0 ends the whole process.
			if (verbCounter.getCount() > 1 && j == 0) {
				System.out.println("failed verb count on readin for trackVbct["
						+ i + "][" + j + "]=" + verbCounter.getCount());
				System.exit(0);
			}
		}
		// The word is written at k before picture building, which reads it back as strings[k].
		trackArray[i][j][k] = overtWords[getOvertWordIndex()];
		return pictureBuilding(k, relType, trackArray[i][j]);
	}

	/**
	 * Picture building within a box: when the new Rel ranks higher than the
	 * prior Rel, the prior three elements are folded into one.
	 */
	public boolean pictureBuilding(int k, SenseType relType, String[] strings) {
		int rel0Hierarchy = relType.getHierarchyNumber();
		// Folding reads slots k-3 to k-1, so it is tried only from k = 3 up. Example with k = 4:
		// slots 1 to 3 become "[s1s2s3]" in slot 1, the new Rel moves from slot 4 to slot 2, and k
		// is set to 2.
		if (k >= 3) {
			DictionaryElement relMinus1 = dictionary.lookUp(strings[k - 2]);

			System.out.println("Picture Building...");
			System.out.println(" we are building with, k=" + k + strings[k]);
			System.out.println("getHierarchy=" + rel0Hierarchy);
			SenseTypes stMinus1 = relMinus1.getSenseTypes();
			if (relMinus1.canBeRel()) {
				int relMinus1Hierarchy = stMinus1.getHierarchy();
				if (rel0Hierarchy > relMinus1Hierarchy) {
					// getBuiltString reads k from ijk, so that k must still equal the k passed in
					// here. It does when called from isRelBoxAndCanBeRel, which has not moved k
					// yet.
					strings[k - 3] = getBuiltString();
					if (rel0Hierarchy == 50) {
						verbCounter.decrement();
					}
					strings[k - 2] = strings[k];
					ijk.setK(k - 2);
					System.out.println("k:" + k + ":" + strings[k]);

					return true;
				}
			}
		}
		// No fold: the Rel stays at k and the next slot opens. False tells placeWord the word is
		// placed.
		ijk.bumpK();
		return false;
	}

	/**
	 * Set the POS of the current overt word from the sense type.
	 * 
	 * @param senseType
	 */
	public void setPos(SenseType senseType) {
		posArray[overtWordIndex] = senseType.getSubType();
	}

	/**
	 * Join the three track elements before the current k into one bracketed
	 * string.
	 */
	public String getBuiltString() {
		int k = ijk.getK();
		int i = ijk.getI();
		int j = ijk.getJ();
		return "[" + trackArray[i][j][k - 3] + trackArray[i][j][k - 2]
				+ trackArray[i][j][k - 1] + "]";
	}

	public void setString(String s) {
		int k = ijk.getK();
		int i = ijk.getI();
		int j = ijk.getJ();
		trackArray[i][j][k] = s;
	}

	public void bumpCost() {
		cost++;
	}

	public void setParens() {
		this.setString("(" + overtWords[overtWordIndex] + ")");
	}

	public boolean isKPositive() {
		return (ijk.getK() > 0);
	}

	/**
	 * Reads slot k-1, so k must be positive. doIsPBoxAndCanBeP checks isKPositive first.
	 */
	public boolean isPriorKNull() {
		int k = ijk.getK();

		int i = ijk.getI();
		int j = ijk.getJ();
		boolean b = (trackArray[i][j][k - 1] == null);
		return b || (trackArray[i][j][k - 1] == "");
	}

	public void bumpK() {
		ijk.bumpK();
		int k = ijk.getK();
		int i = ijk.getI();
		int j = ijk.getJ();
		// Only a warning: k stays past the end, and any later read or write at that k throws
		// ArrayIndexOutOfBoundsException.
		if (k >= trackArray[i][j].length) {
			System.out.println("Warning, end of track!");
		}
	}

	public void bumpWordIndex() {
		overtWordIndex++;

	}

	public boolean isEven() {
		return ijk.isEven();
	}

	public void setPriorTrack(String priorTrack) {
		// k is representing the P to be written.
		// We are one back from that k.
		trackArray[ijk.getI()][ijk.getJ()][ijk.getK() - 1] = priorTrack;

	}

	public void setPos(String senseType) {
		posArray[overtWordIndex] = senseType;
	}

	/**
	 * Handle the current word when a Rel is expected.
	 * 
	 * @return true while still looking for a place for the word
	 */
	public boolean expectingRel() {
		// Obtain the current word position as a set of senses.
		DictionaryElement de = u.getElementAt(overtWordIndex);
		// Only Rel-capable words are placed here. A P-capable word leaves this Rel slot empty at a
		// cost of 1, and the search goes on.
		if (de.canBeRel()) {
			System.out.println("isRelBoxAndCanBeRel:" + de);
			return isRelBoxAndCanBeRel(de);
		} else if (de.canBeP()) {

			// No Rel or Prel, Bump position (for a Rel,Prel here).
			bumpK();
			bumpCost();
		}
		// A word that is neither a Rel nor a P has no slot, and is passed over.
		return de.canBeP();
	}

	/**
	 * Handle the current word when a P is expected.
	 * 
	 * @return true while still looking for a place for the word
	 */
	public boolean expectingP() {
		DictionaryElement de = u.getElementAt(getOvertWordIndex());
		// A non-P word in a P slot leaves the placeholder "()" there at a cost of 1, and the
		// search goes on in the next slot.
		if (de.canBeP()) {
			return doIsPBoxAndCanBeP(de);
		} else {
			setString("()");
			bumpK();
			bumpCost();
			return true;
		}
	}

	// Place this word into the np track container.
	public boolean doIsPBoxAndCanBeP(DictionaryElement de) {
		// This is a p box we can place a P!"
		SenseTypes senseTypes = de.getSenseTypes();
		SenseType psenseType = senseTypes.getFirstPsSenseType();
		setPos(psenseType.getSubType());
		boolean isPRel = senseTypes.containsPrelType();
		setParens();
		// A P whose preceding slot is empty gets that slot filled with the first symbol of the 2P
		// element for the prior and current P subtypes. This needs priorPsSenseType from an
		// earlier placed P.
		if (isKPositive() && isPriorKNull()) {
			System.out.println("We shouldn't be here!");

			String priorSubType = priorPsSenseType.getSubType();
			String currentSubType = psenseType.getSubType();
			String twoPElement = TwoPTable.get2PElement(priorSubType, currentSubType,
					verbCounter.getCount());
			setPriorTrack(twoPElement.split(" ")[0]);

			System.out.println("twoPTable:" + twoPElement);
		}
		// A P that can also be a Prel takes slot k, its Prel's Rel takes k+1, and k ends two past.
		// Otherwise k moves one. Both branches report the word as placed.
		if (isPRel) {
			bumpK();
			String prelsRel = de.getPrelsRel();
			setString(prelsRel);
			bumpK();
			priorPsSenseType = psenseType;
			return false;
		} else {
			bumpK();
			priorPsSenseType = psenseType;
			return false;
		}
	}

	/**
	 * Alternates P and Rel slots by ijk.isEven() until a handler returns false. The word index is
	 * not advanced here; callers use bumpWordIndex.
	 */
	public void placeWord() {
		boolean isLooking = true;
		while (isLooking) {
			if (isEven()) {
				isLooking = expectingP();
			} else {
				isLooking = expectingRel();
			}
		}
	}
}
