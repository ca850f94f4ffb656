package nlp.tretrois;

import math.MathUtils;

import utils.PrintUtils;

/**
 * Places each word of the example sentence on a track where even slots take a P sense and odd
 * slots take a rel sense. cost counts the slots skipped along the way.
 */
public class OO2Parse
{

	int overtWordIndex = 0;
	private int row = 0;
	private int column = 0;
	private int trackIndex = 0;
	Phrase[][][] trackArray = Phrase.get3PhraseArray();
	int[][] trackVbct = new int[9][9]; // partial verb count
	int cost = 0;

	Dictionary dictionary = Dictionary.getDictionary();
	Utils utilities = new Utils();
	private String sentence = utilities.getExampleSentence();
	private String[] overtWords = sentence.split(" ");
	/**
	 * Field initializers run in order before the constructor body, so overtWords is already split
	 * here. An unknown word ends the process while the parser is being constructed.
	 */
	private DictionaryElement[] dictionaryElements = Dictionary
																.getDictionaryElements( overtWords );
	
	private String[] posArray; // part of speech of each word
	private SenseTypes senseTypes;
	private SenseType psense;
	private SenseType priorPsSense;

	OO2Parse()
	{
		System.out.println("overtWords init:");
		PrintUtils.print(overtWords);
		posArray = new String[overtWords.length];
	}

	public String[] getOvertWords()
	{

		return overtWords;
	}


	public void searchForCognativeType()
	{
		final int numberOfOvertWords = overtWords.length;
		// overtWordIndex is a field because the helper methods use it to fill posArray for the
		// current word.
		for (overtWordIndex = 0; overtWordIndex < numberOfOvertWords; overtWordIndex++)
		{
			boolean isLooking = true;
			final String overtWord = overtWords[overtWordIndex];
			final DictionaryElement de = dictionary.lookUp(overtWord);
			// The same word is retried until it is placed. Each skipped slot advances trackIndex
			// by one, which flips the expected kind for the next try.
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
			// Only called when the word has a rel type, so the keep-looking branch inside is not
			// taken from here, and the result is ignored.
			isRelBoxAndCanBeRel(senseTypes);
			return false; // no need to keep looking
		}
		else
		{ // not rel, is it P???
			if (de.canBeP())
			{
				// The word can be a P, so the rel slot is left empty and the next try lands on an
				// even slot.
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
		else
		{ // not P but even and expecting P
			System.out
					.println("isEven but isNotP; tok is:" + tok + "but k=" + trackIndex);
			System.out.println("is rel type");
			// Leave this P slot empty and retry the word in the following odd slot.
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
			final WordSense ws = new WordSense(overtWords[overtWordIndex], sense);
			trackArray[row][column][trackIndex].add( ws );
			if (sense.isVerb())
			{
				trackVbct[row][column]++;
				System.out.println("trackVbct=" + trackVbct[row][column]);
				// More than one verb in column 0 ends the process.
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
			// With k = trackIndex, slots k-3 through k hold P, rel, P, rel. If the new rel ranks
			// higher than the one at k-2, the phrases at k-2 and k-1 are folded into k-3 and the
			// new rel moves to k-2, leaving k-1 and k empty. Example: k = 5 moves the rel to slot 3,
			// and the increment below leaves trackIndex at 4. An empty rel slot at k-2, between two
			// Ps, has no rel to rank.
			if (trackIndex >= 3 && trackArray[row][column][trackIndex - 2].getSize() > 0)
			{
				System.out.println("look up:" + trackArray[row][column][trackIndex - 2] );
				final WordSense relMinus1 = trackArray[row][column][trackIndex - 2].getWordSenses()[0];
				if (relMinus1.containsRelType())
				{
					relMinus1.setRelType();
					final int relMinus1Hierarchy = relMinus1.getHierarchy();
					if (rel0Hierarchy > relMinus1Hierarchy)
					{
						// shift
						trackArray[row][column][trackIndex - 3].add( trackArray[row][column][trackIndex - 2] );
						trackArray[row][column][trackIndex - 3].add( trackArray[row][column][trackIndex - 1] );
						trackArray[row][column][trackIndex - 2] = trackArray[row][column][trackIndex];
						trackArray[row][column][trackIndex - 1] = new Phrase();
						trackArray[row][column][trackIndex] = new Phrase();
						trackIndex -= 2;
					}
				}
			}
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
		trackArray[row][column][trackIndex].setParens(true);
		trackArray[row][column][trackIndex].add( dictionaryElements[overtWordIndex].getPsFirstSenseType() );
		if (trackIndex > 0 && trackArray[row][column][trackIndex - 1].getSize() == 0)
		{
			final String
										 subType = priorPsSense.getSubType(),
										 subType1 = psense
								 .getSubType();
			final String twoPElement = TwoPTable.get2PElement(subType, subType1,
					trackVbct[row][column]);
			System.out.println("twoPTable:" + twoPElement);
		}
		// A P with a prel type also takes the next odd slot, so the following word again starts on
		// an even slot.
		if (isPRel)
		{
			trackIndex++;
			if (trackIndex >= trackArray[row][column].length)
			{
				System.out.println("Warning, end of track!");
			}
			trackArray[row][column][trackIndex].add( dictionary.lookUp(de.getPrelsRel()).getWordSense(0) );
		}
		trackIndex++;
		// Kept for the two-P table lookup on the next P.
		priorPsSense = psense;
	}

	public void print()
	{
		for (int overtIndex = 0; overtIndex < overtWords.length; overtIndex++)
		{
			System.out.print(overtWords[overtIndex] + "_" + posArray[overtIndex] + " ");
		}
		System.out.println();
		// Only row 0, column 0 is printed, and only up to the current trackIndex.
		for (int kIndex = 0; kIndex < trackIndex; kIndex++)
		{
			System.out.print(trackArray[0][0][kIndex] + " ");
		}
	}

	public static void main(String[] args)
	{
		OO2Parse parser = new OO2Parse();
		parser.searchForCognativeType();

		parser.print();
	}
}
