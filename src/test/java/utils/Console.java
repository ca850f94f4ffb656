/*
 * Swaps System.out for an in-memory stream while the job runs, restores it in finally even if the
 * job throws, and strips carriage returns so expected text uses \n alone.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a program's code and returns what it printed. */
public class Console {

	public interface Job {
		void run() throws Exception;
	}

	public static String out(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			job.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString().replace("\r", "");
	}
}
