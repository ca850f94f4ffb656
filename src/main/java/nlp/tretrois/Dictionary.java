/*
 * Builds a fixed lexicon once, in a static initializer, and shares it through getDictionary. Each
 * entry pairs a word, punctuation mark or silent token with a SenseTypes built from string codes
 * and with a prels-rel string. Lookups lowercase the query and scan the entries in insertion
 * order. A miss prints a message and ends the process, so callers never receive null.
 * getDictionaryElements resolves a whole word array through the shared instance, while main builds
 * a separate instance only to print it.
 */
package nlp.tretrois;

import java.util.Vector;

import utils.PrintUtils;

public final class Dictionary {

  /**
   * Raw Vector of DictionaryElement kept in insertion order; lookUp returns the first entry whose
   * word matches, so order decides which of two equal words would win.
   */
  private Vector elements;
  /**
   * Set by the static initializer when the class is initialized.
   */
  private static Dictionary dictionary;

  /**
   * Private, so makeDictionary is the only source of instances.
   */
  private Dictionary() {
    elements = new Vector();
  }

  static {
    dictionary = makeDictionary();
  }
  
  /**
   * Every caller gets the same mutable instance, so an add through it changes what all later
   * lookups see.
   */
  public static Dictionary getDictionary() {
    return dictionary;
    
  }

  /**
   * Builds a fresh instance rather than using the shared one, so printing leaves the shared
   * instance alone.
   */
  public static void main(final String[] args) {
    final Dictionary dictionary = Dictionary.makeDictionary();
    dictionary.print();
    return;
  }

  /**
   * Entries whose third argument is ":-" or "-:" (a, green, that, the) name a silent entry added
   * further down. The parser looks that string up again, so it must remain a word in this table or
   * lookUp ends the process.
   */
  private static Dictionary makeDictionary() {
    final Dictionary dictionary = new Dictionary();

    // The variable is reused, but each entry gets a new SenseTypes object. This matters because
    // the DictionaryElement constructor writes the prels-rel string onto the object it is given,
    // so one shared object would carry only the last value.
    SenseTypes senseTypes;

    senseTypes = new SenseTypes(new String[] { "Prel_det_15" });
    dictionary.add(new DictionaryElement("a", senseTypes, ":-"));

    senseTypes = new SenseTypes(new String[] { "rel_vbcopula_50" });
    dictionary.add(new DictionaryElement("be", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_highrel_80" });
    dictionary.add(new DictionaryElement("because", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "p_uniq" });
    dictionary.add(new DictionaryElement("Sun", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "p_qbl" });
    dictionary.add(new DictionaryElement("bird", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qtz" });
    dictionary.add(new DictionaryElement("birds", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qbl" });
    dictionary.add(new DictionaryElement("boy", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qbl" });
    dictionary.add(new DictionaryElement("cat", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_qtz" });
    dictionary.add(new DictionaryElement("boys", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qtz" });
    dictionary.add(new DictionaryElement("cats", senseTypes, ""));

    // For entries with several codes, the order matters: OOParse places getWordSense(0), the sense
    // at index 0, so reordering these codes changes what it puts on the track.
    senseTypes = new SenseTypes(new String[] { "P_qbl", "rel_vt_50", "rel_vi_50" });
    dictionary.add(new DictionaryElement("boat", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "rel_vi_50", "P_qbl" });
    dictionary.add(new DictionaryElement("build", senseTypes, ""));

    // Stored as "clive", since DictionaryElement lowercases every word; lookUp also lowercases, so
    // "Clive" and "clive" both match.
    senseTypes = new SenseTypes(new String[] { "P_uniq" });
    dictionary.add(new DictionaryElement("Clive", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "p_qbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("dog", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "rel_vi_50" });
    dictionary.add(new DictionaryElement("drank", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_qbl" });
    dictionary.add(new DictionaryElement("frog", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qtz" });
    dictionary.add(new DictionaryElement("frogs", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "rel_v_50" });
    dictionary.add(new DictionaryElement("gave", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("gift", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_pastpart", "P_adj" });
    dictionary.add(new DictionaryElement("given", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_ger", "P_adj" });
    dictionary.add(new DictionaryElement("giving", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_qtz", "rel_vi_50" });
    dictionary.add(new DictionaryElement("glasses", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "Prel_adj_15" });
    dictionary.add(new DictionaryElement("green", senseTypes, "-:"));
    
    senseTypes = new SenseTypes(new String[] { "P_uniq" });
    dictionary.add(new DictionaryElement("he", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "p_qbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("house", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "p_qtz", "rel_vt_50" });
    dictionary.add(new DictionaryElement("houses", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_prep_40", "rel_path_60" });
    dictionary.add(new DictionaryElement("in", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "p_qbl" });
    dictionary.add(new DictionaryElement("make", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("man", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_uniq" });
    dictionary.add(new DictionaryElement("Mary", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "rel_vi_50", "P_pastpart" });
    dictionary.add(new DictionaryElement("met", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_qtz", "rel_vi_50" });
    dictionary.add(new DictionaryElement("nests", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "rel_prep_36", "rel_prep_40" });
    dictionary.add(new DictionaryElement("of", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "rel_path_60", "rel_prep_40" });
    dictionary.add(new DictionaryElement("on", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_qbl", "P_unqbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("port", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vbsent_50", "rel_vt_50", "rel_vi_50", "P_qbl" });
    dictionary.add(new DictionaryElement("saw", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vbsent_50", "rel_vt_50", "rel_vi_50", "P_qbl" });
    dictionary.add(new DictionaryElement("saws", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_uniq" });
    dictionary.add(new DictionaryElement("Sunday", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_relpro", "P_unqbl", "Prel_det_15" });
    dictionary.add(new DictionaryElement("that", senseTypes, ":-"));

    senseTypes = new SenseTypes(new String[] { "prel_det_15" });
    dictionary.add(new DictionaryElement("the", senseTypes, ":-"));

    senseTypes = new SenseTypes(new String[] { "rel_vbsent_50", "rel_vi_50" });
    dictionary.add(new DictionaryElement("thinks", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "p_qbl", "rel_vt_50" });
    dictionary.add(new DictionaryElement("tree", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "P_qtz", "rel_vt_50" });
    dictionary.add(new DictionaryElement("trees", senseTypes, ""));

    senseTypes = new SenseTypes(new String[] { "rel_vbcopula_50" });
    dictionary.add(new DictionaryElement("was", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_uniq" });
    dictionary.add(new DictionaryElement("Waverley", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "P_relpro", "P_unqbl" });
    dictionary.add(new DictionaryElement("who", senseTypes, ""));
    
    senseTypes = new SenseTypes(new String[] { "rel_vt_50", "rel_vi_50" });
    dictionary.add(new DictionaryElement("wrote", senseTypes, ""));

    // more rel rel_types...
    senseTypes = new SenseTypes(new String[] { "rel_punct_68" });
    // Punctuation marks are unchanged by lowercasing, so they are stored and matched exactly as
    // written.
    dictionary.add(new DictionaryElement(",", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_punct_90" });
    dictionary.add(new DictionaryElement(";", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_punct_95" });
    dictionary.add(new DictionaryElement(".", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_punct_95" });
    dictionary.add(new DictionaryElement("!", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_punct_95" });
    dictionary.add(new DictionaryElement("?", senseTypes, ""));
    // silents
    senseTypes = new SenseTypes(new String[] { "rel_silent_10" });
    // From here on, entries are also looked up by name from code: ":-" and "-:" are the prels-rel
    // targets above, and OOParse looks up the first token of each TwoPTable result, which must
    // also be an entry.
    dictionary.add(new DictionaryElement("o", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_15" });
    dictionary.add(new DictionaryElement("-:", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_15" });
    dictionary.add(new DictionaryElement(":-", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_30" });
    dictionary.add(new DictionaryElement("scm", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_30" });
    // Stored as "relproa"; a lookUp of "relproA" still finds it because the query is lowercased
    // too.
    dictionary.add(new DictionaryElement("relproA", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_37" });
    dictionary.add(new DictionaryElement("gpR", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_38" });
    dictionary.add(new DictionaryElement("gpL", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_39" });
    dictionary.add(new DictionaryElement("relproB", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_44" });
    dictionary.add(new DictionaryElement("whobe", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_45" });
    dictionary.add(new DictionaryElement("ido", senseTypes, ""));
    senseTypes = new SenseTypes(new String[] { "rel_silent_45" });
    dictionary.add(new DictionaryElement("cmp", senseTypes, ""));
    // general undefined - "anyrel"
    senseTypes = new SenseTypes(new String[] { "rel_none_12" });
    // The "_" token is matched like any other word; nothing in lookUp treats it as a wildcard.
    dictionary.add(new DictionaryElement("_", senseTypes, ""));
    return dictionary;
  }

  /**
   * Appends without checking for duplicates, so a repeated word stays unreachable by lookUp behind
   * the earlier one.
   */
  public void add(final DictionaryElement de) {
    elements.addElement(de);
    return;
  }

  /**
   * Returns a new array on each call, so callers may reorder or overwrite it without touching the
   * Vector, though the elements themselves are shared. lookUp calls this once per lookup, paying
   * for a full copy each time.
   */
  public DictionaryElement[] getDictionaryArray() {
    final DictionaryElement[] da = new DictionaryElement[elements.size()];

    elements.copyInto(da);
    return da;
  }

  public void print() {
    PrintUtils.print(getDictionaryArray());
    return;
  }

  public DictionaryElement lookUp(final WordSense s) {
    return lookUp(s.getOvertWord());
  }

  /**
   * Linear scan: the query is lowercased and compared with equals against each stored word, which
   * the constructor already lowercased. For example, "Make" becomes "make" and matches the entry
   * added as "make", and "Sun" matches the entry stored as "sun". A null word throws
   * NullPointerException at toLowerCase.
   */
  public DictionaryElement lookUp(String word) {
    word = word.toLowerCase();
    final DictionaryElement[] de = getDictionaryArray();
    for (int i = 0; i < de.length; i++) {
      if (de[i].getS().equals(word)) {
        return de[i];
      }
    }
    // On a miss the process ends with status 0 after printing the lowercased word, so the null
    // below is never returned.
    System.out.println("LookUp failed:" + word);
    System.exit(0);
    return null;
  }
  
  /**
   * Resolves each word through the shared instance and returns entries in the same order and
   * length as the input; one unknown word ends the whole process.
   */
  public static DictionaryElement[] getDictionaryElements(String[] overtWords) {

    DictionaryElement[] dea = new DictionaryElement[overtWords.length];
    
    for (int i=0; i< dea.length; i++) {
      dea[i] = dictionary.lookUp(overtWords[i]);
    }
    return dea;
  }

}
