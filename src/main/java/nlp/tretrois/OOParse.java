/*
 * Parses a fixed example sentence from Utils, split on single spaces, by placing each word in a
 * track of Phrase slots, trackArray[row][column]. Even slots take P words and odd slots take rel
 * words. searchForCognativeType hands each word to expectingP or expectingRel according to the
 * parity of the shared trackIndex. Each helper either places the word or advances trackIndex and
 * cost and asks for another pass. A placed rel may fold earlier slots together by hierarchy, and a
 * P after an empty rel slot fills that slot from TwoPTable. row and column stay 0.
 */
package nlp.tretrois;

import math.MathUtils;

import utils.PrintUtils;

public class OOParse
{

	int overtWordIndex = 0;
	private int row = 0;
	private int column = 0;
	private int trackIndex = 0;
	Phrase[][][] trackArray;
	/**
	 * Indexed by row and column; a second verb rel while column is 0 ends the process with status
	 * 1.
	 */
	int[][] trackVbct = new int[9][9]; // partial verb count
	int cost = 0;

	Dictionary dictionary = Dictionary.getDictionary();
	Utils utilities = new Utils();
	/**
	 * Field initializers run in textual order before the constructor body, so utilities exists
	 * here and sentence is ready when the constructor splits it.
	 */
	private String sentence = utilities.getExampleSentence();
	private String[] overtWords;
	
	private String[] posArray; // part of speech of each word
	private SenseTypes senseTypes;
	private SenseType psense;
	/**
	 * Null until the first P is placed; doIsPBoxAndCanBeP reads it only when a P follows an empty
	 * slot at a positive trackIndex.
	 */
	private SenseType priorPsSense;

	OOParse()
	{
		trackArray = Phrase.get3PhraseArray();
		overtWords = sentence.split(" ");
		System.out.println("overtWords init:");
		PrintUtils.print(overtWords);
		
		posArray = new String[overtWords.length];
	}
	
	public String[] getOvertWords() {
		
		return overtWords;
	}


	public void searchForCognativeType()
	{
		final int numberOfOvertWords = overtWords.length;
		// The loop index is a field so the helpers can fill posArray and read overtWords at the
		// current word.
		for (overtWordIndex = 0; overtWordIndex < numberOfOvertWords; overtWordIndex++)
		{
			boolean isLooking = true;
			final String overtWord = overtWords[overtWordIndex];
			final DictionaryElement de = dictionary.lookUp(overtWord);
			// Each word takes at most two passes. If the slot type does not fit, the first pass
			// advances trackIndex by one and flips its parity. The second pass then reaches the
			// other helper, which places the word, or returns false without placing it if the word
			// is neither P nor rel.
			while (isLooking)
			{
				senseTypes = de.getSenseTypes();
				if (MathUtils.isEven(trackIndex))
				{
					isLooking = expectingP(overtWord, de);
				}
				else
				{
					isLooking = expectingRel(de);
				}
			}
		}
	}

	public boolean expectingRel(final DictionaryElement de)
	{
		if (senseTypes.containsRelType())
		{
			isRelBoxAndCanBeRel(senseTypes);
			return false; // no need to keep looking
		}
		else
		{ // not rel, is it P???
			if (de.canBeP())
			{
				trackIndex++;
				cost++;

			}
			// A word that is neither a rel nor a P has no slot, and is passed over.
			return de.canBeP();
		}

	}

	public boolean expectingP(final String tok, final DictionaryElement de)
	{
		if (de.canBeP())
		{

			doIsPBoxAndCanBeP(de); // specifies a P with PBox
			return false;
		}
		else // insert the null into Track
		{// not P but even and expecting P
			System.out.println("isEven but isNotP; tok is:" + tok + "but k=" + trackIndex);
			System.out.println("is rel type");
			// Marks the skipped P slot with the sense of the "()" entry, which must exist in
			// Dictionary or lookUp ends the process.
			trackArray[row][column][trackIndex].add(dictionary.lookUp("()").getWordSense(0));
			
			trackIndex++;
			cost++;
			return true;
			
		}
	}

	public boolean isRelBoxAndCanBeRel(final SenseTypes senseTypes)
	{
		final boolean isRel = senseTypes.containsRelType();
		if (!isRel)
		{
			trackIndex++;
			cost++;
			return true; // keep looking
		}
		else if (isRel)
		{
			final SenseType
						 sense = senseTypes.getFirstRelsSenseType();
			posArray[overtWordIndex] = sense.getSubType();
			final String overtWord = overtWords[overtWordIndex];
			// Places sense index 0 of the word's entry, which need not be the first rel sense read
			// above for posArray and the hierarchy.
			trackArray[row][column][trackIndex].add( dictionary.lookUp(overtWord).getWordSense(0) );
			if (sense.isVerb())
			{
				trackVbct[row][column]++;
				System.out.println("trackVbct=" + trackVbct[row][column]);
				if (trackVbct[row][column] > 1 && column == 0)
				{
					System.out.println("failed verb count on readin for trackVbct[" + row + "]["
										 + column + "]=" + trackVbct[row][column]);
					System.exit(1);
				}
			}
			
			System.out.println("Picture Building..."); 

			System.out.println("using the rel:" + trackArray[row][column][trackIndex] );
			
			// check for rel
			final int rel0Hierarchy = sense.getHierarchyNumber();
			System.out.println("getHierarchy=" + rel0Hierarchy);
			// Same shift as in OO2Parse. When the new rel at k outranks the rel at k-2, slots k-2
			// and k-1 fold into k-3, the rel moves to k-2, k-1 and k are emptied, and trackIndex
			// ends at k-1. An empty rel slot at k-2 has no rel to rank.
			if (trackIndex >= 3 && trackArray[row][column][trackIndex - 2].getSize() > 0)
			{
				System.out.println("look up:"
													 + trackArray[row][column][trackIndex - 2] );
																			
				Phrase relMinus1 = trackArray[row][column][trackIndex - 2];
				
				System.out.println( "relMinus1=" + relMinus1 );
				
				WordSense ws = relMinus1.getWordSenses()[0];
				SenseTypes st = ws.getSenseTypes(); 
				if (st.containsRelType())
				{
					// The earlier rel's rank comes from its whole SenseTypes and the new one's
					// from the chosen SenseType. The comparison is strict, so equal ranks leave
					// the track unchanged.
					int relMinus1Hierarchy = st.getHierarchy();
					if (rel0Hierarchy > relMinus1Hierarchy)
					{
						// shift
						trackArray[row][column][trackIndex - 3].add(
								trackArray[row][column][trackIndex - 2] );
						trackArray[row][column][trackIndex - 3].add(
								trackArray[row][column][trackIndex - 1] );
						trackArray[row][column][trackIndex - 2] = trackArray[row][column][trackIndex];
						trackArray[row][column][trackIndex - 1] = new Phrase();
						trackArray[row][column][trackIndex] = new Phrase();
						trackIndex -= 2;
					}
				}
			}
			// When called from expectingRel, k is odd, so this moves to an even P slot: k+1
			// without a shift, or k-1 after one.
			trackIndex++;
		}
		return false; // don't keep looking, done.
	}

	public void doIsPBoxAndCanBeP(final DictionaryElement de)
	{
		psense = senseTypes.getFirstPsSenseType(); // next is changed when
		// priorSense=pSense
		posArray[overtWordIndex] = psense.getSubType();
		final boolean isPRel = senseTypes.containsPrelType();
		
		final String overtWord = overtWords[overtWordIndex];
		System.out.println("lookup:" + overtWord );

		final WordSense
									 wordSense = dictionary.lookUp(overtWord).getWordSense(0);
		System.out.println("i,j,k=" + row + " " + column + " " + trackIndex);
		System.out.println("Trackarray is null");
		trackArray[row][column][trackIndex].add(wordSense);
		// A P right after an empty rel slot: TwoPTable picks an element from the previous and
		// current P subtypes and the verb count. The first space-separated token of that element
		// is looked up and placed in the empty slot.
		if (trackIndex > 0 && trackArray[row][column][trackIndex - 1].getSize() == 0)
		{
			final String
										 subType = priorPsSense.getSubType(),
										 subType1 = psense.getSubType();
			final String twoPElement = TwoPTable.get2PElement(subType, subType1,
					trackVbct[row][column]);
			DictionaryElement tableElement = dictionary.lookUp(twoPElement.split(" ")[0]);
			trackArray[row][column][trackIndex - 1].add(tableElement.getWordSense(0));
			System.out.println("twoPTable:" + twoPElement);
		}
		// When the sense types include a prel type, the entry named by the word's prels-rel string
		// fills the following rel slot, so trackIndex ends two ahead. For example, a P at slot 0
		// fills slots 0 and 1, and the next word starts at slot 2.
		if (isPRel)
		{
			trackIndex++;
			if (trackIndex >= trackArray[row][column].length)
			{
				System.out.println("Warning, end of track!");
			}
			DictionaryElement relElement = dictionary
						 .lookUp( de.getPrelsRel());
			trackArray[row][column][trackIndex].add( relElement.getWordSense(0) );
			
		}
		trackIndex++;
		priorPsSense = psense;
	}

	/**
	 * Words placed nowhere keep a null subtype in posArray and print as "null"; only row 0, column
	 * 0 and the slots below trackIndex are shown.
	 */
	public void print()
	{
		for (int overtIndex = 0; overtIndex < overtWords.length; overtIndex++)
		{
			System.out.print(overtWords[overtIndex] + "_" + posArray[overtIndex] + " ");
		}
		System.out.println();
		for (int kIndex = 0; kIndex < trackIndex; kIndex++)
		{
			System.out.print(trackArray[0][0][kIndex] + " ");
		}
	}

	public static void main(String[] args)
	{
		OOParse hm = new OOParse();
		hm.searchForCognativeType();
		
		hm.print();
	}
}
