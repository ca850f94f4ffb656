/*
 * Classifies single tokens of a small fixed vocabulary into grammatical categories. The
 * constructor fills five sorted sets (P, Prel, Rel, verb, copula), and the set-backed predicates
 * answer by exact, case-sensitive membership, so "Man" and "man" are listed separately; the other
 * predicates compare against short hard-coded lists instead. A token may fall into several
 * categories at once: "glasses" is a P, a Rel and a verb, and "that" is both a P and a Prel.
 */
package nlp.tretrois;

import java.util.Set;
import java.util.TreeSet;

public class TretroisSet {

	/**
	 * The init calls work although the set fields are declared below, because Java runs field
	 * initializers before the constructor body; the order of the init calls does not matter, since
	 * each one fills only its own set.
	 */
	public TretroisSet() {
		initP();
		initPrel();
		initRel();
		initVerb();
		initCopula();
	}

	Set<String> copula = new TreeSet<String>();

	private void initCopula() {
		String[] a = { "be", "is", "are", "was", "were" };
		for (String s : a) {
			copula.add(s);
		}
	}

	Set<String> verb = new TreeSet<String>();
	Set<String> rel = new TreeSet<String>();
	Set<String> p = new TreeSet<String>();
	Set<String> prel = new TreeSet<String>();

	/**
	 * The init methods are public; calling one again only re-adds the same strings, and a Set
	 * keeps each of them once.
	 */
	public void initVerb() {
		String[] a = { "drank", "gave", "gift", "glasses", "man", "met",
				"port", "saw", "thinks", "was", "wrote", "be", "are", "were" };
		for (String s : a) {
			verb.add(s);
		}
	}

	public void initP() {
		// Initialize P
		String[] a = { "birds", "build", "Birds", "boat", "boy", "computer",
				"Clive", "frog", "frogs", "glasses", "gift", "given", "he",
				"man", "Man", "Mary", "met", "nests", "port", "saw", "Sunday",

				"that", "Waverley",

				"who",

				"()" };

		for (String s : a) {
			p.add(s);
		}
	}

	public void initPrel() {
		String[] a = {
				"a", "green", "than", "that", "the", "The", "boy's", "clive's",
				"frog's", "frogs'", "gift's", "glasses'", "green's", "man's",
				"Mary's", "port's", "Sunday's", "Waverley's" };
		for (String s : a) {
			prel.add(s);
		}
	}

	public void initRel() {
		String[] a = { "because", "build", "drank", "gave", "glasses", "gift",
				"in", "man", "Man", "make", "met", "on", "port", "thinks",
				"was", "wrote", ".", ";", ",", "!", ":-", "-:", "oo", ":^",
				"~:", ":~", "be", "=:", ":©", "¬:", "∏π", "?" };

		for (String s : a) {
			rel.add(s);
		}
	}

	/**
	 * tok must not be null: TreeSet.contains with natural ordering throws NullPointerException on
	 * null, and the equals-based predicates below call a method on tok directly.
	 */
	public boolean isRel(String tok) {
		return rel.contains(tok);
	}

	public boolean isPrel(String tok) {
		return prel.contains(tok);
	}

	public boolean isP(String tok) {
		return p.contains(tok);
	}

	public boolean isVerb(String tok) {
		return verb.contains(tok);
	}

	public boolean isCopula(String tok) {
		return copula.contains(tok);
	}

	public boolean isPath(String tok) {
		return tok.equals("in") || tok.equals("on");
	}

	public boolean isHighRel(String tok) {
		return tok.equals("if") || tok.equals("then") || tok.equals("because");
	}

	boolean isUniq(String tok) {
		return (tok.equals("Clive") || tok.equals("he") || tok.equals("Mary")
				|| tok.equals("Sunday") || tok.equals("Waverley") || tok
				.equals("()"));
	}

	boolean isQbl(String tok) {
		return (tok.equals("boy") || tok.equals("frog") || tok.equals("gift")
				|| tok.equals("man") || tok.equals("port") || tok.equals("saw"));
	}

	boolean isUnquantizable(String tok) {
		return (tok.equals("port") || tok.equals("that") || tok.equals("who"));
	}

	boolean isQuantizable(String tok) {
		return (tok.equals("frogs") || tok.equals("glasses") || tok
				.equals("birds"));
	}

	boolean isAdj(String tok) {
		return (tok.equals("given") || tok.equals("giving") || tok
				.equals("green"));
	}

	boolean isGer(String tok) {
		return (tok.equals("giving"));
	}

	boolean isPpart(String tok) {
		return (tok.equals("given") || tok.equals("met"));
	}

	boolean isRelpro(String tok) {
		return (tok.equals("that") || tok.equals("who"));
	}

	/**
	 * Prints a few membership checks as a manual smoke test: "computer" is a P, "compute" is not a
	 * verb and "alex's" is not a Prel.
	 */
	public static void main(String[] args) {
		TretroisSet ts = new TretroisSet();

		System.out.println("P:boy=" + ts.isP("boy"));
		System.out.println("P:computer=" + ts.isP("computer"));

		System.out.println("Rel:because=" + ts.isRel("because"));
		System.out.println("Prel:Waverley's=" + ts.isPrel("Waverley's"));
		System.out.println("Prel:alex's=" + ts.isPrel("alex's"));
		System.out.println("isVerb:drank=" + ts.isVerb("drank"));
		System.out.println("isVerb:compute=" + ts.isVerb("compute"));
		System.out.println("isCopula:are=" + ts.isCopula("are"));
		System.out.println("isRelpro: that=" + ts.isRelpro("that"));

	}

}
