package utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Runs a program's main in a second JVM, as ./run does, for programs that end with System.exit. */
public class Jvm {

	public static String out(Class<?> main) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		for (String option : new String[] {"jdk.net.hosts.file", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"}) {
			command.add("-D" + option + "=" + System.getProperty(option));
		}
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(main.getName());
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}
}
