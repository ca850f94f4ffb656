/*
 * Splits a fixed example sentence on single spaces into overt words and looks each word up once in
 * the shared dictionary at construction, so that Tracks can fetch a word's DictionaryElement by
 * its position in the sentence.
 */
package nlp.tretrois;

public class Utils {

	private String[] overtWords;
	private Dictionary d;
	private DictionaryElement[] dea;
	private String s;
	
	public Utils() {
		init();

	}
	private void init() {
		overtWords = getOvertWords();
		// d must be set before getDictionaryElements runs, because that method looks up every word
		// through d.
		d = Dictionary.getDictionary();
		dea = getDictionaryElements();
	}


	public String getExampleSentence() {
		return "Clive gave the boy a cat .";
	}

	/**
	 * Splits the sentence again on each call, so each caller gets a new array; the example gives 7
	 * words, with "." as the last.
	 */
	public String[] getOvertWords() {
		String exampleSentence = getExampleSentence();
		return getOvertArray(exampleSentence);
		
	}


	private String[] getOvertArray(String s) {
		String[] overtWords;
		overtWords = s.split(" ");
		return overtWords;
	}
	
	private DictionaryElement[] getDictionaryElements() {
		String[] s = getOvertWords();
		DictionaryElement[] de = new DictionaryElement[s.length];
		for (int i = 0; i < s.length; i++) {
			de[i] = d.lookUp(s[i]);
		}
		return de;
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < overtWords.length; i++) {
			sb.append(overtWords[i] + " " + dea[i].getSenseTypes() + "\n");
		}
		return sb.toString();
	}
	/**
	 * Return the dictionary element of the overt word at the index.
	 * @param overtWordIndex
	 * @return the dictionary element
	 */
	public DictionaryElement getElementAt(int overtWordIndex) {
		// overtWordIndex must be 0 to getNumberOfOvertWords() - 1, or an
		// ArrayIndexOutOfBoundsException is thrown.
		return dea[overtWordIndex];
		
	}
	/**
	 * Get the number of words in the example sentence.
	 */
	public int getNumberOfOvertWords() {
		return dea.length;
	}
	public static void main(String[] args) {
		
		Utils u = new Utils();
		
		System.out.println(u);
	}

}
