/*
 * Holds one row of a fund's schedule of investments. The name and value passed to the constructor
 * have no setters, so they stay as given, while the share, percentage, ticker and quote figures
 * are filled in later through setters.
 */
package fidelity.finance.model;

/**
 * One asset of a fund: its name and value from the filing, and the PEG data found for it.
 */
public class Asset {
	private String name;
	/**
	 * The row's amount in the report's own unit, with dollar signs, commas and spaces already
	 * stripped by JsoupUtils.parseAssetsTable.
	 */
	private long value;
	/**
	 * Stays 0 until set, since nothing here derives it from value; the quote fields below likewise
	 * stay 0, and the strings null, until their setters run.
	 */
	private double fractionOfTheHolding;
	private String percentage;
	private String tickerSymbol;
	private double close;
	private double yield;
	private double pettm;
	private double peg;

	public Asset(String name, long value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public long getValue() {
		return value;
	}

	public double getFractionOfTheHolding() {
		return fractionOfTheHolding;
	}

	public void setFractionOfTheHolding(double fractionOfTheHolding) {
		this.fractionOfTheHolding = fractionOfTheHolding;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getTickerSymbol() {
		return tickerSymbol;
	}

	public void setTickerSymbol(String tickerSymbol) {
		this.tickerSymbol = tickerSymbol;
	}

	public double getClose() {
		return close;
	}

	public void setClose(double close) {
		this.close = close;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getPettm() {
		return pettm;
	}

	public void setPettm(double pettm) {
		this.pettm = pettm;
	}

	public double getPeg() {
		return peg;
	}

	public void setPeg(double peg) {
		this.peg = peg;
	}
}
