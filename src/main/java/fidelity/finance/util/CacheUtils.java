package fidelity.finance.util;

import fidelity.finance.ConcurrentApp;
import fidelity.finance.model.Holding;
import fidelity.finance.service.impl.FileServiceImpl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import utils.SystemUtils;

/**
 * Decides whether a fund's stored result can be used again.
 */
public class CacheUtils {

	/** The page's Last-Modified time in milliseconds, 0 when it sends none, null when unreachable. */
	public static Long getReportPageLastModification(String url) {
		try {
			return SystemUtils.getLastModified(new URL(url));
		} catch (IOException e) {
			System.out.println("no last modification for " + url + ": " + e);
			return null;
		}
	}

	/** The Holding an earlier run stored under the file name in TEMP_DIR, else a new Holding. */
	public static Holding getPreviousResultFor(String fileName) {
		File file = new File(FileServiceImpl.TEMP_DIR + fileName);
		if (file.isFile()) {
			try {
				Holding holding = ConcurrentApp.gson.fromJson(new String(Files.readAllBytes(file.toPath())), Holding.class);
				if (holding != null) {
					return holding;
				}
			} catch (IOException | RuntimeException e) {
				System.out.println(file + " not read: " + e);
			}
		}
		return new Holding();
	}

	/** Whether the holding is the symbol's result, built after the report page last changed. */
	public static boolean isResultUpToDateForSymbol(String symbol, Holding holding, Long lastModified) {
		return symbol.equals(holding.getTicker()) && holding.getLastModified() != null && lastModified != null
				&& holding.getLastModified() >= lastModified;
	}
}
