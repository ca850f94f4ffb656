/*
 * Resolves an asset name to a PegMiner row using per-instance maps keyed by the row's lowercase
 * name, with all characters except letters, digits and spaces removed, and by ticker. A lookup
 * first narrows the candidate names word by word. A single candidate is returned directly. For
 * several candidates, getPegMinerDataForAsset asks YahooUtils for a ticker and, if that ticker
 * maps to no row, takes the nearest candidate in a BK tree within Levenshtein distance 10. Names
 * that begin with an ignored fund name give null.
 */
package fidelity.finance.service.impl;

import douglas.take2.YahooUtils;

import fidelity.finance.bktree.BKTree;
import fidelity.finance.distance.LevenshteinDistance;
import fidelity.finance.model.Asset;
import fidelity.finance.model.PegMinerData;
import fidelity.finance.service.AssetNameSearchService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirstWordAndBKTreeBasedAssetNameSearchServiceImpl implements
		AssetNameSearchService {

	private static final List<String> IGNORED_ASSET_LIST = Arrays.asList(
			"fidelity cash central fund",
			"fidelity securities lending cash central fund");

	/**
	 * Applied after lowercasing, so "Acme Corp., Class-A" becomes "acme corp classa".
	 */
	private static final String NON_ALPHABETIC_CHARS = "[^a-z0-9 ]";
	/**
	 * Two rows that reduce to the same name leave only the later one here.
	 */
	private final Map<String, PegMinerData> pegMinerData = new HashMap<>();
	/**
	 * Maps the ticker YahooUtils returns back to a PegMiner row; a repeated ticker keeps the later
	 * row.
	 */
	private final Map<String, PegMinerData> tickersToPegMinerDataMap = new HashMap<>();
	
	private YahooUtils yahooUtils = null;

	public FirstWordAndBKTreeBasedAssetNameSearchServiceImpl(
			List<PegMinerData> pegminerData) {
		for (PegMinerData pegMinerDatum : pegminerData) {
			String minimalName = pegMinerDatum.getName().toLowerCase()
					.replaceAll(NON_ALPHABETIC_CHARS, "");
			this.pegMinerData.put(minimalName, pegMinerDatum);
			this.tickersToPegMinerDataMap.put(pegMinerDatum.getTicker(), pegMinerDatum);
		}
		yahooUtils = YahooUtils.getInstance(tickersToPegMinerDataMap);
	}


	/**
	 * Picks the nearest candidate in the BK tree with no distance limit and no Yahoo lookup.
	 */
	public PegMinerData getPegMinerDataForAssetOld(Asset asset, String groupName) {
		PegMinerData result = null;
		if (isIgnoredAsset(asset)) {
			return result;
		}
		String minimalName = asset.getName().toLowerCase()
				.replaceAll(NON_ALPHABETIC_CHARS, "");
		Set<String> filteredSet = filterSet(minimalName);
		// The narrowed set is empty only when there are no rows at all, because filter returns its
		// input unchanged when a word matches nothing.
		if (filteredSet.size() == 1) {
			result = pegMinerData.get(filteredSet.iterator().next());
		} else {
			BKTree<String> bkTree = createBKTree(filteredSet);
			if (!bkTree.isTreeEmpty()) {
				HashMap<String, Integer> bestWordMatchWithDistance = bkTree
						.findBestWordMatchWithDistance(minimalName);
				String bestWord = (String) bestWordMatchWithDistance.entrySet()
						.toArray(new Map.Entry[0])[0].getKey();
				result = pegMinerData.get(bestWord);
			}
		}
		return result;
	}

	@Override
	public PegMinerData getPegMinerDataForAsset(Asset asset, String groupName) {
		PegMinerData result = null;
		if (!isIgnoredAsset(asset)) {
			String minimalName = asset.getName().toLowerCase()
					.replaceAll(NON_ALPHABETIC_CHARS, "");
			Set<String> filteredSet = filterSet(minimalName);
			if (filteredSet.size() == 1) {
				result = pegMinerData.get(filteredSet.iterator().next());
			} else {
				result = getBestWordMatchYahooSgst(minimalName);
			}
		}
		return result;
	}


	/**
	 * Accepts the Yahoo ticker when it names a known row. Otherwise it rebuilds the candidate set
	 * and keeps the nearest BK tree word only if its distance is 10 or less; a larger distance
	 * returns null.
	 */
	private PegMinerData getBestWordMatchYahooSgst(String minimalName) {
		PegMinerData result = null;
		String tickerFromYahoo = YahooUtils.getExactMatchOrFirstSearchSuggestionTicker(minimalName);
		result = tickersToPegMinerDataMap.get(tickerFromYahoo);
		if(result == null){
			Set<String> filteredSet = filterSet(minimalName);
			BKTree<String> bkTree = createBKTree(filteredSet);
			if (!bkTree.isTreeEmpty()) {
				HashMap<String, Integer> bestWordMatchWithDistance = bkTree
						.findBestWordMatchWithDistance(minimalName);
				String bestWord = (String) bestWordMatchWithDistance.entrySet()
						.toArray(new Map.Entry[0])[0].getKey();
				LevenshteinDistance ld = new LevenshteinDistance();
				int distance = ld.getDistance(bestWord, minimalName);
				if(distance <= 10){
					result = pegMinerData.get(bestWord);
					System.out.println("INFO: Ambiguity resolved using BkTree: matched "+minimalName+" with "+ bestWord);
				}else {
					System.out.println("Ignored match due to LD distance breach: "+ minimalName+", "+ bestWord);
				}
			}
		}else {
			System.out.println("INFO: Ambiguity resolved using Yahoo Search Suggestions: matched "+minimalName+" with "+ result.getName());
		}
		return result;
	}

	/**
	 * Splits on single spaces, and each word keeps only the names that contain it as a substring.
	 * Example: for "acme corp class a", the names "acme corp class a" and "acme corp class b" both
	 * survive, because "a" also occurs in "acme", so the ambiguous path runs.
	 */
	private Set<String> filterSet(String minimalName) {
		String[] searchTokens = minimalName.split(" ");
		// The starting set is the map's live key view, and it is returned as-is when no word
		// narrows it.
		Set<String> filteredSet = pegMinerData.keySet();
		for (String searchToken : searchTokens) {
			filteredSet = filter(filteredSet, searchToken);
		}
		return filteredSet;
	}

	/**
	 * If no element contains the word, the input set is returned, so an unknown word never empties
	 * the candidates.
	 */
	private Set<String> filter(Set<String> set, String word) {
		Set<String> result = new HashSet<String>();
		for (String element : set) {
			if (element.contains(word)) {
				result.add(element);
			}
		}
		if (result.isEmpty()) {
			return set;
		}
		return result;
	}

	/**
	 * A new tree is built for each call, so its cost grows with the number of candidates.
	 */
	private BKTree<String> createBKTree(Set<String> filteredSet) {
		BKTree<String> bkTree = new BKTree<String>(new LevenshteinDistance());
		for (String element : filteredSet) {
			bkTree.add(element);
		}
		return bkTree;
	}

	private boolean isIgnoredAsset(Asset asset) {
		for (String ingoredAssetName : IGNORED_ASSET_LIST) {
			if (asset.getName().toLowerCase().startsWith(ingoredAssetName)) {
				return true;
			}
		}
		return false;
	}

}
