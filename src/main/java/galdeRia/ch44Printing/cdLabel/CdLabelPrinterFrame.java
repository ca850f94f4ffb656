package galdeRia.ch44Printing.cdLabel;

import gui.ClosableJFrame;
import gui.In;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a CD label, a title over a date, and prints it. The File menu opens, prints and quits, and
 * sets the title and the date.
 */
public class CdLabelPrinterFrame extends ClosableJFrame implements Printable {
	private final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private Date date = new Date();
	private final JLabel titleLabel = new JLabel("CD title", SwingConstants.CENTER);
	private final JLabel dateLabel = new JLabel("", SwingConstants.CENTER);
	private final JPanel labelPanel = new JPanel(new GridLayout(0, 1));

	public CdLabelPrinterFrame() {
		super("CD Label Printer");
		titleLabel.setFont(new Font("Serif", Font.BOLD, 28));
		labelPanel.setBackground(Color.white);
		labelPanel.add(titleLabel);
		labelPanel.add(dateLabel);
		labelPanel.setVisible(false);
		getContentPane().add(labelPanel);
		JMenuBar mb = new JMenuBar();
		CdLabelPrinterFileMenu.addFileMenu(this, mb);
		setJMenuBar(mb);
	}

	public Date getDate() {
		return date;
	}

	/** Shows the label with the given date. */
	public void showLabel(Date d) {
		date = d;
		dateLabel.setText(dateFormat.format(d));
		labelPanel.setVisible(true);
		validate();
		repaint();
	}

	public JLabel getTitleLabel() {
		return titleLabel;
	}

	/** Asks for the new text of a line of the label, such as its title. */
	public void setDateLabel(JLabel line) {
		String s = In.getString("new text for \"" + line.getText() + "\"");
		if (s != null) {
			line.setText(s);
		}
	}

	/** Asks for the date, as MM/dd/yyyy, and shows the label with it; other text keeps the old date. */
	public void setDate() {
		String s = In.getString("date (MM/dd/yyyy)");
		if (s == null) {
			return;
		}
		try {
			dateFormat.setLenient(false);
			showLabel(dateFormat.parse(s.trim()));
		} catch (ParseException e) {
			In.message("not a date: " + s);
		}
	}

	/** Prints the label on one page. */
	public int print(Graphics g, PageFormat pf, int page) {
		if (page > 0) {
			return NO_SUCH_PAGE;
		}
		g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
		labelPanel.printAll(g);
		return PAGE_EXISTS;
	}

	/** Sends the label to the default printer. */
	public void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		try {
			job.print();
		} catch (PrinterException e) {
			System.out.println("CdLabelPrinterFrame.print: " + e);
		}
	}

	public static void main(String[] args) {
		CdLabelPrinterFrame frame = new CdLabelPrinterFrame();
		frame.setSize(400, 250);
		frame.setVisible(true);
	}
}
