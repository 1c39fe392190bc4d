/*
 * A singleton exception whose equals, hashCode and toString treat every instance of the type as
 * one value, so it can be matched by equality wherever it is caught.
 */
package com.dornevik.speedhive.activities.screens.discovery;

public final class InternetOfflineError extends Exception {
    public static final int $stable = 8;
    /**
     * Because this one instance is reused, its stack trace records where it was created, not where
     * it is later thrown.
     */
    public static final InternetOfflineError INSTANCE = new InternetOfflineError();
    private InternetOfflineError() {
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InternetOfflineError)) return false;
        return true;

    }

    public int hashCode() {
        return 993911896;
    }

    public String toString() {
        return "InternetOfflineError";
    }
}
