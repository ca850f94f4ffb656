package fidelity.finance.service;

import fidelity.finance.model.Holding;

import java.util.List;
import java.util.Map;

public interface SearchService {

	/** The Holdings of the funds of the map, symbol to fund name. */
	List<Holding> search(Map<String, String> symbolMap);
}
