/*
 * TrackController drives a Tracks object over the sentence: it resets the word index, then calls
 * placeWord followed by bumpWordIndex for each word until the index reaches the word count from
 * Utils.
 */
package nlp.tretrois;

/**
 * Places each overt word of the sentence on the tracks.
 *
 */
public class TrackController {
	private final Tracks tracks;
	Utils u = new Utils();

	TrackController() {
		tracks = new Tracks(u);
	}

	public void searchForCognitiveType() {
		int n = u.getNumberOfOvertWords();
		tracks.resetOvertWordIndex();
		while (tracks.getOvertWordIndex() < n) {
			tracks.placeWord();
			tracks.bumpWordIndex();
		}
	}

	public static void main(String[] args) {
		TrackController qp = new TrackController();
		qp.searchForCognitiveType();
		qp.tracks.print();
	}
}
