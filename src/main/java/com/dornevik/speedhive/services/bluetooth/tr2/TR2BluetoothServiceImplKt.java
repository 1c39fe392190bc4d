/*
 * Timing constants and a log tag for the Bluetooth service, all in milliseconds: reconnect and
 * connect delays, and send intervals where firmware messages use 50 ms against 100 ms for other
 * messages.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

public final class TR2BluetoothServiceImplKt {
    private static final long AUTO_RECONNECT_DELAY_MS = 1000L;
    private static final long CONNECT_DELAY_MS = 150L;

    private static final long BLUETOOTH_FW_MESSAGE_INTERVAL_IN_MS = 50L;
    private static final long BLUETOOTH_MESSAGE_INTERVAL_IN_MS = 100L;

    private static final String LOG_TAG_REQ_STATE = "TR2-BT-REQ-STATE";
}
