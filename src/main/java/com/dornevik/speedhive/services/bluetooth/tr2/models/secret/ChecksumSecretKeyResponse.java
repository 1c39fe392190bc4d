/*
 * Reads a 2-byte checksum reply into crc as an unsigned 16-bit value from a little-endian buffer.
 * Any other payload length leaves crc at 0, and parse errors go to AnalyticsManager.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.secret;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChecksumSecretKeyResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 2;

    /**
     * Ranges from 0 to 65535. 0 is also the value left when the payload is rejected, so a rejected
     * reply and a real zero look alike.
     */
    public int crc;

    public ChecksumSecretKeyResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH)
            return;

        try {
            ByteBuffer bb = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);

            crc = ByteBufferUtils.getUnsignedShort(bb, 0);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);
        }
    }

    public ChecksumSecretKeyResponse(TR2Response response) {
        this(response.getByteArray());
    }
}
