package net.lanneren.rjs.fc;

/**
 * A fractal job: prints the Mandelbrot set as text, one line per row, '*' where a point stays
 * bounded.
 */
public class FractalsJob_1 {
	private static final int ROWS = 12;
	private static final int COLUMNS = 40;
	private static final int MAX_ITERATIONS = 50;

	/** The iterations z = z * z + c takes to leave the circle of radius 2, at most MAX_ITERATIONS. */
	public static int getIterations(double cr, double ci) {
		double zr = 0;
		double zi = 0;
		int n = 0;
		while (n < MAX_ITERATIONS && zr * zr + zi * zi <= 4) {
			double t = zr * zr - zi * zi + cr;
			zi = 2 * zr * zi + ci;
			zr = t;
			n++;
		}
		return n;
	}

	public static void main(String[] args) {
		for (int row = 0; row < ROWS; row++) {
			StringBuilder sb = new StringBuilder();
			for (int col = 0; col < COLUMNS; col++) {
				double cr = -2.0 + 2.5 * col / COLUMNS;
				double ci = -1.2 + 2.4 * row / (ROWS - 1);
				sb.append(getIterations(cr, ci) == MAX_ITERATIONS ? '*' : ' ');
			}
			System.out.println(sb);
		}
	}
}
