/*
 * Holds one parsed pegMiner.csv row as values fixed at construction, built by
 * FileServiceImpl.readFilePegMinerDataFromUrl from the row's six cells in order.
 */
package fidelity.finance.model;

/**
 * One row of pegMiner.csv, as douglas.take2.Stock writes it: ticker, name, close, yield, P/E and
 * PEG.
 */
public class PegMinerData {
	private final String ticker;
	private final String name;
	private final double close;
	private final double yield;
	private final double pettm;
	/**
	 * Read from the sixth column, which douglas.take2.Stock fills from its pegy field.
	 */
	private final double peg;

	public PegMinerData(String ticker, String name, double close, double yield, double pettm, double peg) {
		this.ticker = ticker;
		this.name = name;
		this.close = close;
		this.yield = yield;
		this.pettm = pettm;
		this.peg = peg;
	}

	public String getTicker() {
		return ticker;
	}

	public String getName() {
		return name;
	}

	public double getClose() {
		return close;
	}

	public double getYield() {
		return yield;
	}

	public double getPettm() {
		return pettm;
	}

	public double getPeg() {
		return peg;
	}
}
