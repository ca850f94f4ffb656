/*
 * Opens the Templates window and checks that its HTML viewer holds both PEGY and 401k qualified;
 * the window is disposed after the test so it cannot reach later tests.
 */
package fidelity.finance.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;

class TemplatesTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void showsTheTemplateInAnHtmlViewer() throws Exception {
		Templates.main(null);
		String html = Windows.find(JEditorPane.class).getText();
		assertTrue(html.contains("PEGY") && html.contains("401k qualified"), html);
	}
}
