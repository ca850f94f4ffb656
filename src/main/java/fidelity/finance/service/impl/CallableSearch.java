/*
 * Builds the Holding for one fund symbol from its SEC EDGAR filing when run on an executor. It
 * finds the filing detail URL, then reuses or fills ConcurrentApp.urlMap, which shares one parsed
 * report (tokens, class-to-portfolio map, last-modified time) among all symbols in that filing. It
 * loads the symbol's previous JSON result and rebuilds the result only when that result is stale
 * against the report's modification time. The rebuild finds the first report token that names the
 * symbol's portfolio and runs parsing, totals, fractions, PegMiner matching and Sharpe ratios in
 * order, then writes JSON. It returns the loaded holding, updated in place if rebuilt, or null
 * when no filing URL is found.
 */
package fidelity.finance.service.impl;

import fidelity.finance.ConcurrentApp;
import fidelity.finance.model.Asset;
import fidelity.finance.model.CachedReportPageObject;
import fidelity.finance.model.Group;
import fidelity.finance.model.Holding;
import fidelity.finance.model.PegMinerData;
import fidelity.finance.model.ReportPageUrls;
import fidelity.finance.util.CacheUtils;
import fidelity.finance.util.JsoupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CallableSearch implements Callable<Holding> {
	
	/**
	 * Prefix for the relative links that JsoupUtils returns; every fetch and cache key joins it to
	 * them.
	 */
	private static final String SEC_URL = "https://www.sec.gov";
	
	/**
	 * The word "searchText" in this template is replaced by the symbol.
	 */
	private static final String SEARCH_URL_1 = "https://www.sec.gov/cgi-bin/browse-edgar?CIK=searchText&Find=Search&owner=exclude&action=getcompany";

	private final String symbol;

	public CallableSearch(String symbol) {
		this.symbol = symbol;
		System.out.println("symbol:" + symbol);
	}

	@Override
	public Holding call() throws Exception {
		Holding holding = null;
		String searchText = SEARCH_URL_1.replace("searchText", symbol);
		String fillingDetailPageUrl = JsoupUtils.getURLForFirstN_QFillingDocument(searchText);
		if(fillingDetailPageUrl != null) {
			CachedReportPageObject cachedReportPageObject = null;
			// The cache key is the full detail URL, so symbols that share a filing download and
			// parse it only once.
			if(ConcurrentApp.urlMap.containsKey(SEC_URL+fillingDetailPageUrl)) {
				System.out.format("Already requested url; cached information can be used for %s: %s if previous result is out of date...%n",symbol, SEC_URL+fillingDetailPageUrl);
				cachedReportPageObject = ConcurrentApp.urlMap.get(SEC_URL+fillingDetailPageUrl);
			} else {
				
				/* Filling detail page is fetched*/
				System.out.format("Filling detail page url for %s: %s%n", symbol, SEC_URL+fillingDetailPageUrl);
				ReportPageUrls reportPageUrls = JsoupUtils.getReportPageUrls(SEC_URL+fillingDetailPageUrl);
				// When no report links are found, nothing is cached and cachedReportPageObject
				// stays null, so this call skips the rebuild and a later symbol retries the fetch.
				if(reportPageUrls != null) {
					/* Report page contents are fetched*/
					System.out.format("Report page url for %s: %s%n", symbol, SEC_URL+reportPageUrls.getPrimaryDocumentUrl());
					// The class-contract map is read from the complete submission text and is
					// later looked up by symbol to get the portfolio name.
					Map<String, String> classContractMap = JsoupUtils.getClassContractMap(JsoupUtils.getPageContent(SEC_URL+reportPageUrls.getCompleteSubmissionTextUrl()));
					String[] tokens = JsoupUtils.getReportPageTokens(JsoupUtils.getPageContent(SEC_URL+reportPageUrls.getPrimaryDocumentUrl()));
					Long reportPageLastModification = CacheUtils.getReportPageLastModification(SEC_URL+reportPageUrls.getPrimaryDocumentUrl());
					cachedReportPageObject = new CachedReportPageObject(reportPageLastModification, tokens, classContractMap);
					ConcurrentApp.urlMap.put(SEC_URL+fillingDetailPageUrl, cachedReportPageObject);
				}
			}
			// Loaded before the freshness check; this object is both what call returns and what
			// createHolding fills.
			holding = CacheUtils.getPreviousResultFor(symbol+".json");
			// Rebuilds only when a report object exists and the stored result is not up to date
			// for the report's last-modified time.
			if(cachedReportPageObject != null && !CacheUtils.isResultUpToDateForSymbol(symbol, holding, cachedReportPageObject.getLastModified())) {
				if(cachedReportPageObject.getTokens() != null && !cachedReportPageObject.getClassContractMap().isEmpty()) {
					boolean found = false;
					String portfolioName = cachedReportPageObject.getClassContractMap().get(symbol);
					System.out.println("symbol:"+symbol + " portfolioName:"+portfolioName);
					List<String> portfolioNameList = new ArrayList<String>();
					
					int n = cachedReportPageObject.getTokens().length;
					// Scans tokens in order and stops at the first token that contains the
					// portfolio name; later matches are never used.
					for(int i=0; i< n; i++) {
						if (JsoupUtils.containsPortfolioName(cachedReportPageObject.getTokens()[i], portfolioName, portfolioNameList)) {
							System.out.format("found %s - %s%n",portfolioName, portfolioNameList.get(i));
							createHolding(symbol, portfolioName, cachedReportPageObject.getTokens(), i, holding);
							found = true;
							break;
						}
					}
					
					if(!found) {
						System.out.format("not found %s%n",portfolioName);
					}
				}
			}
		}
		return holding;
	}
	
	/**
	 * Order matters: totals must exist before fractions are computed, and fractions, yield and
	 * annual expense ratio must be set before setPegMinerData reads them. The last-modified stamp
	 * is the current wall-clock time, not the report's time.
	 */
	private void createHolding(String searchText, String portfolioName, String[] tokens, int i, Holding holding) {
		holding.setTicker(searchText);
		holding.setPortfolioName(portfolioName);
		holding.setLastModified(System.currentTimeMillis());
		JsoupUtils.parseAssetsTable(tokens[i], holding);
		JsoupUtils.parseValuationTable(tokens[i], holding);
		JsoupUtils.setYieldAndMaintenance(holding);
		countTotal(holding);
		countFractionOfTheHoldings(holding);
		setPegMinerData(holding);
        JsoupUtils.setSharpRatio(holding);	
        // The file is named after the symbol with ".json", the same name that call passes to
        // getPreviousResultFor.
        String jsonString = ConcurrentApp.gson.toJson(holding);
		ConcurrentApp.fileService.writeToFile(FileServiceImpl.TEMP_DIR+searchText+".json", jsonString);
		System.out.format("Result file created: %s.json%n", FileServiceImpl.TEMP_DIR+searchText);
	}

	/**
	 * Example: group A with assets 100 and 250 gets total 350, group B with one asset of 50 gets
	 * 50, and the holding total is 400.
	 */
	private void countTotal(Holding holding) {
		long holdingTotal = 0;
		for(Group group : holding.getGroups()) {
			long groupTotal = 0;
			for(Asset asset: group.getAssets()) {
				groupTotal += asset.getValue();
			}
			group.setTotal(groupTotal);
			holdingTotal += groupTotal;
		}
		holding.setTotal(holdingTotal);
	}
	
	/**
	 * Uses double division, so an asset of 100 in a total of 400 gets 0.25 and ConcurrentApp.df
	 * formats 25.0 before "%" is appended. A total of 0 yields NaN or Infinity.
	 */
	private void countFractionOfTheHoldings(Holding holding) {
		double total = holding.getTotal();
		for(Group group : holding.getGroups()) {
			for(Asset asset: group.getAssets()) {
				double assetFraction =  asset.getValue()/total;
				asset.setFractionOfTheHolding(assetFraction);
				asset.setPercentage(ConcurrentApp.df.format(assetFraction * 100) + "%");
			}
		}
	}
	
	/**
	 * Only assets with a PegMiner match and peg above 0 count. Growth is pettm / peg, and PE and
	 * growth are each weighted by holding fraction. Example: fraction 0.5, pettm 20, peg 2 gives
	 * growth 10, PEw 10, Gw 5 and NAts 0.5; with yield 2 and expense ratio 1 the PEG is 10 / (5 +
	 * 2 - 1), about 1.67.
	 */
	private void setPegMinerData(Holding holding) {
		double PEw = 0;
		double Gw = 0;
		double NAts = 0;
		for(Group group: holding.getGroups()) {
			for(Asset asset : group.getAssets()) {
				PegMinerData pmd = ConcurrentApp.assetNameSearchService.getPegMinerDataForAsset(asset, group.getGroupName());
				
					// Set first so that an asset with no match keeps "N/A".
					asset.setTickerSymbol("N/A");
				if(pmd!=null) {
					asset.setClose(pmd.getClose());
					asset.setYield(pmd.getYield());
					asset.setPettm(pmd.getPettm());
					asset.setPeg(pmd.getPeg());
					asset.setTickerSymbol(pmd.getTicker());
					if (pmd.getPeg()>0){
						double growth = asset.getPettm()/asset.getPeg();
						double assetPE = asset.getPettm()*asset.getFractionOfTheHolding();
						double assetGrowth = growth * asset.getFractionOfTheHolding();
						PEw+=assetPE;
						Gw+=assetGrowth;
						NAts+=asset.getFractionOfTheHolding();
					}
				}
				
			}
			
		}
		// A denominator of 0 yields Infinity or NaN in the stored PEG.
		holding.setPEG(PEw/(Gw+holding.getYield()-holding.getAnnualReportExpenseRatio()));
		holding.setNAts(NAts);
	}

}
