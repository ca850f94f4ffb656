/*
 * Drives CdLabelPrinterFrame through its menu: Open shows the title label, Set Title and Set Date
 * take answers from input dialogs, an invalid date brings a message and keeps the old date, Print
 * must produce a PDF and Quit disposes the frame.
 */
package galdeRia.ch44Printing.cdLabel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gui.Windows;
import utils.PdfPrinter;

class CdLabelPrinterFrameTest {

	@AfterEach
	void close() throws Exception {
		Windows.disposeAll();
	}

	@Test
	void menuSetsTitleAndDateThenPrintsAndQuits() throws Exception {
		CdLabelPrinterFrame.main(null);
		CdLabelPrinterFrame frame = Windows.find(CdLabelPrinterFrame.class);
		JLabel title = frame.getTitleLabel();
		assertFalse(title.isShowing());
		// Windows.choose clicks later on the event thread, so the modal input dialog it opens can
		// still be found and answered from here.
		Windows.choose("Open");
		Windows.find(JLabel.class);
		assertTrue(title.isShowing());

		Windows.choose("Set Title");
		Windows.answer("Road Trip Mix");
		// settle runs two event-queue rounds so the change the answer triggers has happened before
		// the label is read.
		Windows.settle();
		assertEquals("Road Trip Mix", title.getText());

		Windows.choose("Set Date");
		Windows.answer("07/04/2026");
		Windows.settle();
		assertEquals("07/04/2026", new SimpleDateFormat("MM/dd/yyyy").format(frame.getDate()));

		Windows.choose("Set Date");
		// Month 13 and day 45 make no valid date, so a message naming the text appears and the
		// date stays unchanged.
		Windows.answer("13/45/2026");
		JOptionPane message = Windows.find(JOptionPane.class);
		assertEquals("not a date: 13/45/2026", message.getMessage());
		// Setting the pane's value closes the message as if OK had been pressed.
		SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
		assertEquals("07/04/2026", new SimpleDateFormat("MM/dd/yyyy").format(frame.getDate()));

		long before = System.currentTimeMillis();
		Windows.choose("Print");
		// The time is taken before the click, so only a PDF from this print counts.
		assertTrue(PdfPrinter.printedSince(before), "no PDF from the print");

		Windows.choose("Quit");
		Windows.settle();
		assertFalse(frame.isDisplayable());
	}
}
