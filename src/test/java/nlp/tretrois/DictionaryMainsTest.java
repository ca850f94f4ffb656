/*
 * Runs the tretrois package's demonstration mains in this JVM and captures what they print through
 * Console.out. Each output is checked against expected text, or only its start for the long
 * listings. Box's main ends the program, so it runs in a second JVM through Jvm.out, and only the
 * end of its output is checked.
 */
package nlp.tretrois;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import utils.Console;
import utils.Jvm;

class DictionaryMainsTest {

	@Test
	void theMainsPrintTheDictionaryAndItsSenses() throws Exception {
		String dictionary = Console.out(() -> Dictionary.main(null));
		// The whole output is passed as the assertion message, so a prefix mismatch shows it in
		// full.
		assertTrue(dictionary.startsWith("a:prel_det_15 ;:- \nbe:rel_vbcopula_50 ; \n"), dictionary);
		assertTrue(Console.out(() -> DictionaryElement.main(null)).startsWith("contains p\nwaverley:p_uniq_-1 ; \np_uniq_-1 \n"));
		// These mains print a short, fixed output, so it is compared exactly.
		assertEquals("rel_vt_14 rel_vi_14 p_qbl_-1 \nThe containsPRelType:true\nman containsPRelType:false\n",
				Console.out(() -> SenseTypes.main(null)));
		assertEquals("(man_vt the_det boat_qbl (clive_uniq gave_vt frogs_qtz )(clive_uniq gave_vt frogs_qtz ))\n",
				Console.out(() -> Phrase.main(null)));
		assertEquals("._punct\n", Console.out(() -> PhraseInterface.main(null)));
		assertEquals("rel_silent_15\nisVerb false\n", Console.out(() -> SenseType.main(null)));
		assertTrue(Console.out(() -> TretroisSet.main(null)).startsWith("P:boy=true\nP:computer=true\nRel:because=true\n"));
		assertEquals("Clive p_uniq_-1 \ngave rel_vt_50 rel_v_50 \nthe prel_det_15 \nboy p_qbl_-1 \na prel_det_15 \n"
				+ "cat p_qbl_-1 \n. rel_punct_95 \n\n", Console.out(() -> Utils.main(null)));
		// the silent rel that "that" brings is the dictionary's own ":-"
		assertEquals(":-", Dictionary.getDictionary().lookUp("that").getPrelsRel());
	}

	@Test
	void aMissingWordEndsTheMain() throws Exception {
		// "every" is not in the dictionary, and lookUp ends the program
		assertTrue(Jvm.out(Box.class).endsWith("LookUp failed:every\n"));
	}
}
