/*
 * Prints the 2P table, checks the JTable its main shows, and looks up cells through TwoPTable's
 * static getters; windows are disposed after the test.
 */
package nlp.tretrois;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.Console;

class TwoPTableTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void printsTheTableAndShowsItInAWindow() throws Exception {
		String out = Console.out(() -> TwoPTable.main(null));
		assertTrue(out.startsWith("det,uniq,qtz qbl unqbl,adj,ger,pastpart,relpro\nscm whobe,scm ido cmp whobe,o scm,"), out);
		JTable table = Windows.find(JTable.class);
		// Thirteen columns: the relpro header is at index 6, and relproB is in the last column,
		// index 12.
		assertEquals(13, table.getColumnCount());
		assertEquals("relpro", table.getColumnName(6));
		assertEquals("relproB", table.getValueAt(0, 12));
		// column 2 * 1 + 1 + verb count of row uniq
		assertEquals("o scm ido cmp", TwoPTable.get2PElement("uniq", "uniq", 0));
		assertEquals("o scm", TwoPTable.get2PElement("uniq", "uniq", 1));
		// The word sense at index 0 of the uniq, uniq cell prints as o_silent.
		assertEquals("o_silent", TwoPTable.get2PWordSense("uniq", "uniq", 0).toString());
		// relpro has the one last column
		assertEquals("relproB", TwoPTable.getRelPro());
		assertEquals("relproB", TwoPTable.get2PElement("qtz", "relpro", 1));
	}
}
