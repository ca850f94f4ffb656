package fidelity.finance.model;

import java.util.Map;

/**
 * What was read of one N-Q filing: its report page's last modification, the report's portfolio
 * tokens and the ticker to series name map of the filing's header.
 */
public class CachedReportPageObject {
	private final Long lastModified;
	private final String[] tokens;
	private final Map<String, String> classContractMap;

	public CachedReportPageObject(Long lastModified, String[] tokens, Map<String, String> classContractMap) {
		this.lastModified = lastModified;
		this.tokens = tokens;
		this.classContractMap = classContractMap;
	}

	public Long getLastModified() {
		return lastModified;
	}

	public String[] getTokens() {
		return tokens;
	}

	public Map<String, String> getClassContractMap() {
		return classContractMap;
	}
}
