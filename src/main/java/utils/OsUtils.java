/*
 * Classifies the operating system by os.name: the family checks compare lowercase prefixes, while
 * the XP check needs the whole name, case ignored.
 */
package utils;

/**
 * Which operating system this is, from os.name.
 */
public class OsUtils {

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static boolean isWindows() {
		return getOsName().toLowerCase().startsWith("windows");
	}

	public static boolean isMacOs() {
		return getOsName().toLowerCase().startsWith("mac");
	}

	public static boolean isWindowsXp() {
		return getOsName().equalsIgnoreCase("windows xp");
	}
}
