package classUtils.putils;

import java.io.File;

import nativeLibs.NativeLibraryManager;

/**
 * Prints where native libraries are looked for.
 */
public class LibraryPathUtils {

	/** Prints each element of java.library.path on a line. */
	public static void printLibraryPaths() {
		for (String dir : NativeLibraryManager.getLibraryPath().split(File.pathSeparator)) {
			System.out.println(dir);
		}
	}
}
