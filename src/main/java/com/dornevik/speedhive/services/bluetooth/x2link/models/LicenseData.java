/*
 * Describes one license: its type plus a validity window, given as a day offset from the YEAR_2000
 * constant and a length in days. The constructor converts these into start and end Date values.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import com.dornevik.speedhive.SpeedhiveConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class LicenseData
{
    LicenseType type;
    private short startDateInDaysFrom2000;
    private short days;
    private Date licenseStartDate;
    private Date licenseEndDate;

    public Date getLicenseEndDate() {
        return  licenseEndDate;
    }

    /**
     * Decodes the raw type code first; unmapped codes become TRANSPONDER.
     */
    public LicenseData(int type, short startDateInDaysFrom2000, short days)
    {
        this(LicenseType.fromInt(type), startDateInDaysFrom2000, days);
    }

    public LicenseData(LicenseType type, short startDateInDaysFrom2000, short days)
    {
        this.type = type;
        this.startDateInDaysFrom2000 = startDateInDaysFrom2000;
        this.days = days;
        DateTime year2000 = SpeedhiveConstants.YEAR_2000;
        this.licenseStartDate = year2000.plusDays(startDateInDaysFrom2000).toDate();
        // The end date is the start offset plus the duration, so an offset of 10 and 30 days gives
        // YEAR_2000 plus 40 days.
        this.licenseEndDate = year2000.plusDays(startDateInDaysFrom2000).plusDays(days).toDate();
    }

    public enum LicenseType
    {
        TRANSPONDER(0x0000),
        GPS_TRACKING(0x07FC),
        RESULTS_LAP_TIME(0x0100),
        RESULTS_GAP(0x0101),
        RESULTS_PERSONAL(0x0102),
        DISPLAY_ACKNOWLEDGE(500);

        /**
         * Codes must stay distinct, since the map keeps only the last constant put for a repeated
         * key.
         */
        private static final Map<Integer, LicenseType> intToTypeMap = new HashMap<Integer, LicenseType>();

        static
        {
            for (LicenseType type : LicenseType.values())
                intToTypeMap.put(type.value, type);
        }

        private final int value;

        private LicenseType(int value)
        {
            this.value = value;
        }

        public short getValue()
        {
            return (short)value;
        }

        /**
         * Unmapped codes fall back to TRANSPONDER, so a result of TRANSPONDER does not prove the
         * input was 0.
         */
        public static LicenseType fromInt(int i)
        {
            LicenseType type = intToTypeMap.get(i);
            if (type == null)
                return LicenseType.TRANSPONDER;
            return type;
        }
    }
}
