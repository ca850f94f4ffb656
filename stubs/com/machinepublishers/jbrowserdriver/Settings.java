package com.machinepublishers.jbrowserdriver;

/**
 * Stand-in for jBrowserDriver's settings, whose browser can't start on Java 17 (see
 * JBrowserDriver): only the browser's time zone.
 */
public class Settings {

    final Timezone timezone;

    private Settings(Timezone timezone) {
        this.timezone = timezone;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Timezone timezone;

        public Builder timezone(Timezone timezone) {
            this.timezone = timezone;
            return this;
        }

        public Settings build() {
            return new Settings(timezone);
        }
    }
}
