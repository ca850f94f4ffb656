package com.sun.deploy.util;

/**
 * Stand-in for the JDK-internal class of the same name, which Java 17 no longer has: only the one
 * method that TwoPTable calls.
 */
public class SystemUtils {

    /** The time in microseconds, for measuring intervals. */
    public static long microTime() {
        return System.nanoTime() / 1000;
    }
}
