/*
 * Parses a one-byte disconnect notice into a DisconnectReason. A payload of any other length is
 * logged to AnalyticsManager and leaves disconnectReason null, and exceptions are tracked there
 * too.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.urc;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DisconnectingResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 1;

    public DisconnectReason disconnectReason;

    public DisconnectingResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH) {
            AnalyticsManager.getInstance().log(getClass().getSimpleName(), "DisconnectingResponse.getPayload().length != PAYLOAD_DATA_LENGTH");
            return;
        }

        try {
            ByteBuffer bb = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);

            // The unsigned value is cast back to a signed byte before the lookup, so 0xFF reaches
            // DisconnectReason.from as -1.
            disconnectReason = DisconnectReason.from((byte) ByteBufferUtils.getUnsignedByte(bb, 0));

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);
        }
    }
}
