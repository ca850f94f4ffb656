package fidelity.finance.service;

import fidelity.finance.model.PegMinerData;

import java.io.File;
import java.util.List;

public interface FileService {
	/** Where each fund's result is kept as SYMBOL.json between runs. */
	String TEMP_DIR = System.getProperty("java.io.tmpdir") + File.separator + "fidelity-finance" + File.separator;

	/** Adds the symbol of each line of the 401k list. */
	void readSymbolsInvestedOver401KFromUrl(String url, List<String> symbols);

	/** Adds a PegMinerData for each row of pegMiner.csv. */
	void readFilePegMinerDataFromUrl(String url, List<PegMinerData> pegMinerData);

	void writeToFile(String path, String text);
}
