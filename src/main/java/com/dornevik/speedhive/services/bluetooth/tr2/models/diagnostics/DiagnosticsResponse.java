/*
 * Decodes a device response into the diagnostics chunk that its first payload byte selects. No
 * payload length is checked, so any payload from which byte 0 can be read is accepted, and the
 * other bytes are ignored.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics;

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedByte;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import timber.log.Timber;

public class DiagnosticsResponse extends TR2Response {
    public DiagnosticsChunk diagnosticsChunk;

    public DiagnosticsResponse(byte[] data) {
        super(data);

        // If reading or mapping byte 0 throws, the exception is only logged and diagnosticsChunk
        // stays null. Callers must handle that null.
        try {
            diagnosticsChunk = DiagnosticsChunk.from((byte) getUnsignedByte(ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN), 0));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Re-parses the full byte array of a response that has already been received.
     */
    public DiagnosticsResponse(TR2Response reponse) {
        this(reponse.getByteArray());
    }
}
