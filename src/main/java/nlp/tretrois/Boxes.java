package nlp.tretrois;

import math.MathUtils;

/**
 * Parse cursor over an 11x11x11 cube of boxes; k moves along the track as words are placed.
 */
public class Boxes {

	///////////////////////////////////////////////////////////////////
	// Parse tracking variable(s)...
	private final Box[][][] trackArray = Box.getTrackArray(11); // [doc index][sentence index][track position]
	private SenseTypes senseTypes; // the current sense...
	int[][] trackVbct = new int[9][9];
	private int i=0, j=0, k=0;

	public void printTrack(){
		printTrack(i,j);
	}
	public Box getKBox() {
		return trackArray[i][j][k];
	}
	/**
	 * Needs k >= 1 (2 and 3 for the variants below), or the index is negative and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Box getKMinus1Box() {
		return trackArray[i][j][k-1];
	}
	public Box getKMinus2Box() {
		return trackArray[i][j][k-2];
	}
	public Box getKMinus3Box() {
		return trackArray[i][j][k-3];
	}
	public void setKMinus3Box ( Box b ){
		trackArray[i][j][k-3] = b;
	}
	public void setKMinus2Box ( Box b ){
		trackArray[i][j][k-2] = b;
	}
	public void setKMinus1Box ( Box b ){
		trackArray[i][j][k-1] = b;
	}
	public void setKBox ( Box b ){
		trackArray[i][j][k] = b;
	}
	
	
	
	
	/**
	 * Prints only the non-empty cells of track (i,j).
	 */
	private void printTrack(int i, int j){
		int n=getTrackArray()[i][j].length;
		for ( int k=0; k<n; k++ ){
			Box pc = getTrackArray()[i][j][k];
			if ( !pc.isEmpty() )
				System.out.println("k="+k+":"+pc+" vbct="+pc.getVerbCount());
		}
	}

	// sense of the previous p-box word
	private SenseType priorPsSense;

	private Dictionary dictionary = Dictionary.getDictionary();

	
	/**
	 * doIsPBoxAndCanBeP...
	 * adds the word's p sense as a phrase to the current box
	 * and, for a p-rel sense, starts the following r box.
	 */

	public void doIsPBoxAndCanBeP(DictionaryElement de) {

		final SenseType psense = de.getSenseTypes().getFirstPsSenseType();
		// setCurrentSenseTypes must run first, since senseTypes starts null.
		final boolean isPRel = senseTypes.containsPrelType();

		// p to p handling...
		Phrase p = new Phrase();
		p.setParens(true);
		final WordSense wordSense = de.getPsFirstSenseType();
		wordSense.setParens(true);
		p.add(wordSense);

		trackArray[i][j][k].add(p);
		// +2 p to r handling...

		if ( k > 0 && trackArray[i][j][k-1].isEmpty() ) {
			System.out.println("K-1 is empty:"+(k-1));
			// get the 2 part p...
			final String subType = priorPsSense.getSubType();
			final String subType1 = psense.getSubType();
			// get the 2 part term...
			final WordSense twoPWordSense = TwoPTable.get2PWordSense(subType,subType1,trackArray[i][j][k-1].getVerbCount());
			// for debugging...
			printTrack();
			// put a new Phrase in the space-time "box"...
			Phrase p1 = new Phrase();
			p1.add(twoPWordSense);
			trackArray[i][j][k-1].add(p1);
			System.out.println("twoPTable:"+twoPWordSense);
			
		}

		// A p-rel sense takes one extra cell for its operator. From k=2, the operator goes into
		// cell 3 and k ends at 4; otherwise k ends at 3.
		if ( isPRel ) {
			// with this, the p-phrase is complete...
			k++; // start the r-phrase...
			if ( k >= trackArray[i][j].length ) System.out.println("Warning, end of track!");
			// Drops anything already in that cell before the operator phrase goes in.
			trackArray[i][j][k].clear();	// start new cell...
			// operator state...
			Phrase phrase = getSymbols(wordSense.getPrelsRel());
			trackArray[i][j][k].add(phrase);
		}
		k++;
		priorPsSense = psense;

	}

	
	/**
	 * getSymbols.
	 * get the symbols for this operator.
	 */
	public Phrase getSymbols(String operatorString) {
		// Only the first word sense of the operator entry is used.
		final DictionaryElement de  = dictionary.lookUp(operatorString);
		final WordSense ws = de.getWordSense(0);
		final Phrase sims = new Phrase();
		sims.add(ws);
		return sims;
	}
	public Box[][][] getTrackArray() {
		return trackArray;
	}


	public void bumpK() {
		k++;
	}
	public int getK() {
		return k;
	}
	
	
	public boolean isKEven(){
		return MathUtils.isEven(k);
	}

	public void setCurrentSenseTypes(DictionaryElement de) {
		senseTypes = de.getSenseTypes();
	}
	
	
	/**
	 * No bounds check; k can go negative, and later box access then throws.
	 */
	public void goBack2(){
		k-=2;
	}
	public void setK(int k) {
		this.k = k;
	}

	public int getI() {
		return i;
	}
	public void setI(int i) {
		this.i = i;
	}

	public int getJ() {
		return j;
	}
	public void setJ(int j) {
		this.j = j;
	}

	
	
	
	/**
	 * buildPicture...
	 * builds the space-time "box" picture...
	 * this method puts the "space-time boxes" together logically, in the case of a 2 vs. 3 part p or r...
	 */
	public void buildPicture(){
		// Needs k >= 3. The three preceding cells plus the current one are combined.
		final Box b3 = trackArray[i][j][k-3];
		Box b2 = trackArray[i][j][k-2];
		final Box b1 = trackArray[i][j][k-1];

		final Box b0 = trackArray[i][j][k];


		// b3 gets brackets, while add switches b2 and b1 to braces; both stay in their own cells.
		b3.setBrackets(true);
		b3.add(b2);
		b3.add(b1);

		b2 = b0;
		
		// Steps the cursor back two cells, for example from 5 to 3.
		k -= 2;

		System.out.println("k="+k+" after picture building");
	}
	
	
	
}
