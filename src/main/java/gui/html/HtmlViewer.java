/*
 * Builds a window of 800 by 600 and shows it at once; setHtml replaces the whole page in a
 * read-only scrolling pane.
 */
package gui.html;

import gui.ClosableJFrame;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * A window that shows HTML.
 */
public class HtmlViewer extends ClosableJFrame {
	private final JEditorPane pane = new JEditorPane("text/html", "");

	public HtmlViewer() {
		super("HtmlViewer");
		pane.setEditable(false);
		getContentPane().add(new JScrollPane(pane));
		setSize(800, 600);
		setVisible(true);
	}

	public void setHtml(String html) {
		pane.setText(html);
		// Puts the caret at the start, so the view opens at the top of the page.
		pane.setCaretPosition(0);
	}
}
