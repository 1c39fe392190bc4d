/*
 * Reads the same 19-byte layout as the since-last-charge response. Byte 0 selects a diagnostics
 * chunk, followed by four unsigned 32-bit little-endian counters at bytes 1–4, 5–8, 9–12 and
 * 13–16. Parsing happens once in the constructor, and failures go to the analytics exception
 * tracker rather than the log.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedByte;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Diagnostics: Battery usage statistics.
 * This message is used to read battery usage statistics.
 */
public class DiagnosticsUsageSinceProductionResponse extends TR2Response {
    public DiagnosticsChunk diagnosticsChunk;
    public long batteryIdleSec;
    public long batteryHitsSec;
    public long batteryBleAdvertisingSec;
    public long batteryBleConnectedSec;

    private static final int PAYLOAD_DATA_LENGTH = 19;

    public DiagnosticsUsageSinceProductionResponse(byte[] data) {
        super(data);
        // A payload of any other length leaves the chunk null and every counter at 0, with nothing
        // reported.
        if (getPayload().length != PAYLOAD_DATA_LENGTH) return;

        try {
            ByteBuffer buffer = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            diagnosticsChunk = DiagnosticsChunk.from((byte) getUnsignedByte(buffer, 0));
            // 32-bit values, least significant byte first
            batteryIdleSec = ((long) getUnsignedByte(buffer, 4) << 24)
                    | (getUnsignedByte(buffer, 3) << 16)
                    | (getUnsignedByte(buffer, 2) << 8)
                    | (getUnsignedByte(buffer, 1));
            // The long cast on the most significant byte stops a high bit from sign-extending. For
            // example, bytes 5–8 of FF FF FF FF yield 4294967295 rather than -1.
            batteryHitsSec = ((long) getUnsignedByte(buffer, 8) << 24)
                    | (getUnsignedByte(buffer, 7) << 16)
                    | (getUnsignedByte(buffer, 6) << 8)
                    | (getUnsignedByte(buffer, 5));
            batteryBleAdvertisingSec = ((long) getUnsignedByte(buffer, 12) << 24)
                    | (getUnsignedByte(buffer, 11) << 16)
                    | (getUnsignedByte(buffer, 10) << 8)
                    | (getUnsignedByte(buffer, 9));
            batteryBleConnectedSec = ((long) getUnsignedByte(buffer, 16) << 24)
                    | (getUnsignedByte(buffer, 15) << 16)
                    | (getUnsignedByte(buffer, 14) << 8)
                    | (getUnsignedByte(buffer, 13));
        } catch (Exception ex) {
            // Fields decoded before the exception keep their values, and later ones remain 0 or
            // null.
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), ex);
        }
    }

    /**
     * Re-parses the full byte array of a response that has already been received.
     */
    public DiagnosticsUsageSinceProductionResponse(TR2Response reponse) {
        this(reponse.getByteArray());
    }
}
