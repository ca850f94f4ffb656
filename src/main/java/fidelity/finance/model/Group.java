package fidelity.finance.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a fund's schedule of investments, such as an industry, with its assets.
 */
public class Group {
	private String groupName;
	private long total;
	private List<Asset> assets = new ArrayList<>();

	public Group(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<Asset> getAssets() {
		return assets;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
