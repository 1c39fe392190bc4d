/*
 * Decodes an 8-byte license status payload into a part identifier, two flags and two 16-bit
 * values. The byte offsets come from LicenseResponseIndex. The constructor does all of the
 * parsing, and the accessors and public fields expose the result.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.license;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;

import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedByte;
import static com.dornevik.speedhive.utils.bytes.ByteBufferUtils.getUnsignedShort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LicenseResponse extends TR2Response {
    public LicensePart part;
    /**
     * This flag is true only when its byte is exactly 0x01; any other value, such as 0x02, reads
     * as false.
     */
    public boolean validLicenseReceived;
    private int licenseStartDate;
    private int licenseDaysValid;
    public boolean licenseActive;

    private static final int PAYLOAD_DATA_LENGTH = 8;
    /**
     * The same value 0x01 is compared against two different payload bytes, one for each flag.
     */
    private static final int LICENSE_IS_VALID = 0x01;
    private static final int LICENSE_IS_ACTIVE = 0x01;

    public boolean isValidLicenseReceived() {
        return validLicenseReceived;
    }
    public LicensePart getPart() {
        return part;
    }

    public LicenseResponse(byte[] data) {
        super(data);

        // A wrong-length payload is logged and no field is set, so part stays null and both flags
        // stay false.
        if (getPayload().length != PAYLOAD_DATA_LENGTH) {
            AnalyticsManager.getInstance().log(getClass().getSimpleName(), "LicenseResponse.getPayload().length != PAYLOAD_DATA_LENGTH");
            return;
        }

        try {
            ByteBuffer buffer = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);
            // Each read uses a fixed position from LicenseResponseIndex, so changing the payload
            // layout means changing that enum, not this code.
            part = LicensePart.from((byte) getUnsignedByte(buffer, LicenseResponseIndex.PART.getPosition()));
            validLicenseReceived =  getUnsignedByte(buffer, LicenseResponseIndex.VALID_LICENSE_RECEIVED.getPosition()) == LICENSE_IS_VALID;
            licenseStartDate =  getUnsignedShort(buffer, LicenseResponseIndex.LICENSE_START_DATE.getPosition());
            licenseDaysValid =  getUnsignedShort(buffer, LicenseResponseIndex.LICENSE_DAYS_VALID.getPosition());
            licenseActive = getUnsignedByte(buffer, LicenseResponseIndex.LICENSE_ACTIVE.getPosition()) == LICENSE_IS_ACTIVE;
        } catch (Exception ex) {
            // A failure partway through leaves earlier fields set and the later ones at their
            // defaults.
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), ex);
        }
    }
}
