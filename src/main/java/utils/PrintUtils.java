package utils;

import java.util.Collection;

/**
 * Console printing helpers.
 */
public class PrintUtils {

	/** Prints the elements one a line. */
	public static void print(Object[] o) {
		for (int i = 0; i < o.length; i++) {
			System.out.println(o[i]);
		}
	}

	/** Prints the elements one a line. */
	public static void print(Collection c) {
		print(c.toArray());
	}

	public static void println(String s) {
		System.out.println(s);
	}

	/** Prints each line behind its number, starting at 1. */
	public static void printNumberedLines(String[] lines) {
		for (int i = 0; i < lines.length; i++) {
			System.out.println((i + 1) + ":" + lines[i]);
		}
	}
}
