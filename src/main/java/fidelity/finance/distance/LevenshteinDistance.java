package fidelity.finance.distance;

import utils.RegexUtils;

/**
 * The edit distance between two words.
 */
public class LevenshteinDistance {

	public int getDistance(String a, String b) {
		return RegexUtils.levenshteinDistance(a, b);
	}
}
