/*
 * Supplies two fixed fonts: plain 10-point Arial and bold 12-point SansSerif.
 */
package utils;

import java.awt.Font;

public class FontUtils {
	
	public static Font getFont() {
		return new Font("Arial", Font.PLAIN, 10);
	}
	
	public static Font getTreeFont() {
		return new Font("SansSerif", Font.BOLD, 12);
	}
}
