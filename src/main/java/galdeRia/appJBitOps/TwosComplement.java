/*
 * Prints 32-bit binary forms of 4, -4 and -4 XOR itself, showing the two's complement pattern.
 */
package galdeRia.appJBitOps;

public class TwosComplement {

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args) {
		int j = 4;
		System.out.println(getBin(j) + "=j=" + j);
		int i = -4;
		System.out.println(getBin(i) + "=i=" + i);
		System.out.println(getBin(i ^ i) + "=i^i");
	}

	private static String getBin(int i) {
		// toBinaryString drops leading zeros, so the value is padded with spaces, which then
		// become zeros.
		return String.format("%32s", Integer.toBinaryString(i)).replace(' ', '0');
	}

}
