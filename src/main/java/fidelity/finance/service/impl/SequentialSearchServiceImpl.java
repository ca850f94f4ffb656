/*
 * Runs one CallableSearch per key of the map, in key-set order, and keeps the non-null Holdings;
 * the fund names in the map are not used.
 */
package fidelity.finance.service.impl;

import fidelity.finance.model.Holding;
import fidelity.finance.service.SearchService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches the funds one after another on this thread.
 */
public class SequentialSearchServiceImpl implements SearchService {

	@Override
	public List<Holding> search(Map<String, String> symbolMap) {
		List<Holding> holdings = new ArrayList<>();
		for (String symbol : symbolMap.keySet()) {
			try {
				Holding holding = new CallableSearch(symbol).call();
				if (holding != null) {
					holdings.add(holding);
				}
			} catch (Exception e) {
				// A failing fund is printed and skipped, so the rest still run.
				e.printStackTrace();
			}
		}
		return holdings;
	}
}
