/*
 * Decodes a 16-byte production record into four unsigned 32-bit little-endian values at bytes 0–3,
 * 4–7, 8–11 and 12–15. The last value is treated as seconds since the epoch and also turned into a
 * Joda DateTime.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.production;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedByte;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joda.time.DateTime;

public class ProductionInfoResponse extends TR2Response {
    public long batchIndex;
    public long batchId;
    public long productId;
    public DateTime productionDateUTC;
    public long productionDateEpochSeconds;

    private static final int PAYLOAD_DATA_LENGTH = 16;

    public ProductionInfoResponse(byte[] data) {
        super(data);
        // For any other length every field keeps its default: 0 for the numbers and null for the
        // DateTime.
        if (getPayload().length != PAYLOAD_DATA_LENGTH) return;

        try {
            ByteBuffer buffer = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            // 32-bit values, least significant byte first
            batchIndex = ((long) getUnsignedByte(buffer, 3) << 24)
                       | (getUnsignedByte(buffer, 2) << 16)
                       | (getUnsignedByte(buffer, 1) << 8)
                       | (getUnsignedByte(buffer, 0));
            // The least significant byte comes first, so bytes 4–7 of 39 30 00 00 give 0x3039 =
            // 12345. Casting only the top byte to long keeps values above 0x7FFFFFFF positive.
            batchId = ((long) getUnsignedByte(buffer, 7) << 24)
                    | (getUnsignedByte(buffer, 6) << 16)
                    | (getUnsignedByte(buffer, 5) << 8)
                    | (getUnsignedByte(buffer, 4));
            productId = ((long) getUnsignedByte(buffer, 11) << 24)
                    | (getUnsignedByte(buffer, 10) << 16)
                    | (getUnsignedByte(buffer, 9) << 8)
                    | (getUnsignedByte(buffer, 8));
            productionDateEpochSeconds = ((long) getUnsignedByte(buffer, 15) << 24)
                    | (getUnsignedByte(buffer, 14) << 16)
                    | (getUnsignedByte(buffer, 13) << 8)
                    | (getUnsignedByte(buffer, 12));

            // Multiplying by 1000 turns the seconds into the milliseconds that the DateTime
            // constructor expects. The largest 32-bit value times 1000 still fits in a long.
            productionDateUTC = new DateTime(productionDateEpochSeconds * 1000);
        } catch (Exception ex) {
            // Values decoded before the exception remain, and productionDateUTC may stay null.
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), ex);
        }
    }

    /**
     * Re-parses the full byte array of a response that has already been received.
     */
    public ProductionInfoResponse(TR2Response reponse) {
        this(reponse.getByteArray());
    }
}
