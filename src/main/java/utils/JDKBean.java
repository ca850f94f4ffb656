/*
 * Derives JDK locations from system properties; the rmic path joins java.home, bin and rmic with
 * the platform's file separator.
 */
package utils;

import java.io.File;

/**
 * Where the running JDK lives.
 */
public class JDKBean {

	public static String getSdkHome() {
		return System.getProperty("java.home");
	}

	public static String getRmicPath() {
		return getSdkHome() + File.separator + "bin" + File.separator + "rmic";
	}

	public static String getTmpDir() {
		return System.getProperty("java.io.tmpdir");
	}
}
