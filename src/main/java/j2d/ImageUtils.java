/*
 * Returns the default screen's size in pixels, through the AWT toolkit.
 */
package j2d;

import java.awt.Dimension;
import java.awt.Toolkit;

public class ImageUtils {

	public static Dimension getScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
