/*
 * Singleton holding one string constant, the "min_open_count" condition key.
 */
package com.dornevik.speedhive.features.popups.networkmodels;

public final class Conditions {
    public static final int $stable = 0;
    public static final String MIN_OPEN_COUNT = "min_open_count";
    public static final Conditions INSTANCE = new Conditions();

    private Conditions() {
    }
}
