/*
 * Holds a private constant of 1000 milliseconds for expiration-check intervals.
 */
package com.dornevik.speedhive.features.bluetooth.discoveryv2;

public final class BluetoothDiscoveryViewModelRefKt {
    private static final long EXPIRATION_CHECK_INTERVAL_MS = 1000;
}
