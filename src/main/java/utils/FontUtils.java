package utils;

import java.awt.Font;

public class FontUtils {
	
	/**
	 * Each call builds a new Font: 10-point plain.
	 */
	public static Font getFont() {
		Font font = new Font("Arial", Font.PLAIN, 10);
		return font;
	}
	
	public static Font getTreeFont() {
		Font font = new Font("SansSerif", Font.BOLD, 12);
		return font;
	}
}
