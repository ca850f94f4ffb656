/*
 * Holds one lexicon entry: a word stored in lower case and its SenseTypes, onto which the
 * constructor writes the lowercased prels-rel string. Query methods delegate to that SenseTypes,
 * and getWordSense and getPsFirstSenseType wrap a chosen SenseType together with the word in a new
 * WordSense.
 */
package nlp.tretrois;

public class DictionaryElement {

  private String word;
  private SenseTypes senseTypes;

  /**
   * The given SenseTypes is changed, not copied, so it must not be shared between entries. A null
   * word or prelsRel throws NullPointerException.
   */
  public DictionaryElement(final String word, final SenseTypes senseTypes,
      final String prelsRel) {
    this.word = word.toLowerCase();
    this.senseTypes = senseTypes;
    senseTypes.setPrelsRel(prelsRel.toLowerCase());
  }

  public boolean containsRelType() {
    return senseTypes.containsRelType();
  }

  public String getS() {
    return word;
  }

  public SenseTypes getSenseTypes() {
    if (senseTypes == null) {
      System.out.println("ER! SenseType null for:" + word);
    }
    return senseTypes;
  }
  
  public String getPrelsRel() {
    return senseTypes.getPrelsRel();
  }
  
  /**
   * For example, the entry for "a" prints as "a:", then the SenseTypes text, then ";:-" and a
   * trailing space.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(word);
    sb.append(":");
    sb.append(senseTypes);
    sb.append(";");
    if (getPrelsRel() != null) sb.append(getPrelsRel());
    sb.append(" ");
    return sb.toString();
  }


  public static void testPrint(final DictionaryElement de) {
    final SenseTypes st = de.getSenseTypes();
    if (st.containsRelType()) {
      System.out.println("contains rel");
      
    }
    if (st.canBeP()) {
      System.out.println("contains p");

    }
    System.out.println(de);
    System.out.println(st);
  }
  
  /**
   * Each pair of calls should print the same entry, since both the stored word and the query are
   * lowercased.
   */
  public static void main(String [] args) {
    Dictionary dictionary = Dictionary.getDictionary();
    testPrint( dictionary.lookUp("Waverley") );
    testPrint( dictionary.lookUp("waverley") );
    testPrint( dictionary.lookUp("Make") );
    testPrint( dictionary.lookUp("make") );
  }
  
  public WordSense getWordSense(int senseTypeIndex) {
    SenseType st = senseTypes.getSenseType(senseTypeIndex);
    return new WordSense(getS(), st);
  }
  
  public WordSense getPsFirstSenseType() {
    SenseType st = getSenseTypes().getFirstPsSenseType();
    return new WordSense(getS(), st);
  }
  
  public boolean canBeRel() {
    return senseTypes.containsRelType();
  }

  public boolean canBeP() {
    return senseTypes.canBeP();
  }
}
