/*
 * Takes an 18-byte error reply and keeps only its first byte, as an unsigned value in error. Other
 * lengths are ignored, and exceptions are reported to AnalyticsManager.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.transponder;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ErrorCodeResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 18;

    public int error;

    public ErrorCodeResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH)
            return;

        try {
            ByteBuffer bb = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);

            // Only offset 0 is read; the other 17 bytes are not decoded here. A rejected payload
            // leaves error at 0.
            error = ByteBufferUtils.getUnsignedByte(bb, 0);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);
        }
    }

    public ErrorCodeResponse(TR2Response response) {
        this(response.getByteArray());
    }
}
