/*
 * Holds the parsed figures for one fund. The ticker is set once in the constructor, while holding
 * tickers, per-holding percentages, yield, name and error are filled in through setters. getHeader
 * and getHeaderArray give the same six column labels, once tab-joined and once as an array.
 */
package finance.stocks.funds.morningstar;

public class MutualFundData {
	private String ticker;
	private String [] holdingTickers;
	private double [] percentAssets;
	private double percentNetAssets = 0;
	private double yield;
	private String name;
	private String error = null;
	
	public MutualFundData(String ticker) {
		this.ticker = ticker;
	}
	
	public double getPercentNetAssets() {
		return percentNetAssets;
	}
	/**
	 * Adds up the per-holding percentages, so setPercentAssets must have been called first. An
	 * empty array gives 0, and 3.5 plus 2.25 gives 5.75.
	 */
	public double sumPercentage() {
		double sum = 0;
		for (int i = 0; i < percentAssets.length; i++) {
			sum += percentAssets[i];
		}
		return sum;	}
	public static String getHeader() {
		return "pegy\tgr\tyld\tNAts\ttick\tname";
	}
	public static String [] getHeaderArray() {
		String [] s = {"pegy","gr","yld","NAts","tick","name"};
		return s;
	}
	public String getTicker() {
		return ticker;
	}
	public String[] getHoldingTickers() {
		return holdingTickers;
	}
	public void setHoldingTickers(String[] holdingTickers) {
		this.holdingTickers = holdingTickers;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getYield() {
		return yield;
	}
	public void setYield(double yield) {
		this.yield = yield;
	}
	public double[] getPercentAssets() {
		return percentAssets;
	}
	public void setPercentAssets(double[] percentAssets) {
		this.percentAssets = percentAssets;
	}
}
