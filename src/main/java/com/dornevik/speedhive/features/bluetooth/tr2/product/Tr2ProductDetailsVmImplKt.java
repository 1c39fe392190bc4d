/*
 * Holds a private polling interval of 3000 milliseconds for subscription order status.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product;

public final class Tr2ProductDetailsVmImplKt {
    private static final long SUBSCRIPTION_ORDER_STATUS_POLLING_MILLIS = 3000;
}
