/*
 * Decodes the 18-byte transponder status reply into identity, version, license, clock, status and
 * battery fields, then derives UTC dates from day counts since SpeedhiveConstants.YEAR_2000.
 * Fields are filled in payload order, so if a read throws, earlier fields keep their values and
 * later ones stay at their defaults or null; the exception goes to AnalyticsManager. The version
 * getters format the parsed numbers as strings.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.transponder;

import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2BatteryInfo;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

import org.joda.time.DateTime;

public class TransponderInfoResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 18;

    public int transponderNumber;
    public TransponderSportsType transponderSportsType;

    public int licenseStartDateFrom2000;
    public int licenseDaysValid;
    public boolean licenseUnlimited;
    public boolean licenseExpired;

    public int rtcCurrentDateFrom2000;

    public int batteryHoursRemaining;
    public TR2BatteryInfo batteryInfo;

    public int statusFlags;
    public boolean brokenHitsDetected;

    public int firmwareMajorVersion;
    public int firmwareMinorVersion;
    public int hardwareMajorVersion;
    private int hardwareMinorVersion;

    private boolean developmentVersion;
    public DateTime licenseStartDateUTC;
    public DateTime licenseEndDateUTC;

    /**
     * Returns the license end as a java.util.Date instant. It throws NullPointerException if
     * licenseEndDateUTC was never set.
     */
    public Date getLicenseEndDateLocal() {
        return licenseEndDateUTC.toDate();
    }

    public DateTime rtcCurrentDateUTC;

    public TransponderInfoResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH)
            return;

        try {
            ByteBuffer bb = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);

            // A 24-bit number stored low byte first: bytes 0x34, 0x12, 0x01 give 0x011234, which
            // is 70196.
            transponderNumber = (ByteBufferUtils.getUnsignedByte(bb, 2)) << 16
                                | (ByteBufferUtils.getUnsignedByte(bb, 1)) << 8
                                | (ByteBufferUtils.getUnsignedByte(bb, 0));

            transponderSportsType = TransponderSportsType.from(ByteBufferUtils.getUnsignedByte(bb, 3));

            int fwVersion = ByteBufferUtils.getUnsignedShort(bb, 4);
            // Bit 15 flags a development build, so the major number keeps only 7 bits. For
            // example, 0x8203 gives major 2 and minor 3, and getFirmwareVersion returns 2.3.0-dev.
            developmentVersion = ((fwVersion >> 15) & 0x1) == 1;
            firmwareMajorVersion = (fwVersion >> 8) & 0x7F;
            firmwareMinorVersion = fwVersion & 0xFF;

            int hwVersion = ByteBufferUtils.getUnsignedShort(bb, 6);
            hardwareMajorVersion = (hwVersion >> 8) & 0xFF;
            hardwareMinorVersion = hwVersion & 0xFF;

            licenseStartDateFrom2000 = ByteBufferUtils.getUnsignedShort(bb, 8);

            licenseDaysValid = ByteBufferUtils.getUnsignedShort(bb, 10);
            // 65535, the largest unsigned 16-bit value, marks an unlimited license, and 0 marks an
            // expired one.
            licenseUnlimited = licenseDaysValid == 65535;
            licenseExpired = licenseDaysValid == 0;

            rtcCurrentDateFrom2000 = ByteBufferUtils.getUnsignedShort(bb, 12);

            statusFlags = ByteBufferUtils.getUnsignedShort(bb, 14);
            // Uses bit 2 of the flags: 0x0004 sets brokenHitsDetected, while 0x0003 does not.
            brokenHitsDetected = (statusFlags >> 2 & 0x1) == 1;

            batteryHoursRemaining = ByteBufferUtils.getUnsignedByte(bb, 16);

            // Needs transponderSportsType, which is why the sports type is parsed earlier in the
            // constructor.
            batteryInfo = new TR2BatteryInfo(batteryHoursRemaining, transponderSportsType);

            licenseStartDateUTC = SpeedhiveConstants.YEAR_2000.plusDays(licenseStartDateFrom2000);
            // The end date adds licenseDaysValid even for the unlimited value, so in that case it
            // lies 65535 days after the start.
            licenseEndDateUTC = SpeedhiveConstants.YEAR_2000.plusDays(licenseStartDateFrom2000).plusDays(licenseDaysValid);
            rtcCurrentDateUTC = SpeedhiveConstants.YEAR_2000.plusDays(rtcCurrentDateFrom2000);

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), e);
        }
    }

    public TransponderInfoResponse(TR2Response response) {
        this(response.getByteArray());
    }

    public String getFirmwareVersion() {
        String devTag = developmentVersion ? "-dev" : "";
        // The patch part of the version is always the literal 0.
        return String.format("%s.%s.0%s", firmwareMajorVersion, firmwareMinorVersion, devTag);
    }

    public String getHardwareVersion() {
        return String.format("%s.%s", hardwareMajorVersion, hardwareMinorVersion);
    }
}
