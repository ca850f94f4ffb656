/*
 * Checks SystemUtils against this JVM's own properties: the temp directory main prints, the java
 * command under the SDK home, the property listings, and the preference directory made under a
 * user.home that is pointed at a temporary folder and restored in finally.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lanneren.rjs.fc.FractalsJob_1;

class SystemUtilsTest {

	@Test
	void mainPrintsTheTempDirectory() throws Exception {
		assertEquals(System.getProperty("java.io.tmpdir") + "\n", Console.out(() -> SystemUtils.main(null)));
	}

	@Test
	void runMainRunsTheJobInASecondJvm() throws Exception {
		String[] lines = SystemUtils.runMain(FractalsJob_1.class);
		assertEquals(12, lines.length);
		assertTrue(lines[6].contains("*****"), String.join("\n", lines));
		String numbered = Console.out(SystemUtils::testRunMain);
		assertTrue(numbered.contains("\n12:"), numbered);
	}

	@Test
	void sdkCommandIsFoundUnderTheJavaHome() {
		File java = SystemUtils.getSdkCommand("java");
		assertTrue(java.canExecute(), java.toString());
	}

	@Test
	void propertiesArePrinted() throws Exception {
		String props = Console.out(SystemUtils::props);
		assertTrue(props.contains("java.version = " + System.getProperty("java.version")), props);
		// What printProps sends to a PrintStub is expected on standard output as key = value
		// lines, while testPrintProps prints key=value without spaces.
		String stub = Console.out(() -> SystemUtils.printProps(new PrintStub()));
		assertTrue(stub.contains("os.name = " + System.getProperty("os.name")), stub);
		String facts = Console.out(SystemUtils::testPrintProps);
		assertTrue(facts.contains("os.name=" + System.getProperty("os.name")), facts);
		assertTrue(facts.contains("getSdkHome=" + System.getProperty("java.home")), facts);
		assertTrue(facts.contains("java.io.tmpdir=" + System.getProperty("java.io.tmpdir")), facts);
		assertTrue(SystemUtils.isJava2());
	}

	@Test
	void preferenceDirectoryIsMadeUnderTheHome(@TempDir Path home) {
		String old = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			File dir = SystemUtils.getUserPrefDir();
			assertTrue(dir.isDirectory());
			// The preference file for a key is a file named by the key inside that directory.
			assertEquals(new File(dir, "key"), SystemUtils.getUserPrefFile("key"));
		} finally {
			System.setProperty("user.home", old);
		}
	}
}
