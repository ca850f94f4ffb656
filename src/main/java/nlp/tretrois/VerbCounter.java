package nlp.tretrois;

/**
 * Counts the verbs on each track, the one the cursor is on being the current one.
 */
public class VerbCounter {
	private final Ijk ijk;
	private final int[][] counts = new int[11][11];

	public VerbCounter(Ijk ijk) {
		this.ijk = ijk;
	}

	public void bump() {
		counts[ijk.getI()][ijk.getJ()]++;
	}

	public void decrement() {
		counts[ijk.getI()][ijk.getJ()]--;
	}

	/** The verbs on the current track. */
	public int getCount() {
		return counts[ijk.getI()][ijk.getJ()];
	}
}
