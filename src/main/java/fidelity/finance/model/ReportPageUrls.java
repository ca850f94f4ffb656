package fidelity.finance.model;

/**
 * The paths of a filing's primary document, the N-Q report, and of its complete submission text.
 */
public class ReportPageUrls {
	private final String primaryDocumentUrl;
	private final String completeSubmissionTextUrl;

	public ReportPageUrls(String primaryDocumentUrl, String completeSubmissionTextUrl) {
		this.primaryDocumentUrl = primaryDocumentUrl;
		this.completeSubmissionTextUrl = completeSubmissionTextUrl;
	}

	public String getPrimaryDocumentUrl() {
		return primaryDocumentUrl;
	}

	public String getCompleteSubmissionTextUrl() {
		return completeSubmissionTextUrl;
	}
}
