/*
 * Turns an 8-byte transponder reply into the hex string tvc. Any other length leaves tvc null, and
 * parse errors are reported to AnalyticsManager rather than thrown.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.transponder;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.utils.bytes.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TvcResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 8;

    public String tvc;

    public TvcResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH)
            return;

        try {
            // array() returns the wrapped payload itself, so the little-endian order has no effect
            // and the bytes keep their received order in the hex string.
            byte[] bytes = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN).array();

            tvc = ByteUtils.byteArrayToHexString(Arrays.copyOfRange(bytes, 0, 8));

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);
        }
    }

    public TvcResponse(TR2Response response) {
        this(response.getByteArray());
    }
}
