/*
 * Drives the pjc dial code against a modem on a serial device. startModem has socat join
 * /dev/ttyS9 to a second pty, serves that pty with ModemStandIn on a daemon thread, and names
 * ttyS9 in the serial.port property. Each test gets its own user.home for preferences and records
 * the size of the shared modem log at its start, so modemLog returns only that test's lines.
 * dialAndHangUp runs DialUtilsPjc's main while a helper thread answers its hang-up dialog.
 */
package serialPort.pjc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.Windows;
import gui.run.DialBean;
import purejavacomm.NoSuchPortException;
import serialPort.beans.SerialPortBean;
import modem.ModemStandIn;
import utils.Console;
import utils.PreferencesUtils;

/** Runs against the modem stand-in: socat links /dev/ttyS9 to a pty whose other end it serves. */
class ModemTest {
	private static final File PTY = new File("/tmp/modem-pty-test");
	private static final File LOG = new File("/tmp/modem-test.log");
	private static Process socat;
	private String home;
	private int logStart;

	@BeforeAll
	static void startModem() throws Exception {
		// raw,echo=0 keeps the pty from echoing or changing bytes; the loop waits up to five
		// seconds for both links to appear.
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/ttyS9", "pty,raw,echo=0,link=" + PTY).start();
		for (int i = 0; i < 50 && !(PTY.exists() && new File("/dev/ttyS9").exists()); i++) {
			Thread.sleep(100);
		}
		Thread modem = new Thread(() -> {
			try {
				ModemStandIn.main(new String[] {PTY.getPath(), LOG.getPath()});
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// The thread is a daemon, so ModemStandIn, blocked reading the pty, does not keep the JVM
		// alive.
		modem.setDaemon(true);
		modem.start();
		System.setProperty("serial.port", "ttyS9");
	}

	@AfterAll
	static void stopModem() {
		socat.destroy();
	}

	@BeforeEach
	void ownPreferences(@TempDir Path dir) throws Exception {
		home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
		// The log is opened for appending across tests, so its current length marks where this
		// test's lines begin.
		logStart = (int) LOG.length();
	}

	/** What the modem logged during this test. */
	private String modemLog() throws Exception {
		String log = new String(Files.readAllBytes(LOG.toPath()));
		return log.substring(logStart);
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", home);
	}

	private static String dialAndHangUp() throws Exception {
		// The main waits on a JOptionPane. This thread finds it and chooses yes on the event
		// thread so the main can go on, and join makes sure the thread is done before the output
		// is returned.
		Thread answer = new Thread(() -> {
			try {
				JOptionPane hangUp = Windows.find(JOptionPane.class);
				SwingUtilities.invokeAndWait(() -> hangUp.setValue(JOptionPane.YES_OPTION));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		answer.start();
		String out = Console.out(() -> DialUtilsPjc.main(null));
		answer.join();
		return out;
	}

	@Test
	void bothListsShowTheModemsPort() throws Exception {
		String out = Console.out(() -> CommPortUtilsPjc.main(null));
		assertTrue(out.contains("purejavacomm.CommPortIdentifier@") && out.contains("\nttyS9\n"), out);
		assertEquals("ttyS9", CommPortUtilsPjc.getCommPortIdentifierByName("ttyS9").getName());
		assertTrue(CommPortUtilsPjc.getCommPortIdentifierBean().toString().contains("ttyS9"));
	}

	@Test
	void theModemGetsTheDialStringAndTheHangUp() throws Exception {
		String out = dialAndHangUp();
		// There are two OK answers: one for the dial string, and one for the ath0 hang-up that the
		// log shows next.
		assertTrue(out.contains("dialString=atdt8775551212\nttyS9 answered: OK\nttyS9 answered: OK\n"), out);
		assertEquals("got: atdt8775551212\ngot: ath0\n", modemLog());
	}

	@Test
	void aCallingCardGoesInFrontOfTheFilteredLongDistanceNumber() throws Exception {
		new PreferencesUtils("DialBean").save(new DialBean("123-456", true, true));
		dialAndHangUp();
		// toll free first gives atdt18775551212; filtered again, 18775551212 is long distance
		// and not toll free, so the card goes in front
		assertEquals("got: atdt12345618775551212\ngot: ath0\n", modemLog());
	}

	@Test
	void dialStringsFollowTheRules() {
		DialBean card = new DialBean("123-456", true, true);
		// With the card, the seven-digit number is dialed as is, while the ten-digit one gets
		// 123456 (the card without its dash) in front; with a null card and the third flag false,
		// the prefix is atdp.
		assertEquals("atdt5551212", DialUtilsPjc.getDialString("5551212", card));
		assertEquals("atdt1234562125551212", DialUtilsPjc.getDialString("2125551212", card));
		assertEquals("atdp2125551212", DialUtilsPjc.getDialString("2125551212", new DialBean(null, true, false)));
		assertEquals("8775551212", DialUtilsPjc.getFilteredDialString("(877) 555-1212", new DialBean(null, false, true)));
		// a port that isn't there is the error, not what dialing through no port would give
		assertThrows(NoSuchPortException.class, () -> DialUtilsPjc.doModemDial("5551212", card, new SerialPortBean("ttyS77", 9600, 8, 1, 0)));
	}
}
