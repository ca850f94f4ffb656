package futils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Writes text to files.
 */
public class WriterUtil {

	/** Writes the text to the file; nothing when no file was chosen (null). */
	public static void save(File f, String s) {
		if (f == null) {
			System.out.println("no file chosen, nothing saved");
			return;
		}
		try {
			Files.write(f.toPath(), s.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Asks for the file, then writes the text to it. */
	public static void save(String s) {
		save(Futil.getWriteFile("save as"), s);
	}
}
