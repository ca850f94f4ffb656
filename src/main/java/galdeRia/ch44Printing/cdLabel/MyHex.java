package galdeRia.ch44Printing.cdLabel;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the label printer's menu. Their images are missing, so each is a blank 16 by 16
 * placeholder.
 */
public class MyHex {

	private static Icon getBlankIcon() {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}

	public static Icon getOpenIcon() {
		return getBlankIcon();
	}

	public static Icon getPrinterIcon() {
		return getBlankIcon();
	}

	public static Icon getClockIcon() {
		return getBlankIcon();
	}

	public static Icon getExitIcon() {
		return getBlankIcon();
	}
}
