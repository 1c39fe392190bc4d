package com.dornevik.speedhive.utils.hardware;

public final class NetworkHelperKt {
    /**
     * Interval at which the connection status is force checked.
     */
    private static final long NETWORK_FORCE_CHECK_INTERVAL_MS = 1000;
}
