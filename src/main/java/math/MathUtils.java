package math;

public class MathUtils {

	public static boolean isEven(int i) {
		// Works for negative numbers: -4 % 2 is 0, and -3 % 2 is -1.
		return i % 2 == 0;
	}
}
