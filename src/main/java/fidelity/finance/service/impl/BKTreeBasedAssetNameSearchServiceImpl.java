/*
 * Resolves an asset name from a report to a PegMiner row. The constructor normalizes every row
 * name and stores it in a static BK tree and two static maps. A lookup normalizes the asset name
 * the same way, prefixes the group name when the result begins with "class", and takes the nearest
 * word in the tree. The match is accepted on an exact hit or when one string contains the other;
 * otherwise the lookup falls back to the next name in sorted order.
 */
package fidelity.finance.service.impl;

import fidelity.finance.bktree.BKTree;
import fidelity.finance.distance.LevenshteinDistance;
import fidelity.finance.model.Asset;
import fidelity.finance.model.PegMinerData;
import fidelity.finance.service.AssetNameSearchService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class BKTreeBasedAssetNameSearchServiceImpl implements
		AssetNameSearchService {
	
	
	private static final List<String> IGNORED_ASSET_LIST = Arrays.asList("fidelity cash central fund", "fidelity securities lending cash central fund");
	/**
	 * Static, so every instance shares one tree and both maps, and each constructor call adds its
	 * rows to what earlier calls stored.
	 */
	private static final BKTree<String> BK_TREE = new BKTree<String>(
			new LevenshteinDistance());
	private static final Map<String, PegMinerData> PEGMINER_DATA = new HashMap<String, PegMinerData>();
	/**
	 * Keyed by the lowercase full name rather than the normalized form, so that the fallback can
	 * walk real names in order.
	 */
	private static final TreeMap<String,Object> SORTED_PEGMINER_DATA = new TreeMap<String, Object>();

	public BKTreeBasedAssetNameSearchServiceImpl(List<PegMinerData> pegminerData) {
		for (PegMinerData pg : pegminerData) {
			// Example: "Acme Cl A Inc." becomes "acme class a inc.", then "acme class a", then
			// "acmeclassa". Two rows that normalize alike leave the later one in PEGMINER_DATA.
			String minimalName = pg.getName().toLowerCase()
					.replaceAll("\\scl|\\sseries", " class")
					.replaceAll("\\sinc|\\.|\\sads","")
					.replaceAll("\\s", "");
			BK_TREE.add(minimalName);
			PEGMINER_DATA.put(minimalName, pg);
			SORTED_PEGMINER_DATA.put(pg.getName().toLowerCase(), pg);
		}
	}

	@Override
	public PegMinerData getPegMinerDataForAsset(Asset asset, String groupName) {
		PegMinerData result = null;
		if(isIgnoredAsset(asset)){
			return result;
		}
		
		// Example: "Acme Corp, Class A (ADR)" loses " corp", the comma and "(adr)", giving "acme
		// class a ", and then loses its spaces, giving "acmeclassa".
		String searchTerm = asset.getName().toLowerCase()
				.replaceAll(",|\\sinc|\\scorp|\\sltd|\\splc|\\sco|\\(.*?\\)|\\.|\\ssponsored\\sadr", "")
				.replaceAll("\\sseries", " class")
				.replaceAll("\\s", "");
		
		// A name that is only a share-class label, such as "Class A", gets the normalized group
		// name in front of it. Group "Acme Inc." becomes "acme", so the term becomes "acmeclassa".
		if(searchTerm.startsWith("class") && groupName != null){
			String minimalGroupName = groupName.toLowerCase()
					.replaceAll(",|\\.|:|inc|corp|plc", "")
					.replaceAll("\\s", "");
			searchTerm = minimalGroupName+searchTerm;
		}
		HashMap<String,Integer> bestWordMatchWithDistance = BK_TREE.findBestWordMatchWithDistance(searchTerm);
		String bestWord = (String) bestWordMatchWithDistance.entrySet().toArray(new Map.Entry[0])[0].getKey();
		Integer treshold = (Integer) bestWordMatchWithDistance.entrySet().toArray(new Map.Entry[0])[0].getValue();
		
		// A blank term never takes the tree match. Otherwise a distance of 0, or either string
		// containing the other, accepts the tree's word.
		if (StringUtils.isNotBlank(searchTerm)
		&&  (treshold == 0
				|| searchTerm.startsWith(bestWord)
				|| bestWord.startsWith(searchTerm)
				|| searchTerm.contains(bestWord)
				|| bestWord.contains(searchTerm))) {
		
			result = PEGMINER_DATA.get(bestWord);
		} else {
			// Passes the raw lowercase name, because the sorted map is keyed by lowercase full
			// names and not by normalized terms.
			result = getClosestPegMinerFromSortedMap(asset.getName().toLowerCase());
		}
		return result;
	}

	/**
	 * Returns the PegMiner row whose lowercase name sorts immediately after the term, or null if
	 * none does. higherEntry skips a row named as the term itself, and the lookup leaves the shared
	 * map as it is, so ConcurrentApp's threads only read it.
	 */
	private PegMinerData getClosestPegMinerFromSortedMap(String searchTerm) {
		Map.Entry<String, Object> entry = SORTED_PEGMINER_DATA.higherEntry(searchTerm);
		if(entry != null && entry.getValue() instanceof PegMinerData) {
			return (PegMinerData)entry.getValue();
		}
		return null;
	}

	private boolean isIgnoredAsset(Asset asset) {
		for (String ingoredAssetName: IGNORED_ASSET_LIST) {
			if(asset.getName().toLowerCase().startsWith(ingoredAssetName)) {
				return true;
			}
		}
		return false;
	}
	
}
