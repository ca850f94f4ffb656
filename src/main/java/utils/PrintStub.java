package utils;

/**
 * Where printed text goes; this one prints to the console.
 */
public class PrintStub {

	public void print(String s) {
		System.out.print(s);
	}

	public void println(String s) {
		System.out.println(s);
	}

	public void println() {
		System.out.println();
	}
}
