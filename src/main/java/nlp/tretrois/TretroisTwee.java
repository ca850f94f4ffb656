package nlp.tretrois;

import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Swing panel showing the given tree in a scroll pane, with at most one node selected at a time.
 */
public class TretroisTwee extends JPanel implements TreeSelectionListener {

	 private JTree tree;

	    public TretroisTwee(DefaultMutableTreeNode top) {

	        super(new FlowLayout());

	        //Create a tree that allows one selection at a time.
	        tree = new JTree(top);
	        tree.getSelectionModel().setSelectionMode
	                (TreeSelectionModel.SINGLE_TREE_SELECTION);

	        //Listen for when the selection changes.
	        tree.addTreeSelectionListener(this);

	        //Create the scroll pane and add the tree to it. 
	        JScrollPane treeView = new JScrollPane(tree);

	        //Add the scroll pane to this panel.
	        add(treeView);
	        }

	        @Override
	        /** Required by TreeSelectionListener interface. */
	        public void valueChanged(TreeSelectionEvent e) {
	            // getLastSelectedPathComponent returns null once the selection is cleared, so node
	            // may be null.
	            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
	                       tree.getLastSelectedPathComponent();
	        }

	        /**
	         * Fixed demo shape: root "Track", nine boxes box0 to box8, each with three leaves
	         * named by box and slot, e.g. "p4,2". That makes 27 leaves in all.
	         */
	        public static DefaultMutableTreeNode getNodes() {
	            DefaultMutableTreeNode top =
	                new DefaultMutableTreeNode("Track");
	            for (int b = 0; b < 9; b++) {
	            	DefaultMutableTreeNode box1 = new DefaultMutableTreeNode("box" + b);
	            	
	            	for (int p = 0; p < 3; p++) {
	            		box1.add(new DefaultMutableTreeNode("p" + b + "," + p));	
	            	}
	            	top.add(box1);	            	
	            }
	            return top;
	        }

	    public static void show(DefaultMutableTreeNode top) {

	        //Create and set up a window.
	        JFrame frame = new JFrame("TretroisTwee");
	        // Closing this window ends the JVM.
	        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	        //Add content to the window.
	        frame.add(new TretroisTwee(top));

	        //Display the window.
	        frame.pack();
	        // pack above sizes the frame to the panel's preferred size before it is shown.
	        frame.setVisible(true);
	    }

	    public static void main(String[] args) {

	        DefaultMutableTreeNode treeNode = getNodes();
	        show(treeNode);
	    }

}
