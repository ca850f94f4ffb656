package utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers for text cut out of web pages and files.
 */
public class StringUtils {

	/** The comma- or line-separated values of a text file, trimmed, empty ones left out. */
	public static String[] getCsvStrings(File f) {
		try {
			return getAsArray(new String(Files.readAllBytes(f.toPath())), ",\r\n");
		} catch (IOException e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public static File getFirstArgAsFile(String[] args) {
		return new File(args[0]);
	}

	/** The tokens between any of the delimiter characters, trimmed, empty ones left out. */
	public static String[] getAsArray(String s, String delimiter) {
		StringTokenizer st = new StringTokenizer(s, delimiter);
		List<String> l = new ArrayList<>();
		while (st.hasMoreTokens()) {
			String tok = st.nextToken().trim();
			if (tok.length() > 0) {
				l.add(tok);
			}
		}
		return l.toArray(new String[0]);
	}

	/** The text after the first marker; empty when the marker is absent. */
	public static String getRestOfString(String s, String marker) {
		int i = s.indexOf(marker);
		return i < 0 ? "" : s.substring(i + marker.length());
	}

	/** The text before the first marker; all of s when the marker is absent. */
	public static String stripFollowing(String s, String marker) {
		int i = s.indexOf(marker);
		return i < 0 ? s : s.substring(0, i);
	}

	public static boolean isDouble(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The text between start and the end marker that follows it. */
	public static String isolate(String s, String start, String end) {
		return stripFollowing(getRestOfString(s, start), end);
	}

	/** The number in Yahoo text such as "2.45", "1,234.5" or "3.1%"; 0 for "N/A" or no number. */
	public static double getYahooDouble(String s) {
		String n = s.replace(",", "").replace("%", "").trim();
		return isDouble(n) ? Double.parseDouble(n) : 0;
	}

	public static int getNumberOfDigits(String s) {
		int n = 0;
		for (char c : s.toCharArray()) {
			if (Character.isDigit(c)) {
				n++;
			}
		}
		return n;
	}
}
