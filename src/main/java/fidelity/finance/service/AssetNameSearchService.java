package fidelity.finance.service;

import fidelity.finance.model.Asset;
import fidelity.finance.model.PegMinerData;

public interface AssetNameSearchService {

	/** The PegMiner row of the stock that the asset names, or null when none fits. */
	PegMinerData getPegMinerDataForAsset(Asset asset, String groupName);
}
