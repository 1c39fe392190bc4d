/*
 * Declares one private constant, a payload length of 19 bytes, and no other members.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics;

public final class DiagnosticsBatteryInfoResponseKt {
    private static final int PAYLOAD_DATA_LENGTH = 19;
}
