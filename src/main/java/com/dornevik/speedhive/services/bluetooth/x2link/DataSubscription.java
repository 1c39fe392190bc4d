package com.dornevik.speedhive.services.bluetooth.x2link;

/**
 * Enables or disables bluetooth data subscription
 */
enum DataSubscription {
    /**
     * The two subscription kinds; the constants carry no values.
     */
    DISCOVERY,
    CONNECTION,
}
