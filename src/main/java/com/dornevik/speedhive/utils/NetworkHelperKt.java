/*
 * Holds a single private constant of 2000 milliseconds and no methods.
 */
package com.dornevik.speedhive.utils;

public final class NetworkHelperKt {
    private static final long NETWORK_FORCE_CHECK_INTERVAL_MS = 2000L;
}
