/*
 * Two subscription kinds, discovery and connection, visible only inside this package.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

enum DataSubscription {
    DISCOVERY,
    CONNECTION
}
