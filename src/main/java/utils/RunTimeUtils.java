/*
 * Reports free, total and maximum JVM memory in kilobytes, integer division dropping any
 * remainder.
 */
package utils;

/**
 * Memory figures of this JVM.
 */
public class RunTimeUtils {

	public String getPrintRamString() {
		Runtime rt = Runtime.getRuntime();
		return "free=" + rt.freeMemory() / 1024 + "k total=" + rt.totalMemory() / 1024 + "k max="
				+ rt.maxMemory() / 1024 + "k";
	}
}
