package nlp.tretrois;

public class SymbolParse {
	private final Boxes boxes = new Boxes(); // track boxes addressed by i, j and k
	int cost = 0;
	int overtWordIndex = 0; // overtindex progression through the number of
							// overt words
	Utils u = new Utils();
	private String s = u.getExampleSentence();
	/**
	 * Split on single spaces, so two adjacent spaces yield an empty word.
	 */
	protected String[] overtWords = s.split(" ");
	private Dictionary dictionary = Dictionary.getDictionary();

	public SymbolParse() {
		System.out.println(s);
	}

	public String[] getOvertWords() {
		return overtWords;
	}

	public void searchForCognitiveType() {
		int numberOfOvertWords = overtWords.length;
		overtWordIndex = 0;
		// A word stays in the inner loop until a handler returns false; a bump of k with true
		// retries it against the next box.
		while (overtWordIndex < numberOfOvertWords) {
			boolean isLooking = true;
			String overtWord = overtWords[overtWordIndex];
			DictionaryElement de = dictionary.lookUp(overtWord);
			while (isLooking) {
				boxes.setCurrentSenseTypes(de);
				if (boxes.isKEven()) {
					isLooking = expectingP(de);
				} else {
					isLooking = expectingRel(de);
				}
			}
			overtWordIndex++;
		}
		boxes.printTrack();
	}

	/**
	 * Handles an odd k: a word with a rel type is read into the track;
	 * otherwise, if the word can be a p, k is shifted. Called by
	 * searchForCognitiveType().
	 * 
	 * @param de
	 *            The DictionaryElement for the current overt word
	 * @return true if the word still has to be placed
	 */
	public boolean expectingRel(DictionaryElement de) {
		SenseTypes senseTypes = de.getSenseTypes();
		if (senseTypes.containsRelType()) {
			// Only reached after containsRelType succeeded, so the !isRel branch there does not
			// run from here.
			isRelBoxAndCanBeRel(senseTypes);
			return false; // found a rel type, don't need to look any further
		} else if (de.canBeP()) {
			// not a rel type word but a pType word
			boxes.bumpK();
			cost++;
		}
		// A word that is neither a rel nor a p has no box, and is passed over.
		return de.canBeP();
	}

	/**
	 * Handles an even k: a word that can be a p is placed in the boxes;
	 * otherwise k is bumped and the word is looked at again.
	 * 
	 * @param de
	 *            the DictionaryElement
	 * @return true if the word still has to be placed
	 */
	public boolean expectingP(DictionaryElement de) {
		if (de.canBeP()) {
			boxes.doIsPBoxAndCanBeP(de);
			return false;
		}
		System.out.println("Did we get here?");

		boxes.bumpK();
		cost++;
		return true;
	}

	public boolean isRelBoxAndCanBeRel(SenseTypes senseTypes) { // expectingRel
		boolean isRel = senseTypes.containsRelType();
		if (!isRel) {
			boxes.bumpK();
			cost++;
			return true;
		}// must be isRel so:
		if (isRel) {
			SenseType sense = senseTypes.getFirstRelsSenseType();
			WordSense relWordSense = new WordSense(overtWords[overtWordIndex],
					sense);
			Box kBox = boxes.getKBox();
			kBox.setSense(relWordSense.getSense());
			if (sense.isVerb()) {
				int verbCount = kBox.getVerbCount();
				// Ends the process when the box at k reports more than one verb on track j 0.
				if (verbCount > 1 && boxes.getJ() == 0) {
					System.out.println("verbCount>1; ERROR!");
					boxes.printTrack();
					System.exit(1);
				}
			}
			// Now picture-build:
			if (boxes.getK() >= 3) {
				if (!boxes.getKMinus2Box().isEmpty()) {
					pictureBuilding(relWordSense);
				} else {
					do2PTable();
				}
			}
			// Moves past the rel so the next word is expected as a p.
			boxes.bumpK();
		}
		return false;
	}

	private void do2PTable() {
		System.out.println("implement the 2P table processor!");
		
	}

	/**
	 * Picture building: if the rel's hierarchy number is greater than that of
	 * the box at k-2, the boxes build a picture.
	 * 
	 * @param ws
	 *            the rel word sense just read in
	 */
	public void pictureBuilding(WordSense ws) {
		Box boxKMinus2 = boxes.getKMinus2Box();
		int hMinus2 = boxKMinus2.getHierarchyNumber();
		// containsRelType below also updates the hierarchy stored on st.
		DictionaryElement de = dictionary.lookUp(ws.getOvertWord());
		boxes.printTrack();
		System.out.println("boxKMinus2:" + boxKMinus2);
		System.out.println("ws:" + ws);
		SenseTypes st = de.getSenseTypes();
		if (st.containsRelType()) {
			// Only a strictly higher number than the box at k-2 builds; equal numbers do not.
			if (ws.getHierarchyNumber() > hMinus2) {
				System.out.println("Picture Building with:" + ws + "h1="
						+ ws.getHierarchyNumber() + "h2=" + hMinus2);
				boxes.buildPicture();
			}

		}
	}

	public static void main(String[] args) {
		SymbolParse qp = new SymbolParse();
		qp.searchForCognitiveType();
	}  
}
