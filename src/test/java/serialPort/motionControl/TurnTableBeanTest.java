/*
 * Points user.home at a temporary folder so that TurnTableBean.restore starts from its defaults,
 * then checks which setter changes a second restore reads back. The old home is put back in
 * finally, even when an assertion fails.
 */
package serialPort.motionControl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TurnTableBeanTest {

	@Test
	void aChangedPortAndStepTimeSurviveRestore(@TempDir Path home) {
		String old = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			TurnTableBean bean = TurnTableBean.restore();
			assertEquals("/dev/cu.serial", bean.getCommPortName());
			bean.setCommPortName("ttyS9");
			bean.setMsStepTime(250);
			bean.setRunning(true);
			TurnTableBean restored = TurnTableBean.restore();
			assertEquals("ttyS9", restored.getCommPortName());
			assertEquals(250, restored.getMsStepTime());
			assertFalse(restored.isRunning(), "running is not saved by its setter");
		} finally {
			System.setProperty("user.home", old);
		}
	}
}
