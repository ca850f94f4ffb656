package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs operating system commands.
 */
public class ExecUtils {

	/**
	 * Runs the command, split at blanks, and returns its output lines, standard error after
	 * standard output, once it has ended.
	 */
	public static String[] executeCommand(String command) throws IOException {
		ProcessBuilder pb = new ProcessBuilder(command.trim().split("\\s+"));
		pb.redirectErrorStream(true);
		Process p = pb.start();
		List<String> lines = new ArrayList<>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				lines.add(line);
			}
		}
		return lines.toArray(new String[0]);
	}
}
