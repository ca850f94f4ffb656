/*
 * A plain data holder for one fund's computed results: identity, totals, ratio strings, yield,
 * expense ratio and the asset groups parsed from its report. Callers fill it through setters, and
 * setSharpeRatios copies the three sr values from a SharpeRatio object in one step.
 */
package fidelity.finance.model;

import java.util.ArrayList;
import java.util.List;

public class Holding {
	
	private String ticker;
	private String portfolioName;
	private Long lastModified;
	/**
	 * Holds the sum of every group's total, written by CallableSearch.countTotal; each asset's
	 * fraction is its value divided by this number.
	 */
	private long total;
	private String edgarTotalInvestmentsInSecurities = "N/A";
	private double PEG;
	/**
	 * Holds the sum of the holding fractions of the assets whose PegMiner peg is positive, as
	 * counted in CallableSearch.setPegMinerData.
	 */
	private double NAts;
	/**
	 * These three keep the text "N/A" until setSharpeRatios or a setter replaces them.
	 */
	private String sr3="N/A";
	private String sr5 = "N/A";
	private String sr10 = "N/A";
	/** "x" marks a fund in the 401k list; a fund not checked against it stays unmarked. */
	private String type = "";
	
	
	private double yield;
	private double annualReportExpenseRatio;
	/**
	 * Starts empty and getGroups returns this same list, so the totals and fractions that callers
	 * compute are written into these Group objects.
	 */
	private List<Group> groups = new ArrayList<>();
	
	public void addGroup(Group group) {
		groups.add(group);
	}

	public String getTicker() {
		return ticker;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public String getPortfolioName() {
		return portfolioName;
	}

	public void setPortfolioName(String portfolioName) {
		this.portfolioName = portfolioName;
	}

	public Long getLastModified() {
		return lastModified;
	}

	public void setLastModified(Long lastModified) {
		this.lastModified = lastModified;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public String getEdgarTotalInvestmentsInSecurities() {
		return edgarTotalInvestmentsInSecurities;
	}

	public void setEdgarTotalInvestmentsInSecurities(
			String edgarTotalInvestmentsInSecurities) {
		this.edgarTotalInvestmentsInSecurities = edgarTotalInvestmentsInSecurities;
	}

	public double getPEG() {
		return PEG;
	}

	public void setPEG(double PEG) {
		this.PEG = PEG;
	}

	public double getNAts() {
		return NAts;
	}

	public void setNAts(double NAts) {
		this.NAts = NAts;
	}

	public String getSr3() {
		return sr3;
	}

	public void setSr3(String sr3) {
		this.sr3 = sr3;
	}

	public String getSr5() {
		return sr5;
	}

	public void setSr5(String sr5) {
		this.sr5 = sr5;
	}

	public String getSr10() {
		return sr10;
	}

	public void setSr10(String sr10) {
		this.sr10 = sr10;
	}

	public List<Group> getGroups() {
		return groups;
	}

	public void setGroups(List<Group> groups) {
		this.groups = groups;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getAnnualReportExpenseRatio() {
		return annualReportExpenseRatio;
	}

	public void setAnnualReportExpenseRatio(double annualReportExpenseRatio) {
		this.annualReportExpenseRatio = annualReportExpenseRatio;
	}
	
	/**
	 * Copies all three values as they are, so null values from a SharpeRatio whose page could not
	 * be parsed replace the "N/A" defaults.
	 */
	public void setSharpeRatios(SharpeRatio sharpeRatios){
		setSr3(sharpeRatios.getSr3());
		setSr5(sharpeRatios.getSr5());
		setSr10(sharpeRatios.getSr10());
	}
}
