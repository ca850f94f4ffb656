package fidelity.finance.bktree;

import fidelity.finance.distance.LevenshteinDistance;

import java.util.HashMap;
import java.util.Map;

/**
 * A BK-tree of words: each child hangs under its parent by their edit distance, so a search can
 * skip the branches that can't hold a closer word.
 */
public class BKTree<T> {
	private final LevenshteinDistance distance;
	private Node<T> root;

	private static class Node<T> {
		private final T word;
		private final Map<Integer, Node<T>> children = new HashMap<>();

		private Node(T word) {
			this.word = word;
		}
	}

	/** The closest word found so far, with its distance. */
	private static class Match<T> {
		private T word;
		private int distance;
	}

	public BKTree(LevenshteinDistance distance) {
		this.distance = distance;
	}

	private int distance(T a, T b) {
		return distance.getDistance(String.valueOf(a), String.valueOf(b));
	}

	/** Adds the word; a word already in the tree is not added again. */
	public void add(T word) {
		if (root == null) {
			root = new Node<>(word);
			return;
		}
		Node<T> node = root;
		int d = distance(node.word, word);
		while (d != 0) {
			Node<T> child = node.children.get(d);
			if (child == null) {
				node.children.put(d, new Node<>(word));
				return;
			}
			node = child;
			d = distance(node.word, word);
		}
	}

	public boolean isTreeEmpty() {
		return root == null;
	}

	/** The word of the tree closest to the given one, with its distance, as the one entry of a map. */
	public HashMap<T, Integer> findBestWordMatchWithDistance(T word) {
		HashMap<T, Integer> best = new HashMap<>();
		if (root != null) {
			Match<T> match = new Match<>();
			match.word = root.word;
			match.distance = distance(root.word, word);
			search(root, word, match);
			best.put(match.word, match.distance);
		}
		return best;
	}

	private void search(Node<T> node, T word, Match<T> match) {
		int d = distance(node.word, word);
		if (d < match.distance) {
			match.distance = d;
			match.word = node.word;
		}
		for (Map.Entry<Integer, Node<T>> child : node.children.entrySet()) {
			// by the triangle inequality, a closer word lies only where |k - d| < best
			if (Math.abs(child.getKey() - d) < match.distance) {
				search(child.getValue(), word, match);
			}
		}
	}
}
