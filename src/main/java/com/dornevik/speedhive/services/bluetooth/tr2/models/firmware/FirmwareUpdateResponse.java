/*
 * Reads an 8-bit-pair payload as one unsigned 16-bit value using the buffer's little-endian order,
 * and stores it in nextRequestIndex.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.firmware;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedShort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FirmwareUpdateResponse extends TR2Response {
    public int nextRequestIndex;
    private static final int PAYLOAD_DATA_LENGTH = 2;

    public FirmwareUpdateResponse(byte[] data) {
        super(data);
        // For any payload length other than 2, nextRequestIndex keeps its default of 0.
        if (getPayload().length != PAYLOAD_DATA_LENGTH) return;

        try {
            ByteBuffer buffer = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            // Under little-endian order, payload bytes 0x10 0x02 read as 0x0210 = 528.
            nextRequestIndex = getUnsignedShort(buffer, 0);
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), ex);
        }
    }

    /**
     * Re-parses the full byte array of a response that has already been received.
     */
    public FirmwareUpdateResponse(TR2Response reponse) {
        this(reponse.getByteArray());
    }
}
