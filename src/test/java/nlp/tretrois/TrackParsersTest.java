/*
 * Runs each track parser's main on the example sentence and checks the end of what it prints: the
 * tagged sentence in POS, followed by that parser's bracketed or flattened result.
 */
package nlp.tretrois;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import utils.Console;

class TrackParsersTest {
	/**
	 * Each main prints this word_tag line just before its result, so every check appends its
	 * expected result to it.
	 */
	private static final String POS = "Clive_uniq gave_vt the_det boy_qbl a_det cat_qbl ._punct \n";

	@Test
	void theExampleSentenceIsParsedOntoTracks() throws Exception {
		assertTrue(Console.out(() -> TrackController.main(null))
				.endsWith(POS + "[(Clive)gave[(the):-[(boy)o[(a):-(cat)]]]] . \nPhrase:\n"));
		assertTrue(Console.out(() -> TTParse.main(null)).endsWith(POS + "(Clive) gave (the) :- (boy) o [(a):-(cat)] . "));
		assertTrue(Console.out(() -> OOParse.main(null))
				.endsWith(POS + "clive_uniq  gave_vt  the_det  :-_silent  boy_qbl  o_silent  a_det :-_silent cat_qbl  ._punct  "));
		assertTrue(Console.out(() -> OO2Parse.main(null))
				.endsWith(POS + "(clive_uniq ) gave_vt  (the_det ) :-_silent  (boy_qbl )  (a_det :-_silent (cat_qbl )) ._punct  "));
		String symbols = Console.out(() -> SymbolParse.main(null));
		// SymbolParse's trace is long, so only the picture building step and some k-numbered slots
		// are checked, with the full trace in the failure message.
		assertTrue(symbols.contains("Picture Building with:._puncth1=95h2=15\nk=7 after picture building\n"), symbols);
		// the 2P table's term goes between boy and a, where no rel came
		assertTrue(symbols.contains("k=4:[((boy_qbl) )] vbct=0\nk=5:[scm_silent ] vbct=0\nk=6:[((a_det) )] vbct=0\n"), symbols);
		assertTrue(symbols.endsWith("k=7:{:-_silent } vbct=0\nk=8:{((cat_qbl) )} vbct=0\n"), symbols);
	}
}
