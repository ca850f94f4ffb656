/*
 * Opens TretroisTwee's tree window and checks its model: a Track root with nine boxes and 27
 * leaves, where the leaf at child 4, index 2 is named p4,2.
 */
package nlp.tretrois;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;

class TretroisTweeTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void showsATrackOfNineBoxes() throws Exception {
		TretroisTwee.main(null);
		DefaultMutableTreeNode top = (DefaultMutableTreeNode) Windows.find(JTree.class).getModel().getRoot();
		assertEquals("Track", top.toString());
		assertEquals(9, top.getChildCount());
		assertEquals(27, top.getLeafCount());
		assertEquals("p4,2", top.getChildAt(4).getChildAt(2).toString());
	}
}
