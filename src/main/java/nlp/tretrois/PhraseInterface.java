/*
 * Declares the verb-count, parenthesis, sense and clone operations of a phrase; its static main
 * looks up "." in the dictionary and prints a WordSense built from that entry's first sense type.
 */
package nlp.tretrois;

public interface PhraseInterface {
	public int getVerbCount();
	public boolean hasParens();
	public void setParens(boolean b);
	public SenseType getSense();
	public PhraseInterface clone();
	public static void main(String[] args) {
		Dictionary d = Dictionary.getDictionary();
		DictionaryElement de = d.lookUp(".");
		SenseTypes senseTypes = de.getSenseTypes();
		WordSense ws = new WordSense(".",senseTypes.getSenseType(0));
		ws.print();
	}
}
