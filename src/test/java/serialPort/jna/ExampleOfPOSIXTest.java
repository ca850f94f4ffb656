/*
 * Deletes /tmp/newdir, runs ExampleOfPOSIX's main and expects the directory to exist afterwards.
 */
package serialPort.jna;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ExampleOfPOSIXTest {

	@Test
	void makesTheDirectoryThroughLibc() {
		File dir = new File("/tmp/newdir");
		dir.delete();
		ExampleOfPOSIX.main(null);
		assertTrue(dir.isDirectory());
	}
}
