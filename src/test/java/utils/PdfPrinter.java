package utils;

import java.io.File;

/** The PDF files that the cups-pdf printer writes for this user. */
public class PdfPrinter {

	/** Waits until a print job has written a PDF at or after the given time. */
	public static boolean printedSince(long time) throws InterruptedException {
		for (int tries = 0; tries < 60; tries++) {
			File[] files = new File(System.getProperty("user.home"), "PDF").listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : files == null ? new File[0] : files) {
				if (f.lastModified() >= time / 1000 * 1000) {
					return true;
				}
			}
			Thread.sleep(500);
		}
		return false;
	}
}
