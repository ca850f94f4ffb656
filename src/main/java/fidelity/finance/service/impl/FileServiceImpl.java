/*
 * Implements FileService over URLs. Each reader fetches the lines at a URL, splits them with
 * CsvParser and appends to the caller's list, printing failures instead of throwing them.
 * writeToFile creates missing parent directories before saving.
 */
package fidelity.finance.service.impl;

import fidelity.finance.model.PegMinerData;
import fidelity.finance.service.FileService;

import futils.CsvParser;
import futils.WriterUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import net.web.UrlUtils;

public class FileServiceImpl implements FileService {

	@Override
	public void readSymbolsInvestedOver401KFromUrl(String url, List<String> symbols) {
		try {
			for (String line : UrlUtils.getUrlStrings(new URL(url))) {
				// Only the first cell counts; an empty line gives [""], which trims to empty and
				// is skipped.
				String symbol = CsvParser.csvToArray(line)[0].trim();
				if (!symbol.isEmpty()) {
					symbols.add(symbol);
				}
			}
		} catch (IOException e) {
			// A failed fetch keeps whatever symbols were added before it.
			System.out.println("401k list not read: " + e);
		}
	}

	/** Rows as douglas.take2.Stock writes them: ticker, name, close, yield, P/E, PEG(Y). */
	@Override
	public void readFilePegMinerDataFromUrl(String url, List<PegMinerData> pegMinerData) {
		try {
			for (String line : UrlUtils.getUrlStrings(new URL(url))) {
				String[] t = CsvParser.csvToArray(line);
				// A header row, or one with fewer than six cells, throws NumberFormatException or
				// ArrayIndexOutOfBoundsException, so only that row is dropped.
				try {
					pegMinerData.add(new PegMinerData(t[0], t[1], Double.parseDouble(t[2]), Double.parseDouble(t[3]),
							Double.parseDouble(t[4]), Double.parseDouble(t[5])));
				} catch (RuntimeException e) {
					System.out.println("pegMiner row skipped: " + line);
				}
			}
		} catch (IOException e) {
			System.out.println("pegMiner data not read: " + e);
		}
	}

	@Override
	public void writeToFile(String path, String text) {
		File file = new File(path);
		// path needs a directory part, since getParentFile returns null for a bare name.
		file.getParentFile().mkdirs();
		WriterUtil.save(file, text);
	}
}
