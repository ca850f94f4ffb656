package nativeLibs;

/**
 * Where this JVM looks for native libraries.
 */
public class NativeLibraryManager {

	public static String getLibraryPath() {
		return System.getProperty("java.library.path");
	}
}
