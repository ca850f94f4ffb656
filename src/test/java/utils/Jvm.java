package utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs a program's main in a second JVM, for programs that end with System.exit. */
public class Jvm {

	/** Starts the main with this JVM's class path and the given JVM options. */
	public static Process start(Class<?> main, String... options) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.addAll(Arrays.asList(options));
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(main.getName());
		return new ProcessBuilder(command).redirectErrorStream(true).start();
	}

	/** Runs the main as ./run does, pointed at the web stand-in, and returns what it printed. */
	public static String out(Class<?> main) throws Exception {
		List<String> options = new ArrayList<>();
		for (String option : new String[] {"jdk.net.hosts.file", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"}) {
			options.add("-D" + option + "=" + System.getProperty(option));
		}
		Process p = start(main, options.toArray(new String[0]));
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}
}
