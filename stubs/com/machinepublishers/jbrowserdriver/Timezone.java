package com.machinepublishers.jbrowserdriver;

import java.util.TimeZone;

/**
 * Stand-in for jBrowserDriver's time zone, whose browser can't start on Java 17 (see
 * JBrowserDriver): the one zone that BondGetter names.
 */
public class Timezone {

    public static final Timezone AMERICA_NEWYORK = new Timezone("America/New_York");

    final TimeZone zone;

    private Timezone(String id) {
        zone = TimeZone.getTimeZone(id);
    }
}
