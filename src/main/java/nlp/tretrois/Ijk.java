package nlp.tretrois;

import math.MathUtils;

/**
 * The cursor of the track array: row i, column j and slot k. Even slots hold P, odd ones Rel.
 */
public class Ijk {
	private int i = 0;
	private int j = 0;
	private int k = 0;

	public int getI() {
		return i;
	}

	public int getJ() {
		return j;
	}

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
	}

	public void bumpK() {
		k++;
	}

	/** Whether the cursor is on a P slot. */
	public boolean isEven() {
		return MathUtils.isEven(k);
	}
}
