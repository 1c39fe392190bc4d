/*
 * Decodes an 8-byte RTC reply into unsigned date and time fields and a Joda DateTime built on
 * SpeedhiveConstants.YEAR_2000; the three getters all read that DateTime.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.rtc;

import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joda.time.DateTime;

import timber.log.Timber;

public class RtcDateTimeResponse extends TR2Response {

    private static final int PAYLOAD_DATA_LENGTH = 8;

    /**
     * Stays null when the payload length is wrong or building it throws, and getDateTimeISO8601,
     * getMillis and getUTCInSeconds then throw NullPointerException.
     */
    private DateTime rtc;

    public int daysSince2000;
    public int yearsSince2000;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public RtcDateTimeResponse(byte[] byteArray) {
        super(byteArray);

        if (getPayload().length != PAYLOAD_DATA_LENGTH)
            return;

        try {
            ByteBuffer bb = ByteBuffer.wrap(getPayload()).order(ByteOrder.LITTLE_ENDIAN);

            daysSince2000 = ByteBufferUtils.getUnsignedShort(bb, 0);
            yearsSince2000 = ByteBufferUtils.getUnsignedByte(bb, 2);
            month = ByteBufferUtils.getUnsignedByte(bb, 3);
            day = ByteBufferUtils.getUnsignedByte(bb, 4);
            hour = ByteBufferUtils.getUnsignedByte(bb, 5);
            minute = ByteBufferUtils.getUnsignedByte(bb, 6);
            second = ByteBufferUtils.getUnsignedByte(bb, 7);

            // Built from yearsSince2000 and the calendar fields, not from daysSince2000. An
            // out-of-range value such as month 13 makes Joda throw, which is logged through Timber
            // and leaves rtc null.
            rtc = SpeedhiveConstants.YEAR_2000.plusYears(yearsSince2000)
                                        .withMonthOfYear(month)
                                        .withDayOfMonth(day)
                                        .withHourOfDay(hour)
                                        .withMinuteOfHour(minute)
                                        .withSecondOfMinute(second);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public RtcDateTimeResponse(TR2Response response) {
        this(response.getByteArray());
    }

    public String getDateTimeISO8601() {
        // The Z is literal text in the pattern, not taken from the DateTime's own zone.
        return rtc.toString("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    public long getMillis() {
        return rtc.getMillis();
    }

    public long getUTCInSeconds() {
        // Integer division truncates, so 1500 ms gives 1 second.
        return rtc.getMillis() / 1000L;
    }

}
