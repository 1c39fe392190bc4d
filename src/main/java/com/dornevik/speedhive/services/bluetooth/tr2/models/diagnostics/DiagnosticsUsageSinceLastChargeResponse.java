/*
 * Decodes a 19-byte response payload in one pass inside the constructor. Byte 0 selects the
 * diagnostics chunk, and four unsigned 32-bit little-endian counters follow at bytes 1–4, 5–8,
 * 9–12 and 13–16. Callers read the results straight from the public fields. Bytes 17 and 18 are
 * not read.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics;

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedByte;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import timber.log.Timber;

public class DiagnosticsUsageSinceLastChargeResponse extends TR2Response {
    public DiagnosticsChunk diagnosticsChunk;
    public long idle;
    public long hits;
    public long bleAdvertising;
    public long bleConnected;

    private static final int PAYLOAD_DATA_LENGTH = 19;

    public DiagnosticsUsageSinceLastChargeResponse(byte[] data) {
        super(data);
        // With any other payload length the constructor returns early, so diagnosticsChunk stays
        // null and all four counters stay 0.
        if (getPayload().length != PAYLOAD_DATA_LENGTH) return;

        try {
            ByteBuffer buffer = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            diagnosticsChunk = DiagnosticsChunk.from((byte) getUnsignedByte(buffer, 0));
            // 32-bit values, least significant byte first
            idle = ((long) getUnsignedByte(buffer, 4) << 24)
                    | (getUnsignedByte(buffer, 3) << 16)
                    | (getUnsignedByte(buffer, 2) << 8)
                    | (getUnsignedByte(buffer, 1));
            // Only the top byte is cast to long before its shift. This keeps values with the high
            // bit set positive: bytes 5–8 of 01 00 00 80 give 0x80000001 = 2147483649, not a
            // negative int.
            hits = ((long) getUnsignedByte(buffer, 8) << 24)
                    | (getUnsignedByte(buffer, 7) << 16)
                    | (getUnsignedByte(buffer, 6) << 8)
                    | (getUnsignedByte(buffer, 5));
            bleAdvertising = ((long) getUnsignedByte(buffer, 12) << 24)
                    | (getUnsignedByte(buffer, 11) << 16)
                    | (getUnsignedByte(buffer, 10) << 8)
                    | (getUnsignedByte(buffer, 9));
            bleConnected = ((long) getUnsignedByte(buffer, 16) << 24)
                    | (getUnsignedByte(buffer, 15) << 16)
                    | (getUnsignedByte(buffer, 14) << 8)
                    | (getUnsignedByte(buffer, 13));
        } catch (Exception ex) {
            // Errors are only logged. Fields assigned before the failure keep their values and the
            // rest stay at their defaults.
            Timber.e(ex);
        }
    }

    /**
     * Re-parses the full byte array of a response that has already been received.
     */
    public DiagnosticsUsageSinceLastChargeResponse(TR2Response reponse) {
        this(reponse.getByteArray());
    }
}
